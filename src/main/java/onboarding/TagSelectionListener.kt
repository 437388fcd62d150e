/*
 * Keeps the interests screen's selectedTags in step with chip toggles and shows the count in the
 * UI. The count drives the positive button's state and label, whether more chips can be chosen,
 * and the background image. Each tag is found by matching the chip's mTitle to a tag name.
 */
package onboarding

import androidx.core.content.ContextCompat
import app.list.SelectableChipAdapter as SelectableItemAdapter
import de.calteto.getpodcast.R
import app.listeners.FilterListener
import ranges.StringUtils
import ui.actions.SelectableChip

internal class TagSelectionListener(val fragment: OnboardingInterestsFragment) : FilterListener {

  override fun onFilterAdded(chip: SelectableChip) {

    with(fragment) {
      val currentSelection = selectedTags

      // first throws NoSuchElementException if no tag has this name; with duplicate names, the
      // earliest tag is used.
      val tag = screenInfo.onboardingTags.first { it.getName() == chip.mTitle }
      currentSelection.add(tag)

      // With minSelectCount 3 and maxSelectCount 5, the third pick enables the button and the
      // fifth disables further chips. While below the minimum, only the label changes here.
      if (currentSelection.size >= screenInfo.minSelectCount) {
        binding.positiveButton.apply {
          isEnabled = true
          text = StringUtils.orDefault(screenInfo.cta, getString(R.string.next))
        }
      } else {
        binding.positiveButton.text = getString(R.string.x_of_y, currentSelection.size, screenInfo.minSelectCount)
      }

      if (currentSelection.size >= screenInfo.maxSelectCount) {
        val adapter = (binding.list.adapter as SelectableItemAdapter)
        adapter.chipsEnabled = false
      }

      updateSelectionIcon(currentSelection.size)
    }
  }

  override fun onFilterRemoved(chip: SelectableChip) {

    with(fragment) {
      val currentSelection = selectedTags

      val tag = screenInfo.onboardingTags.first { it.getName() == chip.mTitle }
      // remove drops one matching entry. Going from 5 back to 4 of max 5 re-enables the chips, and
      // falling below the minimum disables the button.
      currentSelection.remove(tag)

      if (currentSelection.size < screenInfo.minSelectCount) {
        binding.positiveButton.apply {
          isEnabled = false
          text = getString(R.string.x_of_y, currentSelection.size, screenInfo.minSelectCount)
        }
      }
      if (currentSelection.size < screenInfo.maxSelectCount) {
        val adapter = (binding.list.adapter as SelectableItemAdapter)
        adapter.chipsEnabled = true
      }

      updateSelectionIcon(currentSelection.size)
    }
  }

  fun updateSelectionIcon(selectedCount: Int) {
    // Counts of five and above share the last image.
    val resId = when (selectedCount) {
      0 -> R.drawable.img_interests_0
      1 -> R.drawable.img_interests_1
      2 -> R.drawable.img_interests_2
      3 -> R.drawable.img_interests_3
      4 -> R.drawable.img_interests_4
      else -> R.drawable.img_interests_5
    }

    val image = ContextCompat.getDrawable(fragment.requireContext(), resId)
    fragment.binding.background.setImageDrawable(image)
  }
}
