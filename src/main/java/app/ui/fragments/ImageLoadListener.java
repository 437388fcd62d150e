/*
 * Glide RequestListener shared by two kinds of screen, chosen by kind. For kind 0 the owner must
 * be a DetailFragmentBase: a successful load sets its hasImage flag and leaves the target to
 * Glide. For any other kind the owner must be a PrimeLayer: the listener puts the drawable into
 * the background view itself, shifts it upward and tells Glide the result is handled. On failure
 * both kinds return false, and only the non-zero kind logs the error.
 */
package app.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.GlideException;

import app.di.Preconditions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import logging.Logging;
import app.ui.binding.PrimeLayerBinding;

import de.calteto.android.appbase.ui.screen.PrimeLayer;

public final class ImageLoadListener
        implements RequestListener
{
    /**
     * Decides the cast applied to owner; an owner of the wrong type throws ClassCastException on
     * the first callback.
     */
    public final int kind;
    public final DefaultScreenFragment owner;
    
    public ImageLoadListener( DefaultScreenFragment owner, int kind )
    {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final boolean onResourceReady( Object resource,
            Object model,
            Target target,
            DataSource dataSource,
            boolean isFirstResource )
    {
        switch ( this.kind )
        {
            case 0:
            {
                Bitmap image = (Bitmap) resource;
                Preconditions.checkParameterNotNull( model, "model" );
                Preconditions.checkParameterNotNull( target, "target" );
                Preconditions.checkParameterNotNull( dataSource, "dataSource" );
                DetailFragmentBase wrappedInSafety = (DetailFragmentBase) owner;
                wrappedInSafety.hasImage = true;
                // Returning false lets Glide deliver the bitmap to its target as usual.
                return false;
            }
            default:
            {
                Drawable image = (Drawable) resource;
                Preconditions.checkParameterNotNull( model, "model" );
                Preconditions.checkParameterNotNull( dataSource, "dataSource" );
                PrimeLayer layer = (PrimeLayer) owner;
                PrimeLayerBinding binding = layer.getBinding();
                Preconditions.checkNotNull( binding );
                AppCompatImageView primeLayerBackground = binding.primeLayerBackground;
                Preconditions.checkExpressionNotNull( primeLayerBackground, "primeLayerBackground" );
                primeLayerBackground.setImageDrawable( image );
                
                Matrix imageMatrix = primeLayerBackground.getImageMatrix();
                // The shift is a fifth of the absolute height difference. A 2400 px drawable on a
                // 2000 px screen moves up by 80 px. Because of the absolute value, a 1500 px
                // drawable also moves up, by 100 px.
                float drawableHeight = primeLayerBackground.getDrawable().getIntrinsicHeight();
                int frameHeight = layer.getResources().getDisplayMetrics().heightPixels;
                double translateHeight = Math.abs( drawableHeight - frameHeight ) * 0.2;
                
                // shift the image up by a fifth of the height difference to the screen
                imageMatrix.postTranslate( 0, (float) -translateHeight );
                Logging.tree.verbose( "onResourceReady: [%s] / [%s] -> %s", frameHeight, drawableHeight, translateHeight );
                // The changed matrix is set back so the view applies the translation.
                primeLayerBackground.setImageMatrix( imageMatrix );
                // true tells Glide the resource was handled, so it does not set it on the target
                // again.
                return true;
            }
        }
    }
    
    @Override
    public final boolean onLoadFailed( GlideException e, Object model, Target target, boolean isFirstResource )
    {
        switch ( this.kind )
        {
            case 0:
            {
                Preconditions.checkParameterNotNull( target, "target" );
                break;
            }
            default:
            {
                Preconditions.checkParameterNotNull( target, "target" );
                Logging.tree.logError( e, "onLoadFailed" );
                break;
            }
        }
        // false leaves failure handling to Glide's own request.
        return false;
    }
}
