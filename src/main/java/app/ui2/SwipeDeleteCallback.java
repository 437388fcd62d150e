/*
 * ItemTouchHelper callback that lets rows be dragged up or down and swiped left, forwarding both
 * to a SwipeCallbacks listener by binding adapter position. While a row slides left, it paints a
 * colored strip in the uncovered space. Past 140 pixels it also draws a delete icon that grows
 * more opaque with distance.
 */
package app.ui2;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import de.calteto.getpodcast.R;

public final class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback
{
    private final Drawable deleteIcon;
    private final int iconHeight;
    private final int iconWidth;
    private final int backgroundColor;
    private final ColorDrawable background;
    private final SwipeCallbacks swipeListener;
    private final Paint clearPaint;
    private BlendModeColorFilter colorFilter;
    public boolean useColorFilter;
    public boolean iconVisible;

    public SwipeDeleteCallback( @NonNull Context context, SwipeCallbacks _swipeListener )
    {
        // Rows move up and down and are deleted with a swipe to the left.
        super( ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT );
        swipeListener = _swipeListener;
        background = new ColorDrawable();
        colorFilter = null;
        useColorFilter = true;
        iconVisible = true;
        clearPaint = new Paint();

        backgroundColor = ContextCompat.getColor( context, R.color.colorSwipeDeleteBackground );
        // Android 10 and later use a BlendModeColorFilter built once here; older versions set the
        // filter on every frame in onChildDraw.
        boolean useOneThree = ( Build.VERSION.SDK_INT >= 29 );
        if ( useOneThree )
        {
            colorFilter = new BlendModeColorFilter( backgroundColor, BlendMode.SRC );
        }
        deleteIcon = ContextCompat.getDrawable( context, R.drawable.ic_delete_24 );
        clearPaint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.CLEAR ) );


        // A missing drawable leaves both sizes at 0.
        iconWidth = deleteIcon == null ? 0 : deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon == null ? 0 : deleteIcon.getIntrinsicHeight();

    }

    @Override
    public void onChildDraw( @NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive )
    {
        View itemView = viewHolder.itemView;

        // At rest, with no offset and no touch, only the default drawing runs, plus the clearing
        // paint over the strip from right+dX to the right edge. No background or icon is drawn.
        if ( ( Float.compare( 0.0F, dX ) == 0 && !isCurrentlyActive ) )
        {
            super.onChildDraw( c, recyclerView, viewHolder, dX, dY, actionState, false );
            c.drawRect( (float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), clearPaint );
            return;

        }
        boolean useOneThree = ( Build.VERSION.SDK_INT >= 29 );
        if ( useOneThree )
        {
            background.setColorFilter( colorFilter );
        }
        else
        {
            background.setColorFilter( backgroundColor, PorterDuff.Mode.SRC );
        }
        // dX is negative for a left swipe, so the strip runs from the row's shifted right edge to
        // its original right edge. Example: right 1080 and dX -200 give a left edge of 880.
        background.setBounds( (int) ( (float) itemView.getRight() + dX ), itemView.getTop(), itemView.getRight(), itemView.getBottom() );
        background.draw( c );
        // The icon shows only after a swipe of more than 140 pixels to the left with no vertical
        // drag.
        if ( dX < -140
                && Float.compare( 0.0F, dY ) == 0 )
        {
            // top is the vertical gap that centers the icon, and it is reused as the right margin.
            // Example: row height 100 and icon height 24 give 38, so the icon sits 38 pixels from
            // the right edge.
            int top = ( itemView.getBottom() - itemView.getTop() - iconHeight ) / 2;
            int left = itemView.getRight() - top - iconWidth;
            int right = itemView.getRight() - top;
            int bottom = itemView.getTop() + top + iconHeight;


            // The icon becomes more opaque the further the item is swiped

            double slope = Math.sqrt( Math.abs( 140 + dX ) / itemView.getWidth() );
            // Example: width 1000 and dX -390 give |140-390|/1000 = 0.25, slope 0.5 and alpha (1 -
            // 1/1.5)*255 = 85. Alpha reaches 127 only after a swipe of a full row width beyond
            // 140.
            int alpha = (int) ( ( 1.0 - ( 1.0 / ( slope + 1.0 ) ) ) * 255.0 );
            this.deleteIcon.setAlpha( alpha );

            this.deleteIcon.setBounds( left, top + itemView.getTop(), right, bottom );
            this.deleteIcon.draw( c );
        }
        super.onChildDraw( c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive );
    }

    @Override
    public boolean onMove( @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target )
    {
        swipeListener.onMoved( viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition() );
        // Returning true accepts every move, and this method does not touch the adapter.
        return true;
    }

    @Override
    public void onSwiped( @NonNull RecyclerView.ViewHolder viewHolder, int direction )
    {
        // The row is not removed here; the listener receives its position.
        swipeListener.onSwiped( viewHolder.getBindingAdapterPosition() );
    }
}
