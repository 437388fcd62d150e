package display;

/** Where a promo banner is shown. */
public interface DisplayHost {
}
