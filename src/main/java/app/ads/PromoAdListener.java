package app.ads;

/** Hears the promo template of a promo banner; ready when the load ended either way. */
public interface PromoAdListener extends ReadyCallback {
}
