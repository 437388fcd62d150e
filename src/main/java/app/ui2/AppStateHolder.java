/*
 * Static app-wide holders: a lazily created billing value, plus an image loader and a blur
 * transformation that stay null until assigned.
 */
package app.ui2;

import app.billing.BillingHolder;
import image.blur.BlurTransformation;
import app.ui.fragments.ImageLoader;

public abstract class AppStateHolder
{

    public static final kotlin.Lazy lazyHolder = app.di.Preconditions.lazy( BillingHolder.INITIALIZER );

    public static ImageLoader imageLoader;

    public static BlurTransformation playerConfig;
}
