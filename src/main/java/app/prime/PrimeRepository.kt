package app.prime

import androidx.lifecycle.LiveData
import billing.BillingState

/**
 * The user's prime status, read from the purchase state the billing state keeps. Start-up posts the
 * last stored state there (AppSettings.getUserLastPrimeState), so it is null until known.
 */
object PrimeRepository {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val primeStatus: LiveData<PrimeState?>
        get() = BillingState.purchaseState as LiveData<PrimeState?>

    /** True only when the known state is YES. */
    @JvmStatic
    fun isPrime(): Boolean = primeStatus.value == PrimeState.YES
}
