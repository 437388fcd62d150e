/*
 * Supplies the shared skeleton for list screens: one view binding whose RecyclerView gets a
 * vertical LinearLayoutManager and the adapter the subclass returns from createAdapter, and whose
 * app bar, toolbar and title view are handed to the toolbar base class. A subclass may keep a
 * LiveData and its observer in listLiveData and listObserver, and onDestroyView detaches that pair
 * before the binding is dropped. The progress and placeholder helpers do nothing once the view is
 * gone. The header helpers and the toolbar getters dereference binding directly, so they must run
 * between onCreateView and onDestroyView.
 */
package app.ui.fragments

import de.calteto.android.appbase.ui.fragment.ToolbarFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import de.calteto.android.domain.consts.ListSystemName
import de.calteto.getpodcast.R
import rk.d0_2

/**
 * Base fragment for list screens: an app bar with a toolbar, an optional header,
 * a progress view and a [androidx.recyclerview.widget.RecyclerView] filled by [createAdapter].
 * Layout: [FragmentBinding]
 */
abstract class BaseListFragment3 : BasePlayerFragment() {
    //region Fields
    protected var listSystemName: ListSystemName? = null
        /**
         * Only readArguments writes this, and only when an arguments Bundle exists, so it stays
         * null without arguments.
         */
        private set
    /**
     * The LiveData and observer are kept as a pair so onDestroyView can unregister the observer;
     * removal happens only when both are set.
     */
    protected var listLiveData: LiveData<*>? = null
    protected var listObserver: Observer<Any?>? = null
    protected var isHeaderShown = false
        private set
    /**
     * Non-null from onCreateView until the end of onDestroyView; every binding!! access relies on
     * that window.
     */
    @JvmField var binding: FragmentBinding? = null

    /** Set once the list has shown loaded data. */
    @JvmField var isLoaded = false

    //endregion
    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentBinding.inflate(inflater, container)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup the list
        if (activity != null) {
            // Guarded because LinearLayoutManager needs a Context; the one-argument constructor
            // gives a vertical list.
            val layoutManager = LinearLayoutManager(activity)
            binding!!.recyclerView.layoutManager = layoutManager
            // With no item animator, changed rows are redrawn in place instead of being animated.
            binding!!.recyclerView.itemAnimator = null
        }

        // createAdapter is called on every view creation, and a null result leaves the
        // RecyclerView without an adapter.
        binding!!.recyclerView.adapter = createAdapter()
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)

        // read the title and the list system name
        if (arguments != null) {
            val title: String? = arguments.getString("BUNDLE_KEY_PLAYABLE_TITLE")

            // Sets the Bundle's class loader so the stored ListSystemName class can be resolved
            // when the value is read back.
            arguments.setClassLoader(ListSystemName::class.java.classLoader)
            // The as ListSystemName? cast accepts a null result but throws ClassCastException if
            // the key holds a value of another type.
            val listSystemName: ListSystemName? =
                d0_2.e0(arguments, "BUNDLE_KEY_SYSTEM_NAME",
                        ListSystemName::class.java) as ListSystemName?

            this.listSystemName = listSystemName
        }
    }


    override fun onDestroyView() {
        if (listLiveData != null && listObserver != null && view != null) {
            // These generic casts are unchecked and erased at runtime; removeObserver still finds
            // the observer by its instance.
            val booleanLiveData: LiveData<Boolean?> = listLiveData!! as LiveData<Boolean?>
            val booleanObserver: Observer<Boolean?> = listObserver!! as Observer<Boolean?>
            booleanLiveData.removeObserver(booleanObserver)
        }

        postDelayedUpdate()

        isUiReady = false

        super.onDestroyView()

        // Cleared after the superclass teardown so every step above can still reach the views; a
        // later binding!! access throws.
        binding = null
    }

    override fun onDestroy() {
        // Runs after onDestroyView has already nulled binding, and before the superclass
        // onDestroy.
        releaseBinding()

        super.onDestroy()
    }

    protected abstract fun createAdapter(): RecyclerView.Adapter<*>?

    protected abstract fun releaseBinding()

    /**
     * The header is always made visible, but the label changes only for a non-empty title, so null
     * or an empty string keeps the label's previous text and visibility.
     */
    protected fun showHeader(headerTitle: String?) {
        binding!!.headerContainer.headerLayout.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(headerTitle)) {
            // The !! throws if the header layout has no headerLabel view.
            val title =
                binding!!.headerContainer.headerLayout.findViewById<TextView>(R.id.headerLabel)!!
            title.text = headerTitle
            title.visibility = View.VISIBLE
        }
    }

    protected fun hideHeader() {
        binding!!.headerContainer.headerLayout.visibility = View.GONE
    }

    protected open fun showProgress() {
        if (view != null) {
            binding!!.progressView.visibility = View.VISIBLE
        }
    }

    protected open fun hideProgress() {
        if (view != null) {
            binding!!.progressView.visibility = View.GONE
        }
    }

    /** Shows the placeholder in place of the list (nothing found). */
    fun showEmptyView() {
        if (view != null) {
            binding!!.placeholderContainer.visibility = View.VISIBLE
        }
    }

    protected open fun onEmptyList() {
        // no op
    }

    protected open fun onListPositionChanged(newPosition: Int) {
        // no op
    }
    //endregion

    override fun getContentView2(): View {
        // The app bar, title and toolbar below all come from the bound content layout, so these
        // getters require a live binding.
        return binding!!.contentBinding.appbar
    }

    override fun createTitleView(): TextView {
        return binding!!.contentBinding.toolbarTitle
    }

    override fun createToolbar(): Toolbar {
        return binding!!.contentBinding.toolbar
    }
}
