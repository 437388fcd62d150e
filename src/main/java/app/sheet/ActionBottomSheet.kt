/*
 * Shows the caller's items in a vertical list inside a bottom sheet and sends each item click to
 * the caller's listener. Both items and clickListener must be assigned before the view is created,
 * because onCreateView reads them and an unset lateinit throws.
 */
package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemsAdapter
import iol.session.TypedHolder

class ActionBottomSheet : BaseBottomSheet() {

    private lateinit var binding: TypedHolder

    lateinit var items: List<Any>
    lateinit var clickListener: View.OnClickListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TypedHolder.inflateIconActionList(inflater, container)
        (binding.secondary as RecyclerView).run {
            layoutManager = LinearLayoutManager(this@ActionBottomSheet.context)
            val itemsAdapter = ItemsAdapter(requireContext(), clickListener)
            adapter = itemsAdapter
            // The list is handed over only after the adapter is attached to the RecyclerView.
            itemsAdapter.setItems(items)
        }
        return binding.primary as RecyclerView
    }
}
