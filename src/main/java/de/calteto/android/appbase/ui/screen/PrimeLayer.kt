/*
 * Presents the prime offer screen and reports its views to the base fragment. onCreateView
 * inflates the layout, checks each required view in turn and builds a PrimeLayerBinding;
 * createPrimeViews then passes those views on. onViewCreated marks the screen as seen and loads
 * the teaser background. Below sw600 it also adds a layout listener and a touch listener. When
 * offline, it shows an indefinite snackbar and registers for network changes. On reconnect,
 * onNetworkChanged dismisses the snackbar and calls waitForPrices. onDestroyView removes both
 * listeners before clearing binding, so binding is non-null only from onCreateView until the end
 * of onDestroyView.
 */
package de.calteto.android.appbase.ui.screen

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PrimeLayerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.android.gms.internal.ads.yo
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.h_2
import app.network.ConnectivityHelper
import app.network.NetworkChangeListener
import app.di.ApplicationBase
import de.calteto.getpodcast.R
import app.ui.fragments.ImageLoadListener
import app.ui.fragments.ImageLoader
import app.prime.PrimeLayerFragment
import app.prime.PrimeLayerLayoutListener
import app.prime.PrimeViews
import com.google.android.material.snackbar.Snackbar
import util.ViewBindings

open class PrimeLayer: PrimeLayerFragment(), NetworkChangeListener
{

    companion object
    {
        const val INITIAL_STATE: Int = 0
    }

    // Set only below sw600; it is kept so onDestroyView can remove the same instance it added.
    var layoutListener: PrimeLayerLayoutListener? = null
    // Holds the offline notice while it is shown; it is null if the view was created with a
    // connection.
    var snackbar: Snackbar? = null
    // Taken from the application component on first use (the base class's injection is final).
    val connectivityHelper: ConnectivityHelper by lazy {
        (requireActivity().application as ApplicationBase).component.connectivityHelper.get() as ConnectivityHelper
    }
    // Filled by onCreateView and set to null at the end of onDestroyView; every binding!! access
    // outside that span throws NullPointerException.
    var binding: PrimeLayerBinding? = null

    // Only the connected flag matters: the metered flags are ignored, and losing the connection
    // again does not bring back the snackbar.
    override fun onNetworkChanged( connected: Boolean, wasMetered: Boolean, isMetered: Boolean )
    {
        if ( connected )
        {
            snackbar?.dismiss()
            waitForPrices()
        }
    }

    // Needs a live binding, so it may only be called between onCreateView and onDestroyView. The
    // last eight views are cast out of adContainer, and a view of a different type there throws
    // ClassCastException.
    override fun createPrimeViews() = PrimeViews(
        binding!!.primeClose,
        binding!!.primeConfirm,
        binding!!.primePurchaseItems,
        binding!!.primeStoreBadge,
        binding!!.primeDescriptionHeadline,
        binding!!.hintText,
        binding!!.primeDescriptionConsent,
        binding!!.adContainer.c as AppCompatTextView,
        binding!!.adContainer.t as AppCompatTextView,
        binding!!.adContainer.B as AppCompatTextView,
        binding!!.adContainer.L as AppCompatTextView,
        binding!!.adContainer.d as AppCompatImageView,
        binding!!.adContainer.A as AppCompatImageView,
        binding!!.adContainer.I as AppCompatImageView,
        binding!!.adContainer.M as AppCompatImageView
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container, because the fragment manager adds the
        // returned view itself.
        val view = inflater.inflate( R.layout.screen_prime_layer, container, false )

        // Bind the views; on failure report the id of the first required view that is missing
        var missingId = R.id.prime_badge
        // prime_badge is checked to exist but is not kept in the binding; the same holds for
        // prime_textlogo further down.
        if ( ( ViewBindings.findChildViewById( R.id.prime_badge, view ) as AppCompatImageView? ) != null ) {
            missingId = R.id.prime_claims
            val adView = ViewBindings.findChildViewById( R.id.prime_claims, view )
            if ( adView != null ) {
                val adViewBinding = yo.b( adView )
                missingId = R.id.prime_close
                val negativeButton = ViewBindings.findChildViewById( R.id.prime_close, view ) as MaterialButton?
                if ( negativeButton != null ) {
                    missingId = R.id.prime_confirm
                    val positiveButton = ViewBindings.findChildViewById( R.id.prime_confirm, view ) as MaterialButton?
                    if ( positiveButton != null ) {
                        // Both darkening views are optional: they never update missingId and may
                        // be null in the binding.
                        val darkening1 = ViewBindings.findChildViewById( R.id.prime_darkening, view )
                        val darkening2 = ViewBindings.findChildViewById( R.id.prime_darkening2, view )
                        missingId = R.id.prime_description_consent
                        val titleText = ViewBindings.findChildViewById( R.id.prime_description_consent, view ) as AppCompatTextView?
                        if ( titleText != null ) {
                            missingId = R.id.prime_description_headline
                            val messageText = ViewBindings.findChildViewById( R.id.prime_description_headline, view ) as AppCompatTextView?
                            if ( messageText != null ) {
                                missingId = R.id.prime_description_items
                                val hintText = ViewBindings.findChildViewById( R.id.prime_description_items, view ) as AppCompatTextView?
                                if ( hintText != null ) {
                                    missingId = R.id.prime_layer_background
                                    val backgroundImage = ViewBindings.findChildViewById( R.id.prime_layer_background, view ) as AppCompatImageView?
                                    if ( backgroundImage != null ) {
                                        val containerAtf = ViewBindings.findChildViewById( R.id.prime_layer_container_atf, view ) as ConstraintLayout?
                                        val containerBtf = ViewBindings.findChildViewById( R.id.prime_layer_container_btf, view ) as ConstraintLayout?
                                        val scrollView = ViewBindings.findChildViewById( R.id.prime_layer_scrollview, view ) as ScrollView?
                                        val spacerView = ViewBindings.findChildViewById( R.id.prime_layer_spacer, view )
                                        missingId = R.id.prime_purchase_items
                                        val optionGroup = ViewBindings.findChildViewById( R.id.prime_purchase_items, view ) as RadioGroup?
                                        if ( optionGroup != null ) {
                                            missingId = R.id.prime_store_badge
                                            val closeIcon = ViewBindings.findChildViewById( R.id.prime_store_badge, view ) as AppCompatImageView?
                                            if ( closeIcon != null ) {
                                                missingId = R.id.prime_textlogo
                                                if ( ( ViewBindings.findChildViewById( R.id.prime_textlogo, view ) as AppCompatImageView? ) != null ) {
                                                    binding = PrimeLayerBinding(
                                                        view,
                                                        adViewBinding,
                                                        negativeButton,
                                                        positiveButton,
                                                        darkening1,
                                                        darkening2,
                                                        titleText,
                                                        messageText,
                                                        hintText,
                                                        backgroundImage,
                                                        view,
                                                        spacerView,
                                                        optionGroup,
                                                        closeIcon
                                                    )

                                                    // The view is returned only after every required
                                                    // view has been found and the binding is set.
                                                    return view
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName( missingId )
        // Reached only when a required view is missing; the fragment then fails to create its view
        // at all.
        throw NullPointerException( "Missing required view with ID: " + resourceName )
    }

    override fun onDestroyView()
    {
        // binding!! assumes onCreateView succeeded. When bottomDivider is null, vto is null and
        // the removal is skipped.
        val vto: ViewTreeObserver? = binding!!.bottomDivider?.viewTreeObserver
        vto?.removeOnGlobalLayoutListener( layoutListener )
        // The connectivity listener is removed here whether or not onViewCreated added it.
        connectivityHelper.removeListener( this )
        super.onDestroyView()
        // The binding is still set while super.onDestroyView() runs and is cleared only
        // afterwards.
        binding = null
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle? )
    {
        super.onViewCreated( view, savedInstanceState )
        // Seen once, the bottom bar's prime item loses its badge (MainActivity.onStart).
        preferences.setUserSeenPrimeScreen()

        // When the is_sw600 resource is true, the adContainer view is tilted 5 degrees
        // counterclockwise.
        if ( resources.getBoolean( R.bool.is_sw600 ) )
        {
            ( binding!!.adContainer.N as ConstraintLayout ).rotation = -5f
        }

        // The teaser background is loaded from the URL held in preferences; its placeholder shows until it is there,
        // and in its place when it can't be had.
        Glide.with( this )
            .load( preferences.primeTeaserBackgroundImageUrl )
            .placeholder( R.drawable.img_prime_wallpaper )
            .listener( ImageLoadListener( this, 1 ) as RequestListener<Drawable> )
            .into( binding!!.iconImage )

        // Below sw600 only: watch the layout of the bottom divider and take over touches on the root view
        if ( !resources.getBoolean( R.bool.is_sw600 ) )
        {
            layoutListener = PrimeLayerLayoutListener( this )
            // Below sw600 the bottom divider must exist, because the non-null assertion here
            // throws otherwise.
            val vto = binding!!.bottomDivider!!.viewTreeObserver
            vto.addOnGlobalLayoutListener( layoutListener )

            val touchListener = h_2( this, 5 )

            // Only below sw600 does the root view get this touch listener; wider layouts keep the
            // default touch handling.
            binding!!.rootView.setOnTouchListener( touchListener )

        }

        // Connectivity is checked once, when the view is created. Only an offline start registers
        // for network changes, so a screen opened online never receives onNetworkChanged from
        // here.
        if ( !connectivityHelper.isConnected )
        {
            // LENGTH_INDEFINITE keeps the notice visible until onNetworkChanged dismisses it on
            // reconnect.
            snackbar = Snackbar.make( binding!!.root, R.string.prime_layer_offline, Snackbar.LENGTH_INDEFINITE )
            snackbar!!.show()
            connectivityHelper.addListener( this )
        }

    }

}
