package app.prime

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import de.calteto.android.appbase.ui.screen.PrimeLayer
import logging.Logging
import kotlin.math.abs

/**
 * Keeps the top margin of the prime layer's bottom divider in line with the height of its root view.
 */
class PrimeLayerLayoutListener internal constructor(private val layer: PrimeLayer) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // No view means no binding to read, so return before touching it.
        if (layer.view == null) {
            return
        }
        val activityRoot = layer.binding!!.rootView
        val rootHeight = activityRoot.height
        Logging.logger.debug("onGlobalLayout called with height = {%s}", rootHeight)
        val view: View? = layer.binding!!.bottomDivider
        view?.let { divider ->
            // a divider without margin params counts as having no top margin
            val currentMargin = (divider.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            // Only rewrites the margin when it is more than 5 px off. Setting layoutParams
            // requests another layout pass, so small jitter does not cause repeated relayouts. For
            // example, a margin of 1000 and a height of 1003 are left alone.
            if (divider.layoutParams is ViewGroup.MarginLayoutParams && abs(currentMargin - rootHeight) > 5) {
                divider.layoutParams = (divider.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    this.topMargin = rootHeight
                }
            }
        }
    }

}
