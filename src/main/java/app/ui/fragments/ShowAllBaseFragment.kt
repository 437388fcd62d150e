/*
 * Inflates the default module layout, stretches its root to the full width of the flex container,
 * and wires two taps: the title toggles the expanded status, and the secondary view runs the
 * show-all flow. The binding exists only between onCreateView and onDestroyView.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.flexbox.FlexboxLayout
import logging.Logging
import app.ui.screen.FilterListener

/**
 * Abstract base class for module fragments with a "show all" action.
 */
abstract class ShowAllBaseFragment : BaseModuleFragment(), FilterListener {

    @JvmField
    var binding: ModuleDefaultBinding? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleDefaultBinding.inflateModuleView(inflater, container)

        val layoutParams: ViewGroup.LayoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (layoutParams as FlexboxLayout.LayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT
        // Replaces the params inflation gave the root with full-width, wrap-height flexbox params.
        binding!!.root.layoutParams = layoutParams
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tertiary.titleView.setOnClickListener {
            applyStatus(!isStatusExpanded)
        }
        binding!!.secondary.setOnClickListener {
            onShowAllClicked(it)
        }
    }

    abstract fun showAllContent()

    /**
     * Collapses the status first, then lets the subclass show the full content; overriding
     * replaces both steps.
     */
    open fun onShowAllClicked(view: View) {
        Logging.logger.logFormat("showAll called on [%s]", javaClass.simpleName)
        applyStatus(false)
        showAllContent()
    }
}
