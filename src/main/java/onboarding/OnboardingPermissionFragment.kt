/*
 * Shows one onboarding screen asking for either the location or the notification permission,
 * chosen from the screen id in its arguments. readArguments must run before getScreenType or
 * onViewCreated, since both read type. The launcher is registered in onAttach and its result goes
 * to handlePermissionResult. Texts come from screenInfo, with built-in string resources as
 * fallbacks. Whatever the user answers, the host activity is told to show the next screen.
 */
package onboarding

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.di.AppComponentImpl
import app.di.Preconditions
import app.listeners.ClickHandler
import app.notification.PlaybackNotificationManager
import app.tracking3.Screen
import de.calteto.android.appbase.ui.activities.OnboardingActivity
import de.calteto.android.domain.models.firebase.OnboardingPermission
import de.calteto.getpodcast.R
import layouts.FragmentBinding
import ranges.StringUtils
import utils.AndroidUtils

internal class OnboardingPermissionFragment : OnboardingScreenFragment() {

  private var _binding: FragmentBinding? = null

  /**
   * Throws NullPointerException while _binding is null, that is, until onCreateView has succeeded.
   */
  internal val binding get() = _binding!!

  internal lateinit var notificationController: PlaybackNotificationManager

  /**
   * Set in readArguments; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var type: OnboardingPermission

  private lateinit var permissionLauncher: ActivityResultLauncher<String>

  /**
   * Any type other than LOCATION is reported as the notifications screen.
   */
  override fun getScreenType(): Screen =
    if (type == OnboardingPermission.LOCATION) Screen.ONBOARDING_LOCATION else Screen.ONBOARDING_NOTIFICATIONS

  override fun injectDependencies(component: AppComponentImpl) {
    preferences = component.preferences.get()
    notificationController = component.networkStateMonitor.get() as PlaybackNotificationManager
  }

  override fun readArguments(arguments: Bundle?) {
    // Must come first, because super sets screenInfo, whose id picks the type below.
    super.readArguments(arguments)

    // With a null bundle, type stays unset and any later read of it throws.
    arguments?.let {
      type = OnboardingPermission.from(screenInfo.id)

      if (type == OnboardingPermission.NOTIFICATIONS) {
        // Throws IllegalStateException when a notification screen arrives but
        // Preconditions.requiresNotificationPermission() is false, so such screens must be removed
        // before this fragment is built.
        check(Preconditions.requiresNotificationPermission()) { "Notification permission screen not filtered during validation" }
      }
    }
  }

  override fun getContentView2() = binding.headline

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // AndroidX allows registration only before the fragment is created, and onAttach meets that
    // rule. The callback receives whether the permission was granted.
    permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      handlePermissionResult(this, isGranted)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.screen_onboarding_permission, container, false)
    // look up each required view; the id of the first missing one is reported
    var id = R.id.onboarding_permission_background
    val background = AndroidUtils.findChildViewById<ImageView>(R.id.onboarding_permission_background, view)
    if (background != null) {
      id = R.id.onboarding_permission_button_negative
      val negativeButton = AndroidUtils.findChildViewById<AppCompatButton>(R.id.onboarding_permission_button_negative, view)
      if (negativeButton != null) {
        id = R.id.onboarding_permission_button_positive
        val positiveButton = AndroidUtils.findChildViewById<AppCompatButton>(R.id.onboarding_permission_button_positive, view)
        if (positiveButton != null) {
          id = R.id.onboarding_permission_description
          val description = AndroidUtils.findChildViewById<TextView>(R.id.onboarding_permission_description, view)
          if (description != null) {
            id = R.id.onboarding_permission_headline
            val headline = AndroidUtils.findChildViewById<TextView>(R.id.onboarding_permission_headline, view)
            if (headline != null) {
              // The inflated root must be a ConstraintLayout, or this cast throws.
              _binding = FragmentBinding(view as ConstraintLayout, background, negativeButton, positiveButton,
                  description, headline, 10)
              return binding.root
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

    // Only LOCATION gets the location texts and permission; every other type takes the
    // notification branch.
    if (type == OnboardingPermission.LOCATION) {
      binding.background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_permission_location, null))
      binding.positiveButton.apply {
        text = StringUtils.orDefault(screenInfo.cta, getString(R.string.give_permission_location))
        setOnClickListener { permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION) }
      }
      binding.headline.text = StringUtils.orDefault(screenInfo.headline, getString(R.string.permission_location_headline))
      binding.description.text = StringUtils.orDefault(screenInfo.description, getString(R.string.permission_location_description))
    } else {
      binding.background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_permission_push, null))
      binding.positiveButton.apply {
        // A null or blank cta falls back to the built-in notification label.
        text = if (screenInfo.cta.isNullOrBlank()) getString(R.string.give_permission_notifications) else screenInfo.cta
        setOnClickListener { permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
      }
      // Only the notification branch relabels the negative button; the location screen keeps the
      // layout's text.
      binding.negativeButton.text = StringUtils.orDefault(screenInfo.skip, getString(R.string.no_thanks))
      binding.headline.text = StringUtils.orDefault(screenInfo.headline, getString(R.string.permission_notification_headline))
      binding.description.text = StringUtils.orDefault(screenInfo.description, getString(R.string.permission_notification_description))
    }

    binding.negativeButton.setOnClickListener(ClickHandler(8, this, type))
  }

  companion object {

    const val DEFAULT_INDEX = 0

    /**
     * Runs for both granted and denied results. A granted notification permission also informs
     * notificationController, and then the activity always moves on. Throws ClassCastException if
     * the attached listener is not an OnboardingActivity.
     */
    internal fun handlePermissionResult(fragment: OnboardingPermissionFragment, isGranted: Boolean) {
      if (fragment.type == OnboardingPermission.NOTIFICATIONS && isGranted) {
        fragment.notificationController.onPermissionGranted()
      }
      (fragment.listener as OnboardingActivity).showNextScreen()
    }
  }
}
