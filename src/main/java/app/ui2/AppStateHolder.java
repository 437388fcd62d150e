package app.ui2;

import app.billing.BillingHolder;
import image.blur.BlurTransformation;
import app.imageloading.ImageLoader;

/**
 * Process-wide static state. imageLoader and playerConfig stay null until something assigns them.
 */
public abstract class AppStateHolder
{

    public static final yj.k_2 lazyHolder = fg.l_2.n0( BillingHolder.INITIALIZER );

    public static ImageLoader imageLoader;

    public static BlurTransformation playerConfig;
}
