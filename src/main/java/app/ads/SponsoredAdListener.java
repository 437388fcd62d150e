package app.ads;

/** Hears the template of a sponsored module; ready when the load ended either way. */
public interface SponsoredAdListener extends ReadyCallback {
}
