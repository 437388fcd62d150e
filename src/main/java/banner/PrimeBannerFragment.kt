/*
 * Inflates the decorated prime banner layout and checks that each required child view exists, in a
 * fixed order. It then builds a BannerPrimeBinding from those views and keeps it for as long as
 * the view exists. onViewCreated passes the binding's root and button to setupView, which adds the
 * gradient text and the click handling. onDestroyView clears the binding, so it is only valid
 * between onCreateView and onDestroyView.
 */
package banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import de.calteto.getpodcast.R
import databinding.BannerPrimeBinding
import util.ViewUtils

class PrimeBannerFragment : BannerBaseFragment() {

    companion object

    private var binding: BannerPrimeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.banner_prime_decorated, container, false)

        // Looks up each required child view; the id of the first missing one is reported
        var missingId = R.id.banner_prime_background
        // missingId is set before each lookup, so when a lookup returns null it names that view.
        // For example, if the background is found but its line is not, the exception reports
        // banner_prime_background_line.
        val background = ViewUtils.findChildViewById(R.id.banner_prime_background, view) as AppCompatImageView?
        if (background != null) {
            missingId = R.id.banner_prime_background_line
            val backgroundLine = ViewUtils.findChildViewById(R.id.banner_prime_background_line, view)
            if (backgroundLine != null) {
                missingId = R.id.banner_prime_button
                val primeButton = ViewUtils.findChildViewById(R.id.banner_prime_button, view) as MaterialButton?
                if (primeButton != null) {
                    missingId = R.id.banner_prime_subtext
                    val subtext = ViewUtils.findChildViewById(R.id.banner_prime_subtext, view) as AppCompatTextView?
                    if (subtext != null) {
                        missingId = R.id.banner_prime_text
                        val text = ViewUtils.findChildViewById(R.id.banner_prime_text, view) as AppCompatTextView?
                        if (text != null) {
                            // The inflated root itself must be a ConstraintLayout, or this cast
                            // throws. It is passed to the binding twice, once as the root and once
                            // as a field.
                            val layout = view as ConstraintLayout
                            missingId = R.id.prime_banner_mockup
                            val mockup = ViewUtils.findChildViewById(R.id.prime_banner_mockup, view) as AppCompatImageView?
                            if (mockup != null) {
                                val newBinding = BannerPrimeBinding(layout, background, backgroundLine, primeButton, subtext, text, layout, mockup, 10)
                                binding = newBinding

                                val root: View = newBinding.root
                                // Wraps the inflated layout params in FlexboxLayout.LayoutParams
                                // built from them, keeping the root's size settings.
                                root.layoutParams = FlexboxLayout.LayoutParams(root.layoutParams)

                                return root
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is non-null here because onCreateView assigned it before returning the view.
        val layout = binding!!.root
        val button = binding!!.bannerPrimeButton as MaterialButton
        setupView(layout, button)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references held by the binding once the view is destroyed.
        binding = null
    }
}
