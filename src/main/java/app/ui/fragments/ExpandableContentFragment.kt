/*
 * Base fragment that inflates the default module layout and keeps its binding only between
 * onCreateView and onDestroyView. Clicks on the tertiary title and on the secondary view go to
 * IndexedClickHandler as indices 0 and 1. A show-all click calls applyStatus(false) and then the
 * subclass's updateContent.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import logging.Logging
import app.ui.screen.FilterListener

abstract class ExpandableContentFragment : ModuleFragment2(), FilterListener, IndexedClickHandler {
    @JvmField
    var binding: ModuleDefaultBinding? = null

    abstract fun updateContent()

    // =============================
    // Fragment Lifecycle
    // =============================

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is set before the content layout is returned because onViewCreated dereferences
        // it with !!.
        return ModuleDefaultBinding.inflateModuleView(inflater, container).also { binding = it }
            .getContentLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the !! reads in onViewCreated throw until onCreateView inflates a new
        // binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tertiary.titleView
            .setOnClickListener(IndexedClickListener(this, 0))
        binding!!.secondary.setOnClickListener(IndexedClickListener(this, 1))
    }

    // ==========================
    // Show All / Show Less update logic
    // ==========================

    override fun onShowAllClicked(v: View) {
        Logging.logger.debug(
            "showAll called on [%s]",
            javaClass.simpleName
        )
        applyStatus(false)
        updateContent()
    }
}
