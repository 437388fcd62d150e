package app.promo;

/**
 * Host of a promo banner, told when no promo could be shown (the banner's module is hidden).
 */
public interface PromoEventListener {
}
