package adbase;

/** An ad's template data together with the listener that hears its impressions and clicks. */
public abstract class AdListenerHolder {

    public final Object adListener;
    public final int kind;

    protected AdListenerHolder(Object adListener, int kind) {
        this.adListener = adListener;
        this.kind = kind;
    }

    public final Object getAdListener() {
        return adListener;
    }
}
