/*
 * Shows a subscription offer whose behaviour splits on the store type the device resolves to. For
 * the in-app billing store it shows bullet descriptions, a consent line and offers as radio
 * buttons, and buys the checked offer through the shared PrimeViewModel. For other stores it shows
 * a store badge and opens the store listing. Subclasses map their layout in createPrimeViews,
 * which onViewCreated calls before touching any view. Purchase results come back through the view
 * model's purchase state and end in a toast and a finished activity, or in an error text or
 * dialog.
 */
package app.prime

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.ui2.BulletSpan as BulletPointSpan
import app.ui2.HelpCenterLauncher
import com.adjust.sdk.Adjust
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.n00
import com.google.android.gms.internal.cast.j0_2
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import de.calteto.android.appbase.ui.activities.OnboardingActivity
import de.calteto.getpodcast.R
import app.di.AppComponentImpl
import app.prime.PrimeViewModel
import analytics.QonversionState
import billing.BillingState
import billing.SubscriptionOffer
import app.ui.fragments.DefaultScreenFragment
import logging.Logging
import nh.PurchaseRepository
import callbacks.PrimeLayerHost
import rk.RemoteConfigUtils
import app.data.AppSettings
import app.tracking.events.AnalyticsTracker
import distribution.StoreType
import app.tracking3.Screen
import app.tracking3.TrackingEvent
import store.StoreResolver
import app.sheet.TextBottomSheet

/**
 * Displays the Prime subscription offer.
 */
abstract class PrimeLayerFragment : DefaultScreenFragment() {

    //**********************************************************************************************
    // Members
    //**********************************************************************************************

    private val viewModel by activityViewModels<PrimeViewModel> { ViewModelProvider.NewInstanceFactory() }
    /**
     * Set in onViewCreated from createPrimeViews. Every helper that touches views, such as
     * getSelectedProduct or waitForPrices, must run after that, or the lateinit access throws.
     */
    protected lateinit var primeViews: PrimeViews

    /**
     * Filled in injectDependencies and read in onViewCreated for claim texts, consent URLs and the
     * confirm button text.
     */
    lateinit var preferences: AppSettings

    /**
     * Told about a completed purchase in onPurchaseStateChanged, after the host listener has been
     * notified.
     */
    lateinit var purchaseRepository: PurchaseRepository

    /**
     * Resolved once in onViewCreated and used for the badge choice and by openStoreListing; other
     * code asks StoreResolver again each time.
     */
    private lateinit var store: StoreType

    /**
     * The attaching context cast in onAttach; a host that does not implement PrimeLayerHost throws
     * a ClassCastException there.
     */
    private lateinit var listener: PrimeLayerHost

    /**
     * Set only on the in-app billing path inside the onboarding activity, where tapping the
     * description headline shows it; otherwise it stays null.
     */
    protected var contentSheet: TextBottomSheet? = null

    /**
     * Non-null when the launching intent carried the subscription extra; it selects the extended
     * success toast text.
     */
    private var subscriptionExtra: String? = null
    private var purchaseStarted: Boolean = false

    //**********************************************************************************************
    // Base class overrides
    //**********************************************************************************************

    override fun getScreenType() = if (StoreResolver.getStore(requireContext()) == StoreType.GOOGLE_PLAY) {
        Screen.PRIME_LAYER_IAP
    } else Screen.PRIME_LAYER_APP

    /**
     * Final, so subclasses cannot skip the base injection; both fields are taken from the
     * component's providers at this point.
     */
    final override fun injectDependencies(component: AppComponentImpl) {
        super.injectDependencies(component)
        preferences = component.preferences.get()
        purchaseRepository = component.purchaseRepositoryProvider.get()
    }

    override fun getContentView2(): View? = null

    // Outside the bottom-bar pages (the onboarding's prime step) the layer is the screen shown, as
    // the other onboarding steps say; only a page host can tell its active page.
    override val isVisibleToUser get() = activity !is app.navigation.HostNavigator || super.isVisibleToUser

    //**********************************************************************************************
    // Helper functions and classes
    //**********************************************************************************************

    protected fun getSelectedProduct(): SubscriptionOffer? {
        // View.NO_ID means no radio button is checked yet, for example before the user has picked
        // an offer.
        var checkedId = primeViews.primePurchaseItems.checkedRadioButtonId
        if (checkedId == View.NO_ID) {
            // default to check first item in layout
            if (primeViews.primePurchaseItems.childCount > 0) {
                // With nothing checked, the first child is checked programmatically, so this call
                // can change the selection and fire the checked-change listener. That listener
                // calls this method again, but it now finds a checked id and does not reach this
                // branch.
                checkedId = primeViews.primePurchaseItems.getChildAt(DEFAULT_INDEX).id
                primeViews.primePurchaseItems.check(checkedId)
            } else {
                // An empty group, for example after onPricesFailed removed all views, yields null;
                // onPrimeButtonClicked turns that into opening the help center.
                return null
            }
        }
        // The offer travels in the button's tag. A missing button or a tag of another type also
        // gives null.
        return primeViews.primePurchaseItems.findViewById<RadioButton>(checkedId)
            ?.let { it.tag as? SubscriptionOffer }
    }

    private fun startPurchase(product: SubscriptionOffer) {
        purchaseStarted = true
        // The activity is passed because the view model starts the billing flow with it. The
        // result arrives later through purchaseState, not from this call.
        viewModel.purchase(requireActivity(), product)
        AnalyticsTracker.trackButtonPressed(context, TrackingEvent.PRIME_LAYER_BUY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as PrimeLayerHost
        // The host is also assumed to be an Activity. Its intent is read at attach time, so the
        // extra is known before the view exists.
        val intent = (context as Activity).intent
        if (intent != null && intent.hasExtra("BUNDLE_KEY_SUBSCRIPTION")) {
            subscriptionExtra = context.getIntent().getStringExtra("BUNDLE_KEY_SUBSCRIPTION")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store = StoreResolver.getStore(requireContext())

        // get views
        primeViews = createPrimeViews()
        activity.let {
            // The close button is made visible only inside the onboarding activity; elsewhere it
            // keeps the visibility the layout gives it.
            if (it is OnboardingActivity) {
                primeViews.primeClose.run {
                    this.visibility = View.VISIBLE
                    this.setOnClickListener { v -> closeActivity() }
                }
            }
        }
        primeViews.primeConfirm.setOnClickListener { onPrimeButtonClicked() }

        // claims
        val claims =
            (if (StoreResolver.getStore(requireContext()) === StoreType.GOOGLE_PLAY) {
                // The chosen claims list must be non-null and hold at least four entries, because
                // the calls below index 0 to 3.
                preferences.primeIapClaimTexts
            } else preferences.primeClaimTexts)!!
        // setClaimText falls back to a string resource for a null or blank entry, so a configured
        // list of four blank strings still shows the bundled texts.
        setClaimText(primeViews.primeClaim1, claims[0], R.string.prime_iap_claim_1, R.string.prime_promo_claim_1)
        setClaimText(primeViews.primeClaim2, claims[1], R.string.prime_iap_claim_2, R.string.prime_promo_claim_2)
        setClaimText(primeViews.primeClaim3, claims[2], R.string.prime_iap_claim_3, R.string.prime_promo_claim_3)
        setClaimText(primeViews.primeClaim4, claims[3], R.string.prime_iap_claim_4, R.string.prime_promo_claim_4)

        // The count hides claims from the end. With a count of 2, claims 3 and 4 and their
        // checkmarks are hidden, while claims 1 and 2 stay unless their text is blank. A blank
        // claim is hidden whatever the count.
        val claimCount = preferences.primeClaimCount
        if (claimCount < 4 || primeViews.primeClaim4.text.isBlank()) {
            primeViews.primeClaim4.visibility = View.GONE
            primeViews.primeClaim4Checkmark.visibility = View.GONE
        }
        if (claimCount < 3 || primeViews.primeClaim3.text.isBlank()) {
            primeViews.primeClaim3.visibility = View.GONE
            primeViews.primeClaim3Checkmark.visibility = View.GONE
        }
        if (claimCount < 2 || primeViews.primeClaim2.text.isBlank()) {
            primeViews.primeClaim2.visibility = View.GONE
            primeViews.primeClaim2Checkmark.visibility = View.GONE
        }
        if (claimCount < 1 || primeViews.primeClaim1.text.isBlank()) {
            primeViews.primeClaim1.visibility = View.GONE
            primeViews.primeClaim1Checkmark.visibility = View.GONE
        }

        if (StoreResolver.getStore(requireContext()) === StoreType.GOOGLE_PLAY) {
            // IAP
            val str = SpannableStringBuilder(makeBulletText(getString(R.string.prime_iap_description_1)))
            // Entries two to six are appended only when not blank, each on a new line with its own
            // bullet. The first entry is always used, even when it is empty.
            arrayOf(
                getString(R.string.prime_iap_description_2),
                getString(R.string.prime_iap_description_3),
                getString(R.string.prime_iap_description_4),
                getString(R.string.prime_iap_description_5),
                getString(R.string.prime_iap_description_6)
            ).forEach {
                if (!it.isBlank()) {
                    str.append("\n").append(makeBulletText(it))
                }
            }
            // Inside onboarding the bullets go into a bottom sheet opened from the headline.
            // Elsewhere they are appended inline, which requires the layout to provide
            // primeDescriptionItems.
            if (activity is OnboardingActivity) {
                val headline = getString(R.string.prime_iap_description_headline)
                val content = SpannableString.valueOf(str)
                val sheet = TextBottomSheet()
                val arguments = Bundle()
                arguments.putString("BUNDLE_KEY_HEADLINE", headline)
                arguments.putCharSequence("BUNDLE_KEY_CONTENT", content)
                sheet.arguments = arguments
                contentSheet = sheet
                primeViews.primeDescriptionHeadline.setOnClickListener {
                    contentSheet?.show(parentFragmentManager, null)
                }
            } else {
                primeViews.primeDescriptionItems!!.append(str)
                primeViews.primeDescriptionItems!!.visibility = View.VISIBLE
            }
            // The listener only logs; the chosen offer is read from the group again when the
            // confirm button is pressed.
            primeViews.primePurchaseItems.setOnCheckedChangeListener { _, _ ->
                Logging.logger.debug("onCheckedChanged with product = {%s}", getSelectedProduct())
            }
            primeViews.primeDescriptionHeadline.visibility = View.VISIBLE
            val privacyUrl = preferences.privacyUrl
            val terms = preferences.termsConditionsUrl
            val consentSpan = "<br/><a href=" +
                    privacyUrl + ">" +
                    getString(R.string.privacy) + "</a> " +
                    getString(R.string.and) +
                    " <a href=" + terms + ">" +
                    getString(R.string.terms) + "</a>"
            primeViews.primeDescriptionConsent.also {
                val spannedDescription = j0_2.J(consentSpan)
                it.append(spannedDescription)
                // LinkMovementMethod makes the link spans in the appended text respond to taps.
                it.movementMethod = LinkMovementMethod.getInstance()
            }
            primeViews.primeDescriptionConsent.visibility = View.VISIBLE
            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; null states
            // are ignored.
            viewModel.purchaseState.observe(viewLifecycleOwner, Observer<BillingState.PurchaseState?> { obj: BillingState.PurchaseState? ->
                if (obj != null) onPurchaseStateChanged(
                    obj
                )
            })
            val application = requireActivity().application
            if (!BillingState.billingClient.isReady) {
                j0_2.w(application)
            }

            // Keeps the confirm button disabled until the offers finish loading or the load is
            // reported as failed.
            waitForPrices()
        } else {
            // store purchase
            val glide = Glide.with(this)
            // Any store type other than the two named ones uses the remote logo URL. The bundled
            // badge is shown as the placeholder while the image loads.
            val request =
                when (store) {
                    StoreType.AMAZON -> glide.load(this.getString(R.string.store_badge_url_amazon))
                    StoreType.HUAWEI -> glide.load(R.drawable.badge_huawei_gallery)
                    else -> glide.load(this.getString(R.string.google_play_logo_url))
                }
            request.placeholder(R.drawable.badge_play_store).into(primeViews.primeStoreBadge)
            primeViews.primeStoreBadge.visibility = View.VISIBLE
            primeViews.primeStoreBadge.setOnClickListener { openStoreListing() }
            // A missing or blank configured text keeps the layout's own button label.
            val confirmText = preferences.primeButtonText
            if (confirmText != null && !confirmText.isBlank()) {
                primeViews.primeConfirm.text = confirmText
            }
        }

        // Runs for every store type. The Adjust id is passed to Qonversion only when an id exists
        // and QonversionState reports ready; otherwise nothing is sent.
        Adjust.getAdid()?.let { adId ->
            if (QonversionState.ready) {
                Qonversion.sharedInstance.setUserProperty(QUserPropertyKey.AdjustAdId, adId)
            }
        }
    }

    /**
     * Maps the views of the concrete layout.
     */
    protected abstract fun createPrimeViews(): PrimeViews

    protected fun waitForPrices() {
        // The button stays disabled and shows the updating text until the observer below fires.
        primeViews.primeConfirm.isEnabled = false
        primeViews.primeConfirm.text = getString(R.string.updating)
        // The LiveData keeps collecting for 5000 ms after losing its last observer. Any value
        // other than true, including false or null, is handled as a failure.
        viewModel.loadingProducts.asLiveData(timeoutInMs = 5000L)
            .observe(
                viewLifecycleOwner,
                Observer<Boolean?> { isReady: Boolean? ->
                    if (isReady == true) {
                        onPricesReady()
                    } else {
                        onPricesFailed()
                    }
                })
    }

    fun onPricesFailed() {
        // Clearing the offers makes getSelectedProduct return null, so a later tap on the
        // re-enabled button opens the help center instead of buying.
        primeViews.primePurchaseItems.removeAllViews()
        primeViews.primeConfirm.text = getString(R.string.try_again)
        primeViews.primeConfirm.isEnabled = true
    }

    fun onPricesReady() {
        // The button is re-enabled first. A null or empty offer list then replaces its text with
        // the subscribe error.
        primeViews.primeConfirm.text = getString(R.string.next)
        primeViews.primeConfirm.isEnabled = true
        val products = viewModel.subscriptionOptions.value
        if (products == null || products.isEmpty()) {
            showSubscribeError()
        } else {
            // getSelectedProduct later reads the chosen offer back from the checked RadioButton's
            // tag.
            AdapterPrime(requireContext(), products).addAllTo(primeViews.primePurchaseItems.uncheckAll())
        }
    }

    private fun onPurchaseStateChanged(obj: BillingState.PurchaseState) {
        when (obj) {
            BillingState.PurchaseState.PURCHASE_COMPLETE_AND_VALIDATED -> {
                // The host is notified first, then the toast is shown and the repository informed,
                // and finally the activity is finished.
                listener.onPurchaseComplete()
                Toast.makeText(
                    requireContext(),
                    if (subscriptionExtra != null) R.string.subscription_dialog_success_extended else R.string.subscription_dialog_success,
                    Toast.LENGTH_LONG
                ).show()
                purchaseRepository.onPurchaseComplete()
                closeActivity()
                purchaseStarted = false
            }

            // A timeout only restores the button with the error text, so the user can tap again.
            BillingState.PurchaseState.PURCHASE_TIMED_OUT -> showSubscribeError()
            BillingState.PurchaseState.PURCHASE_VALIDATION_FAILED -> {
                // A failed validation closes the screen only when the dialog's OK button is
                // pressed.
                val dialogBuilder = AlertDialog.Builder(requireActivity())
                dialogBuilder.setMessage(R.string.save_subscription_error)
                dialogBuilder.setPositiveButton(
                    android.R.string.ok
                ) { _, _ -> closeActivity() }
                dialogBuilder.create().show()
            }

            // Waiting, errors and cancellation by the user leave the screen unchanged.
            BillingState.PurchaseState.PURCHASE_WAITING, BillingState.PurchaseState.PURCHASE_ERROR, BillingState.PurchaseState.PURCHASE_CANCELED_BY_USER -> {}
        }
    }

    /**
     * Open so subclasses can close differently. Used after a successful purchase, from the
     * validation-failure dialog and by the close button.
     */
    protected open fun closeActivity() {
        activity?.finish()
    }

    protected open fun onPrimeButtonClicked() {
        // On the in-app billing store a tap buys the checked offer, or opens the help center when
        // no offer can be found. On other stores the tap opens the listing.
        if (StoreResolver.getStore(requireContext()) === StoreType.GOOGLE_PLAY) {
            getSelectedProduct().let { product ->
                if (product == null) {
                    HelpCenterLauncher.showHelpCenter(requireContext())
                } else startPurchase(product)
            }
        } else openStoreListing()
    }

    private fun makeBulletText(text: String): SpannableString {
        // The trailing newline lies outside the span range 0 to text.length, so only the text
        // carries the bullet. For an 8-character text, the span covers 0 to 8 of 9 characters.
        val str = SpannableString(text + "\n")
        str.setSpan(
            BulletPointSpan(
                resources.getDimensionPixelSize(R.dimen.bullet_list_radius),
                resources.getDimensionPixelSize(R.dimen.bullet_list_distance)
            ),
            0, text.length, 0
        )
        return str
    }

    protected fun openStoreListing() {
        Logging.logger.debug("onGoToStoreClicked called with store = {%s}", store)
        // Two store types try their own store link first and fall back to the default listing when
        // no activity handles it. Every other store goes straight to the fallback.
        when (store) {
            StoreType.HUAWEI -> if (!openStoreUrl("https://appgallery.huawei.com/#/app/C100644581")) {
                openPrimeFallbackUrl()
            }

            StoreType.SAMSUNG -> if (!openStoreUrl("samsungapps://ProductDetail/de.calteto.android.prime")) {
                openPrimeFallbackUrl()
            }

            else -> openPrimeFallbackUrl()
        }
        // The tap is tracked with the same event as a purchase start, whichever link was opened.
        AnalyticsTracker.trackButtonPressed(context, TrackingEvent.PRIME_LAYER_BUY)
    }

    /**
     * The second resource serves every store other than the in-app billing one, despite its
     * parameter name.
     */
    protected fun setClaimText(textView: TextView, claim: String?, resGoogle: Int, resSamsung: Int) {
        if (claim == null || claim.isBlank()) {
            textView.text = getString(
                if (StoreResolver.getStore(requireContext()) === StoreType.GOOGLE_PLAY) {
                    resGoogle
                } else resSamsung
            )
        } else textView.text = claim
    }

    protected fun showSubscribeError() {
        // The button stays enabled so the user can retry, and its text becomes the subscribe
        // error.
        primeViews.primeConfirm.isEnabled = true
        primeViews.primeConfirm.text = getString(R.string.prime_subscribe_error)
    }

    private fun openPrimeFallbackUrl() {
        // The listing id is this app's package name plus ".prime". The campaign ends with the
        // locale's country code, so for country DE it reads prime_promo_DE_cta.
        val id = requireActivity().packageName + ".prime"
        val referrer = String.format(
            "referrer=utm_source=app_function&utm_medium=banner&utm_campaign=prime_promo_%s_cta",
            RemoteConfigUtils.getLocale().country
        )

        // try store link first
        if (openStoreUrl("market://details?id=$id&$referrer")) {
            // The market scheme is tried first. The web URL with the same id and referrer is the
            // second attempt, and if both fail the failure is only logged.
            return
        }

        // store app link failed, fall back to play web store
        var url = "https://play.google.com/store/apps/details?id=$id&$referrer"
        if (openStoreUrl(url)) {
            return
        }

        // no fallback left: log
        Logging.logger.error("openDefaultPrime no more fallbacks left")
        n00.d("openDefaultPrime failed, no fallbacks left, url = [$url]")

    }

    /**
     * Success means only that startActivity did not throw ActivityNotFoundException; any other
     * exception propagates to the caller.
     */
    private fun openStoreUrl(url: String): Boolean {
        Logging.logger.verbose("openStoreUrl with storeUrl: {%s}", url)
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            this.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            Logging.logger.error(e, "openStoreUrl failure")
            return false
        }
        return true
    }

    companion object {
        /**
         * Index of the radio button checked when the user has made no choice.
         */
        const val DEFAULT_INDEX = 0
    }
}
