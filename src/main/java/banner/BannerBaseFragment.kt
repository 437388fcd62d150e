/*
 * Base fragment for banner modules that share one click path. readArguments turns an integer from
 * the arguments into a TrackingEvent and stores it in `button`. setupView paints a button's text
 * with a gradient and sends clicks on both the layout and the button to handleClick. handleClick
 * records two analytics events with that TrackingEvent and asks the host activity to open the
 * prime layer list. readArguments must therefore run before any click, and the host activity must
 * implement both DeepLinkEventListener and HostNavigator.
 */
package banner

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.DeepLinkEventListener
import app.deeplink.NavigationTarget
import app.navigation.HostNavigator
import app.tracking.events.AnalyticsTracker
import app.tracking2.TrackableModule
import app.tracking3.TrackingEvent
import app.ui.fragments.ModuleFragment2
import com.google.android.material.button.MaterialButton
import de.calteto.android.data.screen.Module
import logging.Logging

abstract class BannerBaseFragment : ModuleFragment2() {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    lateinit var button: TrackingEvent

    override fun readArguments(args: Bundle?) {
        super.readArguments(args)

        // The stored int is used as an ordinal into TrackingEvent.values(). A missing key reads as
        // 0, which selects the first constant, and an out-of-range int throws; a null Bundle
        // throws at `!!`.
        button = TrackingEvent.values()[args!!.getInt("BUNDLE_KEY_TYPE")]
    }

    /**
     * Final, so every subclass reports the same module.
     */
    final override fun getStateStore(): TrackableModule {
        return Module.BANNER_PRIME
    }

    fun handleClick() {
        Logging.Forest.debug("handleClick called")

        // The host activity is required to handle deep links
        val listener = activity as DeepLinkEventListener

        // Both tracking calls read the lateinit `button`, which throws if readArguments has not
        // set it yet.
        AnalyticsTracker.trackButtonPressed(context, button)
        AnalyticsTracker.trackPrimeCampaignBanner(context, button)
        (listener as HostNavigator).openList(NavigationTarget.PRIME_LAYER, true)
    }

    fun setupView(layout: ConstraintLayout, button: MaterialButton) {
        Logging.Forest.debug("setupView called")

        val paint = button.paint
        // The width of the current text in the button's own paint sets where the gradient ends
        // horizontally, so it only matches the text present when setupView runs.
        val width = paint.measureText(button.text.toString())
        // The gradient runs from (0,0) to (width, textSize), for example (0,0) to (120,40) for 120
        // px of text at size 40. With null positions the three colors are spaced evenly, and CLAMP
        // repeats the end colors beyond that span.
        val textShader = LinearGradient(0f, 0f, width, button.textSize, intArrayOf(Color.parseColor("#EF65C1"), Color.parseColor("#D21593"), Color.parseColor("#9E1E74")), null, Shader.TileMode.CLAMP)

        paint.shader = textShader

        // Tapping anywhere on the layout behaves the same as tapping the button.
        layout.setOnClickListener { handleClick() }
        button.setOnClickListener { handleClick() }
    }
}
