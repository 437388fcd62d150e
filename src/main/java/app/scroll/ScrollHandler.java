package app.scroll;

/**
 * Marks MultiRoleHandler's carousel layout roles (the horizontal axis); the callbacks themselves
 * are app.carousel.LayoutHelper's.
 */
public interface ScrollHandler {
}
