/*
 * Helpers for module views: a text indent span, Flexbox bottom margin and order, and short fade
 * and expand animations driven by AnimationUpdateListener modes.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.flexbox.FlexboxLayout;

import de.calteto.getpodcast.R;

public abstract class ViewUtils
{
    public static final int DEFAULT_VALUE = 0;

    public static void applyHangingIndent( int indentInLines, int gapWidth, AppCompatTextView target )
    {
        SpannableString spannableString;
        String text = target.getText().toString();
        // Empty text is left as it is. The text is rebuilt from its plain string, so spans it
        // already had are not carried over.
        if ( !TextUtils.isEmpty( text ) )
        {
            int textLenghtWithoutFirstChar = text.length() - 1;
            Rect textBounds = new Rect();
            target.getPaint().getTextBounds( text.substring( 0, 1 ), 0, 1, textBounds );
            // indentInLines is divided by the paint's font spacing and truncated. Example: 48 over
            // a spacing of 16 gives 3.
            int getFontSpacing = (int) ( (float) indentInLines / target.getPaint().getFontSpacing() );
            IndentSpan indentSpan = new IndentSpan( getFontSpacing, gapWidth );
            spannableString = new SpannableString( text );
            // The span stops one character before the end of the text.
            spannableString.setSpan( indentSpan, 0, textLenghtWithoutFirstChar, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
            target.setText( spannableString );
        }

    }

    public static void setBottomMarginAndOrder( View target, int order )
    {
        FlexboxLayout.LayoutParams layoutParams = null;
        if ( target.getLayoutParams() instanceof FlexboxLayout.LayoutParams )
        {
            layoutParams = (FlexboxLayout.LayoutParams) target.getLayoutParams();
            // Left, top and right margins are reset to 0; only the bottom gets list_module_margin.
            layoutParams.setMargins( 0, 0, 0, target.getResources().getDimensionPixelSize( R.dimen.list_module_margin ) );
            layoutParams.setOrder( order );
            target.setLayoutParams( layoutParams );
        }
        else
        {
            // A view outside a Flexbox is left unchanged, and only a warning naming the view and
            // its parent is logged.
            logging.LogTree logger = logging.Logging.logger;
            logger.tag( "g" );
            logger.warn( "setFrameBottomMarginAndOrder parent not flexbox: [%s] -> [%s]", target, target.getParent() );
        }
    }

    public static void fadeInView( View target )
    {

        if ( target.getContext() != null )
        {
            int duration = target.getContext().getResources().getInteger( R.integer.module_show_alpha_animation );

            ValueAnimator animator = ValueAnimator.ofFloat( 0.5F, 1F );
            // Mode 2 sets alpha on each frame, from 0.5 to 1.
            animator.addUpdateListener( new AnimationUpdateListener( target, 2 ) );
            animator.setDuration( (long) duration );
            animator.start();
        }

    }

    public static void expandView( int maxHeight, View target )
    {

        if ( target.getContext() != null )
        {
            // The view is made visible first so the growing height can be seen.
            target.setVisibility( View.VISIBLE );

            // Height starts at half the target. Example: 400 runs from 200 to 400, and the final
            // height stays set in the layout params.
            ValueAnimator animator = ValueAnimator.ofInt( maxHeight / 2, maxHeight );
            animator.addUpdateListener( new AnimationUpdateListener( target, 0 ) );
            animator.setDuration( (long) target.getContext().getResources().getInteger( R.integer.module_show_height_animation ) );
            animator.start();

            // Alpha runs alongside the height, each with its own duration resource.
            ValueAnimator animator2 = ValueAnimator.ofFloat( 0.5F, 1F );
            animator2.addUpdateListener( new AnimationUpdateListener( target, 1 ) );
            animator2.setDuration( (long) target.getContext().getResources().getInteger( R.integer.module_show_alpha_animation ) );
            animator2.start();
        }

    }
}
