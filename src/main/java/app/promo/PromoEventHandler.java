package app.promo;

/**
 * Opens a promo banner's link: in the app's own web screen, or through the prime offer when
 * viaActivity is set (ClickHandler's promo-banner click).
 */
public interface PromoEventHandler {

    void launchUrl(String url, String title, boolean viaActivity);
}
