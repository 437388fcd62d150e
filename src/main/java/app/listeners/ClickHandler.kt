/*
 * Routes a click to one branch chosen by the action code, then reads target and payload through
 * casts specific to that code. Branches forward a snackbar action and then dismiss it, handle
 * tooltip balloons and consent action buttons, open station or podcast details from the carousel
 * and lists, and run the onboarding interest and permission steps with analytics. Others save an
 * alarm time, handle the ad-free teaser, open a link in a browser and handle promo banner clicks.
 * Any code outside 0 to 11 falls to the promo banner branch. A target or payload of the wrong type
 * throws ClassCastException only when clicked, not at construction.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.ads.AdListener
import app.ads.CustomTemplatePromoAd
import app.analytics.Analytics
import callbacks.FilterListener
import app.data.AppSettings
import app.deeplink.DeepLinkEventListener
import app.episodelist.CarouselAdapter
import app.episodelist.StationListAdapter
import app.feedback.PromoBanner
import app.promo.PromoEventHandler
import app.teaser.carousel.AdFreeStationsFragment
import app.tracking3.TrackingEvent
import app.ui.widget.ExpandableInfoView
import device.DeviceUtils
import com.google.android.gms.internal.ads.n00
import com.google.android.gms.internal.measurement.m4_2
import com.skydoves.balloon.Balloon
import com.lorrefen.cmplibrary.core.layout.model.ActionButton
import com.lorrefen.cmplibrary.core.layout.model.ActionButtonKt
import app.radio.ui.MainActivity
import de.calteto.android.appbase.ui.activities.OnboardingActivity
import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.StaticStationListSystemName
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.TeaserCarouselConfig
import de.calteto.android.domain.models.UiListItem
import de.calteto.android.domain.models.firebase.OnboardingPermission
import de.calteto.getpodcast.R
import de.calteto.getpodcast.ui.GetPodcastActivity
import onboarding.OnboardingInterestsFragment
import onboarding.OnboardingPermissionFragment
import app.tracking.events.AnalyticsTracker
import java.util.Locale

class ClickHandler(
    val action: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // options is read once per click and passed as navigation options only by branches 5, 6
        // and 10.
        val options = m4_2.d
        when (action) {
            0 -> {
                val tracker = target as com.google.android.material.snackbar.Snackbar
                val originalListener = payload as View.OnClickListener
                // The wrapped listener runs before dispatchDismiss, so the caller's action
                // completes before the dismiss is dispatched.
                originalListener.onClick(v)
                com.google.android.material.snackbar.SnackbarAccess.dispatchDismiss(tracker, 1)
            }

            1 -> {
                // Branches 1 and 2 both start with ac.a_2.z(target); only branch 2 goes on to use
                // the balloon.
                ac.a_2.z(target)
                payload as Balloon
            }

            2 -> {
                ac.a_2.z(target)
                val balloon = payload as Balloon
                // The balloon is dismissed only when dismissWhenOverlayClicked returns true;
                // otherwise nothing more happens.
                if (com.skydoves.balloon.BalloonAccess.dismissWhenOverlayClicked(balloon)) {
                    balloon.dismiss()
                }
            }

            3 -> ActionButtonKt.a(
                target as (ActionButton) -> Unit,
                payload as ActionButton,
                v
            )

            4 -> {
                val adapter = target as CarouselAdapter
                val station = payload as UiListItem
                // The carousel category is computed once and feeds both the opening call and the
                // listener callback below.
                val category = adapter.preferences.autostartStation.carousel()
                val context = adapter.context
                // Opens the station or podcast only when the adapter's context is a DeepLinkEventListener.
                // That context must also cast to MainActivity and GetPodcastActivity.
                if (context is DeepLinkEventListener) {
                    val activity = context as MainActivity
                    val playable = station as Playable
                    // Only STATION types go to the station detail destination; every other type is
                    // opened as a podcast by its identifier slug.
                    if (playable.type == PlayableType.STATION) {
                        activity.navigateToHostWithBundle(
                            R.id.nav_fragment_station_detail,
                            m4_2.d(playable.identifier, category, true, false, false)
                        )
                    } else {
                        val identifierSlug = playable.identifier.identifierSlug
                        (activity as GetPodcastActivity).openPlayable(
                            identifierSlug,
                            PlayableType.PODCAST,
                            category,
                            false,
                            true
                        )
                    }
                }
                // Runs whether or not the context matched above, so the listener hears the click
                // even when nothing was opened; a null listener skips it.
                adapter.listener?.onPlayableClicked(category)
            }

            5 -> {
                val preferences = target as AppSettings?
                val actions = payload as FilterListener?
                if (v.tag is Playable) {
                    val target = v.tag as Playable
                    val category = preferences!!.autostartStation.carousel()
                    // Navigates before notifying actions, the reverse of branch 6, and passes
                    // false where branch 6 passes isPrimeOnly.
                    androidx.navigation.Navigation.findNavController(v).navigate(
                        R.id.nav_fragment_station_detail,
                        m4_2.d(target.identifier, category, true, false, false),
                        options
                    )
                    if (actions != null) {
                        actions.onPlayableClicked(category)
                    }
                }
            }

            6 -> {
                val adapter = target as StationListAdapter
                val preferences = payload as AppSettings?
                if (v.tag is Playable) {
                    val target = v.tag as Playable
                    val category = preferences!!.autostartStation.list()
                    // Here the list category is used, and the listener is notified before
                    // navigation starts.
                    adapter.itemActions?.onPlayableClicked(category)
                    androidx.navigation.Navigation.findNavController(v).navigate(
                        R.id.nav_fragment_station_detail,
                        m4_2.d(target.identifier, category, true, false, target.isPrimeOnly),
                        options
                    )
                }
            }

            7 -> {
                val fragment = target as OnboardingInterestsFragment
                val continueButton = payload as AppCompatButton
                val repository = fragment.presenter
                val selectedTags = fragment.selectedTags
                // Interests are merged with the screen's minimum station and podcast discover list
                // counts before the next onboarding step is shown, and analytics is sent
                // afterwards.
                repository.mergeUserInterests(
                    selectedTags,
                    fragment.screenInfo.minStationDiscoverLists,
                    fragment.screenInfo.minPodcastDiscoverLists
                )
                (fragment.listener as OnboardingActivity).showNextStep()
                val context = continueButton.context
                // With three selected tags this logs one trackInterestsSelected call holding three
                // ids, then three select_interest events, then one button press.
                val interestIds = selectedTags.map { it.getId() }
                AnalyticsTracker.logMethod("trackInterestsSelected", interestIds)
                val bundle = Bundle()
                // One event per selected interest, reusing the same bundle
                for (interestId in interestIds) {
                    // putString overwrites the same key, so each event carries only the current
                    // id.
                    bundle.putString("interest_id", interestId)
                    Analytics.logEvent(context, "select_interest", bundle)
                }
                AnalyticsTracker.trackButtonPressed(
                    continueButton.context,
                    TrackingEvent.ONBOARDING_INTERESTS_ACCEPT
                )
            }

            8 -> {
                val fragment = target as OnboardingPermissionFragment
                val permission = payload as OnboardingPermission
                (fragment.listener as OnboardingActivity).showNextStep()
                // Only LOCATION maps to the location skip event; any other permission is logged as
                // a notifications skip.
                val trackingEvent: TrackingEvent =
                    if (permission == OnboardingPermission.LOCATION) TrackingEvent.ONBOARDING_LOCATION_SKIP else TrackingEvent.ONBOARDING_NOTIFICATIONS_SKIP
                AnalyticsTracker.trackButtonPressed(fragment.context, trackingEvent)
            }

            9 -> {
                val fragment = target as AlarmClockFragment
                val picker = payload as com.google.android.material.timepicker.MaterialTimePicker
                val viewModel = fragment.getAlarmClockViewModel()
                // The picker's hour and minute are read at click time and saved together.
                val hour = picker.hour
                val minute = picker.minute
                viewModel.domain.saveAlarmTime(hour, minute)
            }

            10 -> {
                val fragment = target as AdFreeStationsFragment
                val carousel_config = payload as TeaserCarouselConfig
                // The teaser is deactivated before either outcome.
                fragment.setTeaserActive(false)
                val headline = carousel_config.headline
                // Ad-free users go to the full station list with the remote ad-free list name and
                // the teaser headline; others see the prime offer instead.
                if (DeviceUtils.isAdFree()) {
                    val fragmentView = fragment.requireView()
                    androidx.navigation.Navigation.findNavController(fragmentView).navigate(
                        R.id.nav_fragment_station_default_full,
                        m4_2.c(
                            StaticStationListSystemName.STATIONS_REMOTE_AD_FREE,
                            false,
                            headline
                        ),
                        options
                    )
                } else {
                    fragment.showPrimeOffer()
                }
            }

            11 -> {
                val view = target as ExpandableInfoView
                val url = payload as String?
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Only ActivityNotFoundException is caught, which happens when no app handles the
                // view intent; the failure is logged with the url, and other exceptions propagate.
                try {
                    view.context.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    n00.d(String.format(Locale.ROOT, "Unable to open Browser for target [%s]", url))
                }
            }

            else -> {
                val banner = target as PromoBanner
                val data = payload as CustomTemplatePromoAd
                val openPrime = data.primeNative
                val headline = data.description
                val weblink = data.webviewLink
                val promoListener = banner.promoEventListener
                // primeNative takes precedence and launches with true, then openIn launches with
                // false, and otherwise the link opens as a view intent. Both listener paths need a
                // non-null listener, so primeNative set with no listener ends in the view intent.
                // The ad listener is notified after whichever path ran.
                if (openPrime && promoListener != null) {
                    (promoListener as PromoEventHandler).launchUrl(weblink, headline, true)
                } else if (data.openIn && banner.promoEventListener != null) {
                    (banner.promoEventListener as PromoEventHandler).launchUrl(weblink, headline, false)
                } else {
                    banner.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(weblink)))
                }
                (data.adListener as AdListener).onAdClicked()
            }
        }
    }
}
