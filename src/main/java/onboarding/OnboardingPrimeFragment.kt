package onboarding

import de.calteto.android.appbase.ui.screen.PrimeLayer
import listeners.OnboardingListener

/**
 * The prime step of the onboarding: the app's prime screen shown inside OnboardingActivity (which
 * then shows its close button). Closing it, or finishing a purchase, moves on to the next step
 * instead of finishing the activity.
 */
internal class OnboardingPrimeFragment : PrimeLayer() {

  override fun closeActivity() {
    // The host context must implement OnboardingListener, as for the other onboarding steps.
    (requireActivity() as OnboardingListener).showNextStep()
  }
}
