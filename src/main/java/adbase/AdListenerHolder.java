package adbase;

/** An ad's template data together with the listener that hears its impressions and clicks. */
public abstract class AdListenerHolder<T> {

    public final T adListener;
    public final int kind;

    protected AdListenerHolder(T adListener, int kind) {
        this.adListener = adListener;
        this.kind = kind;
    }

    public final T getAdListener() {
        return adListener;
    }
}
