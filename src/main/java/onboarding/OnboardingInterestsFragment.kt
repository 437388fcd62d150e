/*
 * Shows an onboarding screen where the user picks interest tags from chips. It builds its view
 * binding by hand in onCreateView and fills it from screenInfo in onViewCreated. The chip adapter
 * reports each toggle to a TagSelectionListener, which edits selectedTags and updates the positive
 * button, the chips' enabled state and the background image. The binding exists only between
 * onCreateView and onDestroyView, so any code that touches binding must run in that window.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.HighlightRepository
import app.di.AppComponentImpl
import app.listeners.ClickHandler
import app.tracking3.Screen
import app.ui.widget.ChipDividerDecoration
import bindings.BannerPrimeBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.datepicker.v_2
import app.list.SelectableChipAdapter as SelectableItemAdapter
import de.calteto.android.domain.models.firebase.OnboardingTag
import de.calteto.getpodcast.R
import ui.actions.SelectableChip
import utils.AndroidUtils

internal class OnboardingInterestsFragment : OnboardingScreenFragment() {

  private var _binding: BannerPrimeBinding? = null

  /**
   * Throws NullPointerException if read before onCreateView has succeeded or after onDestroyView.
   */
  internal val binding get() = _binding!!

  internal lateinit var presenter: HighlightRepository

  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  internal val selectedTags = ArrayList<OnboardingTag>()

  override fun getScreenType(): Screen = Screen.ONBOARDING_INTERESTS

  override fun injectDependencies(component: AppComponentImpl) {
    preferences = component.preferences.get()
    // The cast throws ClassCastException if the component supplies another type.
    presenter = component.highlightsRepository.get() as HighlightRepository
  }

  override fun getContentView2() = binding.headline

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.screen_onboarding_interests, container, false)
    // look up each required view; the id of the first missing one is reported
    var id = R.id.onboarding_interest_background
    // Each lookup runs only if the previous view was found, and id is advanced before it, so on
    // failure id names the view that was missing.
    val background = AndroidUtils.findChildViewById<ImageView>(R.id.onboarding_interest_background, view)
    if (background != null) {
      id = R.id.onboarding_interest_button_negative
      val negativeButton = AndroidUtils.findChildViewById<AppCompatButton>(R.id.onboarding_interest_button_negative, view)
      if (negativeButton != null) {
        id = R.id.onboarding_interest_button_positive
        val positiveButton = AndroidUtils.findChildViewById<AppCompatButton>(R.id.onboarding_interest_button_positive, view)
        if (positiveButton != null) {
          id = R.id.onboarding_interest_headline
          val headline = AndroidUtils.findChildViewById<TextView>(R.id.onboarding_interest_headline, view)
          if (headline != null) {
            id = R.id.onboarding_interest_list
            val list = AndroidUtils.findChildViewById<RecyclerView>(R.id.onboarding_interest_list, view)
            if (list != null) {
              id = R.id.onboarding_interest_list_header
              val listHeader = AndroidUtils.findChildViewById<TextView>(R.id.onboarding_interest_list_header, view)
              if (listHeader != null) {
                id = R.id.onboarding_interest_logo
                val logo = AndroidUtils.findChildViewById<ImageView>(R.id.onboarding_interest_logo, view)
                if (logo != null) {
                  // The inflated root must be a ConstraintLayout, or this cast throws.
                  _binding = BannerPrimeBinding(view as ConstraintLayout, background, negativeButton, positiveButton,
                      headline, list, listHeader, logo, 12)
                  return binding.root
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // set text
    screenInfo.apply {
      // Each text is replaced only when screenInfo supplies a non-blank value; null or blank keeps
      // the text from the layout.
      headline?.let {
        if (!it.isBlank()) {
          binding.headline.text = screenInfo.headline
        }
      }
      description?.let {
        if (!it.isBlank()) {
          binding.description.text = screenInfo.description
        }
      }
      skip?.let {
        if (!it.isBlank()) {
          binding.negativeButton.text = screenInfo.skip
        }
      }
    }

    // set listeners
    binding.positiveButton.apply {
      // Starts as a progress label: with a minSelectCount of 3, x_of_y is formatted with 0 and 3.
      // TagSelectionListener replaces this label as tags are picked.
      text = getString(R.string.x_of_y, INITIAL_SELECTED_COUNT, screenInfo.minSelectCount)
      setOnClickListener(ClickHandler(7, this@OnboardingInterestsFragment, this))
    }
    binding.negativeButton.setOnClickListener(v_2(this, 24))

    binding.list.apply {
      layoutManager = FlexboxLayoutManager(this@OnboardingInterestsFragment.context)
      // A negative index appends the decoration after any already added.
      addItemDecoration(ChipDividerDecoration(), -1)
    }
    // Every chip starts unselected and carries the tag name, which TagSelectionListener matches to
    // find the OnboardingTag again.
    binding.list.adapter = SelectableItemAdapter(screenInfo.onboardingTags.map { SelectableChip(it.getName(), false, it.getName(), "tags") },
        TagSelectionListener(this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view references so the destroyed view is not kept; binding throws after this.
    _binding = null
  }

  companion object {

    const val INITIAL_SELECTED_COUNT = 0
  }
}
