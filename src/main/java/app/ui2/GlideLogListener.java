package app.ui2;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Passes "Glide", the exception and "onLoadFailed" to the logger. d always returns false.
 */
public final class GlideLogListener implements d5.f_2
{
    @Override
    public boolean d( Object resource,
            Object model,
            e5.h_2 target,
            p4.a_2 dataSource,
            boolean isFirstResource )
    {
        return false;
    }

    @Override
    public void a(
            GlideException e,
            e5.h_2 target )
    {
        jo.b_2 logger = jo.d_2.a;
        logger.s( "Glide" );
        logger.o( e, "onLoadFailed" );
    }
}
