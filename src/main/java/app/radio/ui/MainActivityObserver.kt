/*
 * Observes several data streams for MainActivity through a single function object, where the
 * constructor's type number decides how each emitted value is read: 0 for sleep-timer
 * milliseconds, 1 for player ad states, 2 for prime states and any other number for media playback
 * states. Each branch casts the value to the type it expects and then acts on the activity
 * directly, by stopping playback, changing orientation, rebuilding the bottom navigation menu or
 * showing messages. Nothing is stored between calls, because all state lives in the activity, its
 * binding and its preferences. Feeding an instance values of another type makes its cast throw.
 */
package app.radio.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import app.cast.CastContextProvider
import app.data.PlayerAdState
import analytics.AnalyticsEvent
import app.prime.PrimeState
import app.tracking.events.AnalyticsTracker
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.internal.cast.j0_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.calteto.android.player.playback.MediaControllerHelper
import de.calteto.getpodcast.R
import logging.Logging

/**
 * Implements the one-argument function type, so an instance can be passed anywhere an (Any?) ->
 * Unit observer is expected. The type number is fixed for each instance.
 */
internal class MainActivityObserver(
    private val  mainActivity: MainActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                // sleep timer updates, -1 means the timer has run out
                val millis = (o as Number).toLong()
                Logging.logger.run {
                    tag("MainActivity")
                    debug("Sleeptimer onChanged called with millis = [%d]", millis)
                }
                // -1 signals that the timer has expired: playback stops and the timer display
                // resets to 0. Any other value, for example 90000, is passed on unchanged as the
                // remaining time.
                if (millis == -1L) {
                    MediaControllerHelper.stopPlayback(mainActivity)
                    mainActivity.updateSleepTimer(0L)
                } else {
                    mainActivity.updateSleepTimer(millis)
                }
            }
            1 -> {
                // ad state updates
                val adState = o as PlayerAdState?
                Logging.logger.run {
                    tag("MainActivity")
                    warn("getAdStateUpdates change -> [%s]", adState)
                }
                // A null ad state is logged but otherwise ignored.
                if (adState != null) {
                    // Branching uses the enum's ordinal position rather than named constants, so
                    // reordering PlayerAdState's entries changes which branch runs.
                    when (adState.ordinal) {
                        1 -> {
                            // keep the current screen orientation while the ad is shown
                            Logging.logger.debug("lockOrientation called")
                            // The configuration orientation tells portrait from landscape, and the
                            // display rotation tells upright from turned over. Together they pick
                            // one of four fixed orientations: for example, ROTATION_270 with a
                            // landscape configuration selects REVERSE_LANDSCAPE.
                            val orientation = mainActivity.resources.configuration.orientation
                            val rotation =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && mainActivity.display != null) {
                                    mainActivity.display!!.rotation
                                } else {
                                    (mainActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                                        .defaultDisplay.rotation
                                }
                            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                                // Orientation values other than portrait and landscape, such as
                                // ORIENTATION_UNDEFINED, leave the requested orientation
                                // unchanged.
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    j0_2.Y(mainActivity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    j0_2.Y(mainActivity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                }
                            } else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    j0_2.Y(mainActivity, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    j0_2.Y(mainActivity, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                                }
                            }
                        }
                        // Ordinal 2 only records a pre-roll analytics event and leaves the
                        // orientation as it is.
                        2 -> mainActivity.pageStore.onEvent(AnalyticsEvent.EVENT_PRE_ROLL, "pre-roll-shown")
                        else -> {
                            // release the orientation again
                            if (mainActivity.resources.getBoolean(R.bool.portrait_only)) {
                                j0_2.Y(mainActivity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            } else {
                                j0_2.Y(mainActivity, ActivityInfo.SCREEN_ORIENTATION_USER)
                            }
                        }
                    }
                }
            }
            2 -> {
                // prime state updates, rebuild the bottom bar when its prime entry does not fit the state
                val primeState = o as PrimeState?
                Logging.logger.run {
                    tag("MainActivity")
                    verbose("getPrimeUpdates onChanged: {%s}", primeState)
                }
                val bottomNavigation = mainActivity.binding.bottomNavigation as BottomNavigationView
                // An empty menu is inflated without looking at the state. Otherwise the item at
                // index 2 is checked, and the menu is rebuilt when "that item is the prime item"
                // differs from "state is not YES". For example, state YES with item 2 equal to
                // host_item_prime gives true != false, so the menu is cleared and inflated again.
                // Index 2 requires at least three items.
                if (!bottomNavigation.menu.hasVisibleItems()) {
                    bottomNavigation.inflateMenu(R.menu.menu_bottombar_getpodcast)
                } else if ((bottomNavigation.menu.getItem(2).itemId == R.id.host_item_prime)
                    != (primeState != PrimeState.YES)
                ) {
                    // Clearing first keeps inflateMenu from appending a second copy of the items.
                    bottomNavigation.menu.clear()
                    bottomNavigation.inflateMenu(R.menu.menu_bottombar_getpodcast)
                }
            }
            else -> {
                // Any type number other than 0, 1 or 2 is treated as a playback-state stream, and
                // a null update does nothing.
                val update = o as PlaybackStateCompat?

                if (update != null) {
                    Logging.logger.verbose("handleStateUpdate with update = {%s}", update)

                    // Any non-null playback update makes both the pager and the player container
                    // visible. The checks avoid setting visibility again when it is already
                    // VISIBLE.
                    val bottomLevelContainer = mainActivity.binding.viewPager as ViewPager2
                    if (bottomLevelContainer.visibility != View.VISIBLE) {
                        bottomLevelContainer.visibility = View.VISIBLE
                    }
                    val playerContainer: FragmentContainerView =
                        mainActivity.binding.fragmentContainer as FragmentContainerView
                    if (playerContainer.visibility != View.VISIBLE) {
                        playerContainer.visibility = View.VISIBLE
                    }

                    // Check for mute first
                    if (update.state == PlaybackStateCompat.STATE_PLAYING && MediaControllerHelper.isActivityPlaying(
                            mainActivity
                        )
                    ) {
                        // Playing while the music stream volume is zero means the user hears nothing
                        val castContext: CastContext? = CastContextProvider.getCastContext(mainActivity)
                        // Mute detection runs only when the cast state is not connected or no cast
                        // devices are available. A null CastContext is treated the same as not
                        // connected.
                        if (castContext == null || castContext.castState == CastState.NOT_CONNECTED
                            || castContext.castState == CastState.NO_DEVICES_AVAILABLE
                        ) {

                            // no cast active yet
                            val audioManager =
                                mainActivity.getSystemService(AudioManager::class.java)
                            // A missing AudioManager counts as not muted, so no message is shown.
                            val mute = audioManager != null
                                    && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                            // The recent-notification check and setNotifiedMute below work
                            // together, so repeated PLAYING updates while muted do not show the
                            // message again.
                            if (mute && !mainActivity.preferences
                                    .hasNotifiedMuteRecently()
                            ) {
                                // The binding's root must be a CoordinatorLayout, otherwise the
                                // cast fails when the message would be shown.
                                val text: String =
                                    mainActivity.getString(R.string.player_notification_seems_muted)
                                j0_2.S(mainActivity.binding.root as CoordinatorLayout, 0, text).show()
                                // remember the notification so it is not repeated right away
                                mainActivity.preferences.setNotifiedMute()
                            }
                        }
                    } else if (update.state == PlaybackStateCompat.STATE_ERROR) {
                        // Errors are handled only while a MediaControllerCompat is attached to the
                        // activity; otherwise the error update is dropped without any message.
                        val mediaControllerCompat = MediaControllerCompat.getMediaController(mainActivity)
                        if (mediaControllerCompat != null) {
                            // we got an error, determine the error
                            if (PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED == update.errorCode) {
                                // A premium-required error shows no message here. It is tracked
                                // with false and marked as handled in the playback session.
                                AnalyticsTracker.trackPrimeCampaignAdFreeStation(mainActivity, false)
                                // mark the premium requirement as handled
                                mainActivity.playerViewModel.playbackSession.setPremiumStateHandled()
                            } else {
                                // Debug mode shows the raw code and message, while all other cases
                                // get the generic resource text.
                                val text =
                                    if (mainActivity.preferences.isDebugMode()) {
                                        val errorCode = update.errorCode
                                        // Codes 0 to 11 map to the names of the
                                        // PlaybackStateCompat ERROR_CODE constants. For example,
                                        // code 3 becomes ERROR_CODE_AUTHENTICATION_EXPIRED[3], and
                                        // any code outside that range becomes Unknown[code].
                                        val errorName = when (errorCode) {
                                            0 -> "ERROR_CODE_UNKNOWN_ERROR[$errorCode]"
                                            1 -> "ERROR_CODE_APP_ERROR[$errorCode]"
                                            2 -> "ERROR_CODE_NOT_SUPPORTED[$errorCode]"
                                            3 -> "ERROR_CODE_AUTHENTICATION_EXPIRED[$errorCode]"
                                            4 -> "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED[$errorCode]"
                                            5 -> "ERROR_CODE_CONCURRENT_STREAM_LIMIT[$errorCode]"
                                            6 -> "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED[$errorCode]"
                                            7 -> "ERROR_CODE_NOT_AVAILABLE_IN_REGION[$errorCode]"
                                            8 -> "ERROR_CODE_CONTENT_ALREADY_PLAYING[$errorCode]"
                                            9 -> "ERROR_CODE_SKIP_LIMIT_REACHED[$errorCode]"
                                            10 -> "ERROR_CODE_ACTION_ABORTED[$errorCode]"
                                            11 -> "ERROR_CODE_END_OF_QUEUE[$errorCode]"
                                            else -> "Unknown[$errorCode]"
                                        }
                                        // String.format uses the default locale, and %s prints a
                                        // null error message as the text null.
                                        String.format(
                                            "StreamError: code = [%s], message = [%s]",
                                            errorName,
                                            update.errorMessage
                                        )
                                    } else mainActivity.resources.getString(R.string.stream_error_text_generic)
                                j0_2.S(mainActivity.binding.root as CoordinatorLayout, 0, text).show()
                            }
                        }
                    }
                }
            }
        }
    }
}
