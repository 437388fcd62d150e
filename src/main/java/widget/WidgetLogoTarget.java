/*
 * Receives the logo bitmap that Glide loads for one placed widget in
 * BaseWidgetProvider.updateWidgets and pushes it to that widget once decoding has finished.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.getpodcast.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import logging.Logging;

public final class WidgetLogoTarget extends CustomTarget<Bitmap>
{
    public final RemoteViews views;
    public final AppWidgetManager manager;
    public final int widgetId;

    public WidgetLogoTarget( final int width, final int height, final RemoteViews v, final AppWidgetManager am, final int id )
    {
        // Width and height are the size Glide is asked to deliver, and updateWidgets passes the
        // widget logo dimension for both.
        super( width, height );
        this.views = v;
        this.manager = am;
        this.widgetId = id;
    }

    @Override
    public final void onLoadCleared( @Nullable final Drawable placeholder )
    {
        Logging.logger.info( "onLoadCleared with: placeholder = [%s]", placeholder );
    }

    @Override
    public final void onResourceReady( @NonNull final Bitmap resource, @Nullable final Transition<? super Bitmap> transition )
    {
        views.setImageViewBitmap( R.id.widget_logo, resource );
        views.setViewVisibility( R.id.widget_logo_container, View.GONE );
        views.setViewVisibility( R.id.widget_logo, View.VISIBLE );
        // This runs after updateWidgets has already pushed the views, so the logo arrives in a
        // second update of the same RemoteViews object, which also carries everything set on it
        // since then.
        manager.updateAppWidget( widgetId, views );
    }
}
