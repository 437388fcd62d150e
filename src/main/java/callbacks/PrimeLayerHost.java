package callbacks;

/**
 * The activity that hosts the prime screen; told when a purchase there has completed.
 */
public interface PrimeLayerHost {

    void onPurchaseComplete();
}
