/*
 * Base for onboarding screens: it reads the OnboardingScreen record that each screen shows from
 * its arguments, and keeps the host as an OnboardingListener from onAttach.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper
import app.ui.fragments.DefaultScreenFragment
import de.calteto.android.domain.models.firebase.OnboardingScreen
import listeners.OnboardingListener
import utils.AndroidUtils

internal abstract class OnboardingScreenFragment : DefaultScreenFragment() {

  internal lateinit var listener: OnboardingListener

  lateinit var screenInfo: OnboardingScreen

  @CallSuper
  override fun readArguments(arguments: Bundle?) {
    arguments?.let { bundle ->
      bundle.classLoader = OnboardingScreen::class.java.classLoader
      screenInfo = AndroidUtils.getParcelableCompat(bundle, "BUNDLE_KEY_SCREEN", OnboardingScreen::class.java)
          ?: throw java.lang.IllegalArgumentException("Bundle did not contain value for {BUNDLE_KEY_SCREEN}")
    }
  }

  final override val isVisibleToUser = true

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Throws ClassCastException if the host does not implement OnboardingListener.
    listener = context as OnboardingListener
  }
}
