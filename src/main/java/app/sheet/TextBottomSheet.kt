/*
 * Shows a headline and a body text in a bottom sheet. onCreateView inflates the layout, checks
 * that its handle, text and headline views exist, and wraps them in a StateHolder. onViewCreated
 * then fills the headline and text views from two required arguments.
 */
package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sync.StateHolder
import de.calteto.getpodcast.R
import util.ViewBindings

class TextBottomSheet : BaseBottomSheet() {

    private lateinit var binding: StateHolder
    private lateinit var headline: String
    private lateinit var content: CharSequence

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_text, container, false)
        // Id of the child view that is looked up; named in the error when it is missing
        var id = R.id.sheet_handle
        // The lookups are nested so that id always names the first missing view when the chain
        // falls through. For example, if the handle is found but the text is not, id stays at
        // sheet_text and that name appears in the exception.
        val sheetHandle = ViewBindings.findChildViewById(R.id.sheet_handle, view) as ImageView?
        if (sheetHandle != null) {
            id = R.id.sheet_text
            val sheetText = ViewBindings.findChildViewById(R.id.sheet_text, view) as TextView?
            if (sheetText != null) {
                val root = view as ConstraintLayout
                id = R.id.sheet_text_headline
                val sheetTextHeadline =
                    ViewBindings.findChildViewById(R.id.sheet_text_headline, view) as TextView?
                if (sheetTextHeadline != null) {
                    binding = StateHolder(root, sheetHandle, sheetText, root, sheetTextHeadline, 24)
                    return binding.contentLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a missing headline or content argument throw here, after the view has
        // already been created.
        headline = arguments?.getString("BUNDLE_KEY_HEADLINE")!!
        content = arguments?.getCharSequence("BUNDLE_KEY_CONTENT")!!

        (binding.quinary as TextView).text = headline
        (binding.tertiary as TextView).text = content
    }
}
