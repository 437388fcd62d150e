package app.feedback2;

/**
 * The main activity's handle on ad presentation, one per application (made by the application
 * component's shared provider). The activity keeps it for the lifetime of the screen; no ad is
 * shown through it yet.
 */
public final class AdController {
    public AdController() {
    }
}
