package app.ui2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Passes "Glide", the exception and "onLoadFailed" to the logger. Both callbacks return false, so
 * Glide goes on handling the result.
 */
public final class GlideLogListener implements RequestListener<Object>
{
    @Override
    public boolean onResourceReady( Object resource,
            Object model,
            Target<Object> target,
            DataSource dataSource,
            boolean isFirstResource )
    {
        return false;
    }

    @Override
    public boolean onLoadFailed(
            GlideException e,
            Object model,
            Target<Object> target,
            boolean isFirstResource )
    {
        logging.LogTree logger = logging.Logging.logger;
        logger.tag( "Glide" );
        logger.warn( e, "onLoadFailed" );
        return false;
    }
}
