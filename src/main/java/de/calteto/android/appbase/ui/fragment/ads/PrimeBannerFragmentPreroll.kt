/*
 * Shows a slim prime banner for the preroll placement, but only when the preferences allow it for
 * that placement. readArguments writes a fixed type value into the arguments before the base
 * fragment reads them. onCreateView inflates the layout, checks that each required child view
 * exists and wraps them in a binding, and onViewCreated hands the root and button to the base
 * class's setupView. The binding field is set only in onCreateView, so onViewCreated relies on
 * that method having returned a view.
 */
package de.calteto.android.appbase.ui.fragment.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.event.FragmentSearchResultBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerBaseFragment
import com.google.android.material.button.MaterialButton
import de.calteto.getpodcast.R
import logging.Logging
import prime.PrimeBannerLocation as PlacementLevel
import util.AndroidUtils

public class PrimeBannerFragmentPreroll : BannerBaseFragment() {

    var binding: FragmentSearchResultBinding? = null

    override fun readArguments(bundle: Bundle?) {
        // A null bundle is replaced by a fresh one so the type key can still be written; a bundle
        // that was passed in is changed in place.
        val args = bundle ?: Bundle()
        args.putInt(
            "BUNDLE_KEY_TYPE",
            21
        )
        // Called after the put so the base class reads the fixed type value, which replaces any
        // value already stored under that key.
        super.readArguments(args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logging.logger.debug("onCreate called with: savedInstanceState = %s", savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val showPrimeBanner = preferences.showPrimeBanner(PlacementLevel.PREROLL)
        Logging.logger.debug("onCreateView called with: showPrimeBanner = %s", showPrimeBanner)
        if (!showPrimeBanner) {
            // Returning null leaves the fragment without a view, so the framework skips
            // onViewCreated and binding stays null.
            return null
        }

        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment manager adds the view itself.
        val view = inflater.inflate(R.layout.banner_prime_slim, container, false)
        // id of the view looked up last, reported if it is missing
        var id = R.id.banner_prime_background_line
        val backgroundLine = AndroidUtils.findChildViewById<View>(R.id.banner_prime_background_line, view)
        if (backgroundLine != null) {
            id = R.id.banner_prime_button
            val button = AndroidUtils.findChildViewById(R.id.banner_prime_button, view) as MaterialButton?
            if (button != null) {
                id = R.id.prime_banner_signet
                val signet = AndroidUtils.findChildViewById(R.id.prime_banner_signet, view) as AppCompatImageView?
                if (signet != null) {
                    // The inflated root is itself the ConstraintLayout, and it fills two slots of
                    // the binding below.
                    val layout = view as ConstraintLayout
                    id = R.id.settings_subscriptions_info_subtitle
                    val subtitle =
                        AndroidUtils.findChildViewById(R.id.settings_subscriptions_info_subtitle, view) as AppCompatTextView?
                    if (subtitle != null) {
                        id = R.id.settings_subscriptions_info_title
                        val title =
                            AndroidUtils.findChildViewById(R.id.settings_subscriptions_info_title, view) as AppCompatTextView?
                        if (title != null) {
                            binding = FragmentSearchResultBinding(layout, backgroundLine, button, signet, layout, subtitle, title, 16)
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Any missing view fails fast with its resource name, for example
        // "de.calteto.getpodcast:id/banner_prime_button".
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These non-null assertions hold because onViewCreated only runs after onCreateView
        // returned a view, which is exactly when binding was set.
        val rootView: ConstraintLayout = binding!!.root as ConstraintLayout
        val button: MaterialButton = binding!!.bannerPrimeButton as MaterialButton

        setupView(rootView, button)
    }
}
