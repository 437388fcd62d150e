package ads;

/** The screen an ad is shown on, as the ad code names it. */
public enum AdScreen {
    HOME
}
