package app.prime

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import billing.BillingPeriod
import billing.BillingState
import billing.Discount
import billing.PlayerHolder
import billing.SubscriptionOffer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import de.calteto.getpodcast.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Prime screen state: the user's prime status and the subscription offers of the store, and the
 * purchase of one offer through the billing client that BillingState holds. Nothing here grants
 * prime: the status is only what the billing state keeps.
 */
class PrimeViewModel @JvmOverloads constructor(private val application: Application? = null) : ViewModel() {

    /** The user's prime status as the billing state keeps it. */
    val billingState: LiveData<PrimeState?> = PrimeRepository.primeStatus

    private val purchaseStateData = MutableLiveData<BillingState.PurchaseState?>()

    /** The steps of a purchase started here; null before any. */
    val purchaseState: LiveData<BillingState.PurchaseState?> = purchaseStateData

    private val subscriptionOptionsData = MutableLiveData<List<SubscriptionOffer>>()

    /** The offers of the prime subscription; empty when the store has none or cannot be reached. */
    val subscriptionOptions: LiveData<List<SubscriptionOffer>> = subscriptionOptionsData

    private var productDetails: ProductDetails? = null

    /** Emits once per collection: true when the offers were loaded, false when they were not. */
    val loadingProducts: Flow<Boolean> = flow { emit(requestListing()) }

    /**
     * Asks the store for the prime subscription and its offers. False when the billing client is not
     * connected or the store answers with an error or no product.
     */
    suspend fun requestListing(): Boolean {
        val client = BillingState.billingClient
        if (client == null || !client.isReady) {
            subscriptionOptionsData.postValue(emptyList())
            return false
        }
        val productId = application?.getString(R.string.prime_subscription_product_id) ?: DEFAULT_PRODUCT_ID
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()
        val details: ProductDetails? = suspendCancellableCoroutine { continuation ->
            client.queryProductDetailsAsync(params) { result, list ->
                val found = if (result.responseCode == BillingClient.BillingResponseCode.OK) list.firstOrNull() else null
                if (continuation.isActive) continuation.resume(found)
            }
        }
        productDetails = details
        val offers = details?.subscriptionOfferDetails.orEmpty().mapNotNull { toOffer(it) }
        // Set at once (the flow runs on the main thread), so the offers are there when the prime
        // layer hears that they loaded.
        subscriptionOptionsData.value = offers
        return offers.isNotEmpty()
    }

    /** Starts the store's purchase flow for offer; the store answers through the billing client. */
    fun purchase(activity: Activity, offer: SubscriptionOffer) {
        val client = BillingState.billingClient
        val details = productDetails
        if (client == null || !client.isReady || details == null) {
            purchaseStateData.value = BillingState.PurchaseState.PURCHASE_ERROR
            return
        }
        purchaseStateData.value = BillingState.PurchaseState.PURCHASE_WAITING
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offer.offerToken)
                        .build()
                )
            )
            .build()
        val result = client.launchBillingFlow(activity, flowParams)
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {}
            BillingClient.BillingResponseCode.USER_CANCELED ->
                purchaseStateData.value = BillingState.PurchaseState.PURCHASE_CANCELED_BY_USER
            else -> purchaseStateData.value = BillingState.PurchaseState.PURCHASE_ERROR
        }
    }

    private fun toOffer(details: ProductDetails.SubscriptionOfferDetails): SubscriptionOffer? {
        val phases = details.pricingPhases.pricingPhaseList
        // The last phase is the base price; the ones before it are discounts.
        val base = phases.lastOrNull() ?: return null
        val period: BillingPeriod = PlayerHolder.parsePeriod(base.billingPeriod) ?: return null
        val discounts = phases.dropLast(1).mapNotNull { phase ->
            PlayerHolder.parsePeriod(phase.billingPeriod)?.let { discountPeriod ->
                Discount(phase.priceAmountMicros, phase.formattedPrice, phase.billingCycleCount, discountPeriod)
            }
        }
        return SubscriptionOffer(details.basePlanId, details.offerToken, base.formattedPrice, period, discounts)
    }

    companion object {
        private const val DEFAULT_PRODUCT_ID = "prime"
    }
}
