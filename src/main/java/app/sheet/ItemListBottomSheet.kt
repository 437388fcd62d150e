/*
 * Shows a list of Parcelable items in a bottom sheet. newInstance stores the items in the
 * arguments bundle, and onCreateView reads them back and fills a DelegateListAdapter. Clicks go
 * through a ClickHandler of kind 1, which passes the tapped action to a DetailHeaderFragment
 * parent. Because the items live in the arguments, they survive the fragment being recreated.
 */
package app.sheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.DelegateListAdapter
import app.views.ClickHandler
import iol.session.TypedHolder
import logging.Logging

class ItemListBottomSheet : BaseBottomSheet() {

    companion object {
        fun newInstance(items: ArrayList<out Parcelable>) = ItemListBottomSheet()
            .apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        "BUNDLE_KEY_ITEMS",
                        items
                    )
                }
                Logging.logger.debug("parent: %s", parentFragment)
            }
    }

    private lateinit var binding: TypedHolder
    /**
     * Read on first use, inside onCreateView, when the arguments are set; the key must match the
     * one written in newInstance.
     */
    private val items by lazy {
        requireArguments().getParcelableArrayList<Parcelable>("BUNDLE_KEY_ITEMS")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TypedHolder.inflateIconActionList(inflater, container).apply {
            (secondary as RecyclerView).run {
                layoutManager = LinearLayoutManager(this@ItemListBottomSheet.context)
                val listAdapter = DelegateListAdapter(
                    ClickHandler(
                        this@ItemListBottomSheet,
                        1
                    )
                )
                adapter = listAdapter
                // Fill the adapter's item list
                Logging.logger.tag(DelegateListAdapter.TAG)
                Logging.logger.verbose("setItems with: items = [%s]", items)
                listAdapter.items.clear()
                // The !! throws if there is no list under the key, for example when the sheet was
                // built without newInstance.
                listAdapter.items.addAll(items!!)
            }
        }
        return binding.primary as RecyclerView
    }
}
