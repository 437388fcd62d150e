package app.prime;

/**
 * Whether the user holds prime, as the billing state keeps it ({@code BillingState.purchaseState}).
 * A null state means it is not known yet.
 */
public enum PrimeState {
    YES,
    NO
}
