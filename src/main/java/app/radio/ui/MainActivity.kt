/*
 * Hosts the app's navigation pages, bottom bar, sticky player and sliding full screen player, and
 * routes intents, back presses, playback checks and navigation requests to the page held in
 * activePage. onCreate takes its controllers from the application component, builds the view
 * binding by hand, restores or commits the start page and handles the launch intent. handleIntent
 * tries the intent's action first and then its data URI, retrying every second while the page
 * cannot take a deep link yet. canPlay and applyOption gate playback and heavy network work on
 * ConnectivityHelper, showing a snackbar or a wifi switch dialog when they refuse. The lifecycle
 * callbacks pair up listener, consent view, ad player view and PlayerView registrations, and the
 * panel controller is created lazily and activated in onStart.
 */
package app.radio.ui

import android.app.SearchManager
import android.app.assist.AssistContent
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import app.alarm.AlarmListener
import alarm.OfflineAlarmController
import app.analytics.Analytics
import app.data.AppSettings
import app.data.PlayerAdState
import app.deeplink.DeepLinkAction
import app.deeplink.DeepLinkEventListener
import app.deeplink.DeepLinkHandler
import app.deeplink.NavigationTarget
import app.di.ApplicationBase
import app.di.Preconditions
import app.download.DownloadController
import app.download.DownloadController as DownloadControllerImpl
import app.factory.PrimeViewModelFactoryProducer
import app.feedback.AlarmDialog
import app.feedback.DialogEventListener
import app.feedback.ExpertModeDialog
import app.feedback.WifiSwitchDownloadDialog
import app.feedback.WifiSwitchStreamDialog
import app.feedback2.AdController
import app.feedback2.ConfigHolder
import app.insets.InsetsListeners
import app.listeners.ItemSelectedListeners
import logging.Logging
import app.navigation.FragmentHostChecker
import app.navigation.HostNavigator
import app.navigation.NetworkGate
import app.network.ConnectivityHelper
import app.network.NetworkChangeListener
import answers.AnswerProvider as PageRepository
import panel.PanelState
import app.playback.session.PlaybackListener
import app.prime.PrimeRepository
import app.prime.PrimeViewModel
import app.time.Durations
import app.tracking.events.AnalyticsTracker
import app.ui.base.BaseActivity
import app.ui.HostActivity
import app.ui.fragments.FragmentObserver
import app.ui.fragments.ImageLoader
import app.ui.fragments.NavigationPageFragment
import app.ui.fragments.ScrollableModuleView
import app.ui.fragments2.FullScreenPlayerController
import app.util.ActivityUtils
import app.util.FragmentHelpers
import app.util.ViewBindings
import app.viewmodel.EpisodeViewModel
import app.viewmodel.PlayerViewModel

import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.internal.ads.n00
import com.google.android.gms.internal.ads.oe0
import com.google.android.gms.internal.ads.yo
import com.google.android.gms.internal.cast.j0_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.v_2
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.metrics.Trace
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import consent.ConsentController
import consent.ConsentStatus
import consent.ConsentUtils
import consent.ConsentViewListener
import consent.ControllerHolder

import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment
import de.calteto.android.appbase.ui.views.PrerollAdContainer
import de.calteto.android.data.utils.UrlUtils
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.download.DownloadMonitor
import de.calteto.android.player.playback.MediaControllerHelper
import de.calteto.getpodcast.R
import de.calteto.getpodcast.ui.GetPodcastActivity

import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Main activity hosting the navigation pages, the bottom bar, the [StickyPlayerFragment]
 * and the sliding full screen player panel.
 */
abstract class MainActivity : BaseActivity(), HostNavigator, NetworkGate, PlaybackListener,
    FragmentHostChecker, NetworkChangeListener, AlarmListener, DialogEventListener,
    ConsentViewListener, DeepLinkEventListener, HostActivity {

    /**
     * Assigned in onCreate from the application component; like the other lateinit controllers
     * below, reading it before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var adController: AdController

    /**
     * Cast to DownloadControllerImpl in onResume to keep the download monitor running; onStop
     * stops the DownloadMonitor service directly.
     */
    lateinit var mDownloadController: DownloadController

    /**
     * Supplies the active queue item, sleep timer state and remaining time, playback state updates
     * and the ad player view, and is handed to the full screen player controller.
     */
    lateinit var playerViewModel: PlayerViewModel

    /**
     * Used once in onCreate, where its episode repository is flagged for auto delete.
     */
    lateinit var mEpisodesViewModel: EpisodeViewModel

    /**
     * onCreate adds this activity to its listeners and onDestroy removes it again; the stop alarm
     * intent action also stops its offline alarm.
     */
    lateinit var mAlarmController: OfflineAlarmController

    /**
     * Started with this activity in onStart; onStop removes its playback observers, clears its
     * activity reference and drops its pending handler callbacks.
     */
    lateinit var mReviewController: app.review.ReviewController

    /**
     * Resolves navigation targets, opens the start page with an optional search bundle and takes
     * external data intents; its activity property is tied to this activity between onCreate and
     * onDestroy.
     */
    lateinit var mDeepLinkController: DeepLinkHandler

    /**
     * Runs MainActivityTask(this, 1) in onCreate, only on a fresh start without saved state.
     */
    lateinit var executor: Executor

    lateinit var memoryController: ConfigHolder

    /**
     * Initialised in onCreate; this activity is its consent view listener from onStart or onResume
     * until onPause, and its consent library is disposed in onDestroy.
     */
    lateinit var consentController: ConsentController

    /**
     * This activity receives its network change callbacks from onStart to onStop; canPlay,
     * applyOption, isPlayable and onNetworkChanged also query it directly.
     */
    lateinit var mConnectivityHelper: ConnectivityHelper

    lateinit var pageStore: PageRepository

    /**
     * onDestroy calls destroy() on it, so it must not be read after the activity is destroyed.
     */
    lateinit var preferences: AppSettings

    /**
     * The navigation page that is currently shown
     */
    lateinit var activePage: NavigationPageFragment

    /**
     * Built in onCreate from the views found in R.layout.activity_main; onStop checks
     * isInitialized before touching it, while the other members read it unguarded and so expect
     * onCreate to have set it.
     */
    lateinit var binding: yo

    /**
     * Keeps onShowConsentView from adding a second consent view while one is attached;
     * onRemoveConsentView resets it.
     */
    private var consentViewShown = false
    /**
     * Looked up by container id after setContentView in onCreate; it stays null when no
     * StickyPlayerFragment is found there, so every use goes through a safe call.
     */
    private var stickyPlayerFragment: StickyPlayerFragment? = null

    /**
     * Set when a host navigation was requested
     */
    var hostNavigationPending = false

    /**
     * Its listing request is launched in its own viewModelScope on every onResume.
     */
    private val primeViewModel: PrimeViewModel by viewModels(factoryProducer = PrimeViewModelFactoryProducer)

    /**
     * Bound to the looper of the thread that constructs the activity, and the !! throws if that
     * thread has none; onDestroy removes all its callbacks, which cancels pending intent retries
     * and the delayed start task.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Holds the extras of a voice search until a media controller can take them; cleared once
     * playFromSearch was called, either in handleSearchIntent or in onConnectionResult.
     */
    private var searchParams: Bundle? = null
    /**
     * The controller needs playerViewModel and binding, so it can only be built after onCreate has
     * assigned both; lazy defers construction to the first read of slidingPanelState.
     */
    private val slidingPanelStateLazy =
        lazy {
            FullScreenPlayerController(
                this@MainActivity, playerViewModel, binding.viewPager as ViewPager2,
                binding.d as LinearLayout, binding.M as SlidingUpPanelLayout
            )
        }
    /**
     * Reading this creates the controller if it does not exist yet; code that must not create it
     * checks slidingPanelStateLazy.isInitialized() or uses isSlidingPanelExpanded.
     */
    val slidingPanelState: FullScreenPlayerController
        get() = slidingPanelStateLazy.value
    /**
     * False without creating the controller when it was never used; otherwise true only when the
     * controller is active and its panel state is EXPANDED.
     */
    val isSlidingPanelExpanded: Boolean
        get() = slidingPanelStateLazy.isInitialized() &&
                slidingPanelState.active &&
                slidingPanelState.slidingPanel.panelState == PanelState.EXPANDED

    /**
     * Set as the bottom navigation item listener in onStart and removed in onStop.
     */
    @JvmField
    val bottomNavListener = ItemSelectedListeners(this, 8)

    /**
     * Registered on the fragment manager only around the default back handling in onBackPressed.
     */
    private val backStackListener = BackStackListener(this, 0)

    /**
     * Set through setAssistUrl and handed to the assistant as web URI in onProvideAssistContent;
     * null means no URI is offered.
     */
    private var assistUri: Uri? = null

    /**
     * The most recently shown no network snackbar; dismissed and cleared when the network is back
     * or the activity pauses.
     */
    private var networkSnackbar: Snackbar? = null

    /**
     * Created on first use in applyOption and reused afterwards; dismissed in onPause and when the
     * network becomes unmetered.
     */
    private var wifiDownloadDialog: WifiSwitchDownloadDialog? = null

    /**
     * Created on first use in showWifiStreamDialog and reused; each show sets the media to stream.
     */
    private var wifiStreamDialog: WifiSwitchStreamDialog? = null

    /**
     * Created once by showAlarmDialog and reused; dismissed in onPause.
     */
    private var alarmDialog: AlarmDialog? = null

    /**
     * Created once in onCreate when debug popups are enabled.
     */
    private var debugDialog: ExpertModeDialog? = null

    /**
     * Created in onCreate for the root view and used to set both bar appearances to non-light.
     */
    private var windowController: WindowInsetsControllerCompat? = null

    /**
     * Handles intents by their action first, then by their data.
     *
     * @return true if the intent could be handled in MainActivity, false otherwise
     */
    fun handleIntent(intent: Intent?): Boolean {
        // Every call, including each delayed retry, logs the intent before any check.
        val log = Logging.tree
        log.tag("MainActivity")
        log.debug("handleIntent called with: intent = [%s]", intent)

        // An intent that has data but no action is not handled: it returns false here before the
        // data branch is reached.
        if (intent == null || intent.action == null) {
            return false
        }
        val action = requireNotNull(intent.action)
        log.tag("MainActivity")
        log.debug("handleIntentByAction called with: action = [%s]", action)

        // Each named action counts as handled even if it did nothing, so the data branch never
        // runs for these actions.
        val handledByAction = when (action) {
            "WIDGET_ACTION_OPEN" -> {
                // Widget opens are only tracked when a queue item is active; the branch reports
                // true either way.
                val item = playerViewModel.getActiveQueueItem()
                if (item != null) {
                    AnalyticsTracker.trackWidgetOpen(this, Preconditions.getMediaIdentifier(item.description))
                }
                true
            }
            "de.calteto.android.ACTION_STOP_ALARM" -> {
                // The alarm is stopped first, then the alarm dialog is shown with fromAlarm false.
                mAlarmController.stopOfflineAlarm()
                showAlarmDialog(false)
                true
            }
            // Voice search: the extras are passed to the media controller's playFromSearch.
            MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH -> {
                handleSearchIntent(intent, true)
                true
            }
            // Text search: the query opens the start page through the deep link handler.
            Intent.ACTION_SEARCH -> {
                handleSearchIntent(intent, false)
                true
            }
            else -> {
                // Internal deep links: navigation targets first, then special actions
                val deepLinkHandler = mDeepLinkController
                val internalAction = intent.action!!
                var handledInternally = false
                // Internal actions are resolved only while an activity is attached to the handler
                // (assigned in onCreate before the launch intent is handled, cleared in onDestroy);
                // otherwise this branch reports false and the data branch runs.
                if (deepLinkHandler.activity != null) {
                    // Blank actions match neither enum and fall through to the unhandled log.
                    val target = if (internalAction.isBlank()) {
                        null
                    } else {
                        // The action string must equal an enum constant's name exactly; the first
                        // match wins and navigation starts without a title.
                        NavigationTarget.values().firstOrNull { it.name == internalAction }
                    }
                    if (target != null) {
                        deepLinkHandler.navigateToTarget(target, null)
                        handledInternally = true
                    } else {
                        val deepLinkAction = if (internalAction.isBlank()) {
                            null
                        } else {
                            DeepLinkAction.values().firstOrNull { it.name == internalAction }
                        }
                        // The handler's activity is cast to MainActivity here and to
                        // GetPodcastActivity below; a different activity type makes the cast throw
                        // ClassCastException.
                        if (deepLinkAction == DeepLinkAction.ACTION_DELETE_PPID) {
                            (deepLinkHandler.activity as MainActivity).requestUserDataDeletion()
                            handledInternally = true
                        } else if (internalAction == "de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS") {
                            (deepLinkHandler.activity as GetPodcastActivity).showEpisodeDownloads()
                            handledInternally = true
                        } else if (internalAction == Intent.ACTION_SEARCH) {
                            deepLinkHandler.openStartPage(null)
                            handledInternally = true
                        } else {
                            val deepLinkLog = Logging.tree
                            deepLinkLog.tag("b")
                            deepLinkLog.debug(
                                "handleInternalDeepLink called with non-handled action: [%s]",
                                internalAction
                            )
                        }
                    }
                }
                handledInternally
            }
        }

        if (handledByAction) {
            return true
        }

        // Reached only when no action branch reported true.
        Logging.tree.debug("handleIntentByCategory called with: data = [%s]", intent.data)
        if (intent.data != null) {
            val uri = intent.data
            // Each entry maps a URI to a replacement; the first key loosely equal to the intent's
            // data opens its value with ACTION_VIEW instead of the deep link handler. Keys and
            // values must be Uri, or the casts throw.
            val deepLinkExceptions = preferences.getDeepLinkExceptions()
            var handledException = false
            for ((key, value) in deepLinkExceptions) {
                if (UrlUtils.looselyEquals(key as Uri, uri)) {
                    startActivity(Intent(Intent.ACTION_VIEW, value as Uri))
                    handledException = true
                    break
                }
            }

            if (!handledException) {
                // The retry below calls handleIntent again with the same intent, so action
                // matching runs again too; it repeats once a second until the page view exists and
                // state is not saved, or until onDestroy clears the handler.
                if (activePage.view != null && !supportFragmentManager.isStateSaved) {
                    mDeepLinkController.handleExternalAction(intent)
                } else {
                    // The page view is not ready or a transaction is running, retry later
                    handler.postDelayed(
                        Runnable {
                            handleIntent(intent)
                        },
                        TimeUnit.SECONDS.toMillis(1L)
                    )
                }
            }
            // Any intent with data reports true, also when it was redirected or only scheduled for
            // a retry.
            return true
        }

        return false
    }

    /**
     * With fromVoice the extras go to the media controller, or wait in searchParams until
     * onConnectionResult; otherwise the query opens the start page.
     */
    fun handleSearchIntent(
        intent: Intent,
        fromVoice: Boolean
    ) {
        val extras = intent.extras
        // A text search drops any voice search still waiting for a controller.
        searchParams = if (fromVoice) extras else null
        var searchDispatched = false

        if (fromVoice) {
            val log = Logging.tree
            log.tag("MainActivity")
            log.debug("startPlayerSearch mSearchParams = [%s]", searchParams)

            val params = searchParams
            if (params != null) {
                // The controller is null until onConnectionResult has set it on this activity; the
                // params then stay pending.
                val controller = MediaControllerCompat.getMediaController(this)

                if (controller != null && controller.transportControls != null) {
                    controller.transportControls.playFromSearch(
                        params.getString(SearchManager.QUERY),
                        params
                    )
                    searchDispatched = true
                } else {
                    log.tag("i")
                    log.error(
                        "Trying to search with activity [%s] but controller was not ready: [%s]",
                        this, controller
                    )
                }

                // Cleared only after dispatch, so a failed attempt is retried by
                // onConnectionResult.
                if (searchDispatched) {
                    searchParams = null
                }
            }
        } else {
            // A text search intent must carry extras; without them the !! throws
            // NullPointerException.
            val searchTerm = extras!!.getString(SearchManager.QUERY)

            val log = Logging.tree
            log.tag("MainActivity")
            log.debug("onSearchRequested called with: searchTerm = [%s]", searchTerm)

            // A missing or blank query opens nothing.
            if (!searchTerm.isNullOrBlank()) {
                val searchBundle = oe0.k(
                    "BUNDLE_KEY_SEARCH_TERM",
                    searchTerm
                )

                mDeepLinkController.openStartPage(searchBundle)
            }
        }
    }

    /**
     * Offers to install a downloaded app update, or installs it right away if the activity
     * cannot show a Snackbar.
     */
    fun showAppUpdateInstallPrompt(appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager) {
        // When the activity is no longer alive the update is completed at once without asking.
        if (ActivityUtils.isAlive(this)) {
            val view = findViewById<View>(android.R.id.content)
            val message = getString(R.string.in_app_update_install)
            val snackbar = j0_2.S(view, -2, message)
            snackbar.setAction(android.R.string.ok, v_2(appUpdateManager, 13))
            snackbar.show()
        } else {
            appUpdateManager.completeUpdate()
        }
    }

    /**
     * True only when a fragment with this tag exists, has a dialog that is showing and is not
     * being removed; a fragment under the tag that is not a DialogFragment makes the cast throw.
     */
    fun isDialogShowing(tag: String): Boolean {
        val dialogFragment = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        if (dialogFragment != null && dialogFragment.dialog != null) {
            val dialog = dialogFragment.dialog!!
            if (dialog.isShowing && !dialogFragment.isRemoving) {
                return true
            }
        }
        return false
    }

    /**
     * Requests the deletion of the ad user data for this device's PPID.
     */
    fun requestUserDataDeletion() {
        val controller = consentController
        // The PPID comes from ConsentUtils for this context and is sent in the request URL.
        val ppid = ConsentUtils.getUserId(this@MainActivity)
        // A new request queue is created on every call and stopped once its request has finished.
        val requestQueue = Volley.newRequestQueue(controller.appContext)
        requestQueue.addRequestFinishedListener<String> { requestQueue.stop() }

        // the ad server's deletion endpoint is a setting (pointed at the API stand-in here)
        val deletionUrl = String.format(
            getString(R.string.user_data_deletion_url),
            ppid,
            "NETWORK_CODE"
        )

        // The three-argument StringRequest sends a GET; one ControllerHolder is the success
        // listener and another the error listener, both wrapping the consent controller.
        val deletionRequest = StringRequest(
            deletionUrl,
            ControllerHolder(controller),
            ControllerHolder(controller)
        )
        requestQueue.add(deletionRequest)
    }

    /**
     * A null or blank URL clears the stored URI, so no web URI is offered to the assistant.
     */
    final override fun setAssistUrl(url: String?) {
        assistUri = if (!url.isNullOrBlank()) Uri.parse(url) else null
    }

    fun showAlarmDialog(fromAlarm: Boolean) {
        // Showing the dialog commits a fragment transaction, which the fragment manager rejects
        // after state was saved, so the call is skipped then, as it is while the dialog is already
        // showing.
        if (!supportFragmentManager.isStateSaved &&
            !isDialogShowing("TAG_DIALOG_ALARM")
        ) {
            // fromAlarm is set only when the dialog is first created; a reused instance keeps the
            // value it was created with.
            if (alarmDialog == null) {
                val dialog = AlarmDialog()
                dialog.fromAlarm = fromAlarm
                alarmDialog = dialog
            }

            alarmDialog!!.show(supportFragmentManager, "TAG_DIALOG_ALARM")
        }
    }

    /**
     * Shows that an operation could not be continued because there is no network connection.
     */
    fun showNoNetworkSnackbar(message: Int) {
        // The message code is forwarded to ImageLoader; callers pass 1 for a station, 2 for an
        // episode and 3 for a refused heavy network request.
        if (ActivityUtils.isAlive(this)) {
            val root = binding.b as CoordinatorLayout
            networkSnackbar = ImageLoader.createNoNetworkSnackbar(this@MainActivity, root, message)
            networkSnackbar!!.show()
        }
    }

    /**
     * Shows a dialog that lets the user switch to a non-metered connection for streaming.
     */
    fun showWifiStreamDialog(mediaData: MediaDescriptionCompat) {
        // The tag check plus showNow, which commits at once, keeps a second call right after from
        // adding the dialog twice.
        if (ActivityUtils.isAlive(this) &&
            supportFragmentManager.findFragmentByTag("TAG_DIALOG_WIFI_SWITCH_STREAM") == null
        ) {
            if (wifiStreamDialog == null) {
                wifiStreamDialog = WifiSwitchStreamDialog()
            }

            // Set on every call, so a reused dialog always refers to the media of the latest
            // request.
            wifiStreamDialog!!.mediaData = mediaData
            wifiStreamDialog!!.showNow(supportFragmentManager, "TAG_DIALOG_WIFI_SWITCH_STREAM")
        }
    }

    /**
     * Sets the collapsed height of the sliding panel to the height of the LinearLayout read from
     * the binding, plus the sticky player height when that player is visible.
     */
    fun updateSlidingPanelAnchorHeight() {
        val bottomContainer = binding.d as LinearLayout
        // A container taller than twice the bottom bar height leaves the panel unchanged; with a
        // 56 px bar, anything over 112 px returns here.
        if (bottomContainer.height > resources.getDimensionPixelSize(R.dimen.bottombar_height) * 2) {
            return
        }

        val stickyPlayerView = stickyPlayerFragment?.view
        val playerVisible =
            stickyPlayerView != null && stickyPlayerView.visibility == View.VISIBLE
        // Example: a 56 px container and a 64 px sticky player height give a panel height of 120
        // px; with the player hidden or missing it is 56 px.
        val offset = if (playerVisible) {
            // The panel starts right above the sticky player
            (binding.d as LinearLayout).height +
                    resources.getDimensionPixelSize(R.dimen.sticky_player_height)
        } else {
            (binding.d as LinearLayout).height
        }
        val log = Logging.tree
        log.tag("MainActivity")
        log.debug("updateSlidingPanelAnchorHeight with %s", offset)

        (binding.M as SlidingUpPanelLayout).panelHeight = offset
    }

    /**
     * Only flips between VISIBLE and GONE; a view that is INVISIBLE is left as it is in both
     * cases.
     */
    fun updateSleepTimerVisibility() {
        val sleepTimerView = binding.L as TextView
        if (playerViewModel.sleepTimerActive) {
            if (sleepTimerView.visibility == View.GONE) {
                sleepTimerView.visibility = View.VISIBLE
            }
        } else if (sleepTimerView.visibility == View.VISIBLE) {
            sleepTimerView.visibility = View.GONE
        }
    }

    /**
     * Fed by the remainingTime observer registered in onCreate and ignored while the activity is
     * below STARTED.
     */
    fun updateSleepTimer(millis: Long) {
        // Do not update while not active
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            updateSleepTimerVisibility()

            if (playerViewModel.sleepTimerActive) {
                val unit = TimeUnit.MILLISECONDS
                // Example: 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, both truncated to
                // whole units.
                val minutes = unit.toMinutes(millis).toInt()
                val seconds = unit.toSeconds(millis).toInt() % 60
                val format = getString(R.string.sleeptimer_infobar)

                (binding.L as TextView).text = String.format(
                    Locale.getDefault(),
                    format,
                    Durations.formatDuration(ViewBindings.contextOf(this), minutes, seconds, true)
                )
            }
        }
    }

    /**
     * Called when a MediaController was connected and is now ready to use.
     */
    final override fun onConnectionResult(controller: MediaControllerCompat?) {
        // Stores the controller on the activity, runs a waiting voice search, then resets the
        // sticky player and refreshes the current full screen page.
        val log = Logging.tree
        log.debug("onConnectionResult called, MediaController ready")

        MediaControllerCompat.setMediaController(this, controller)

        // A voice search that arrived before the controller was ready is dispatched now and then
        // dropped.
        val pendingSearch = searchParams
        if (pendingSearch != null && controller != null) {
            controller.transportControls.playFromSearch(pendingSearch.getString(SearchManager.QUERY), pendingSearch)
            searchParams = null
        }

        stickyPlayerFragment?.resetPlayer()

        // Reading slidingPanelState here creates the panel controller if it did not exist yet.
        val panelController = slidingPanelState
        log.tag("b")
        log.debug("notifyFragmentPanelMediaReady()")
        panelController.getCurrentPage()?.refreshPlayer()
    }

    final override fun onConsentStart() {
        // Starting the consent flow resets the stored consent; stopping it opens the privacy
        // manager.
        consentController.resetConsent()
    }

    final override fun onConsentStop() {
        consentController.showPrivacyManager()
    }

    /**
     * Compares against the current page id of the navigation page held in activePage.
     */
    final override fun isActivePage(pageId: Int): Boolean {
        return activePage.getCurrentPageId() == pageId
    }

    /**
     * Only reconnection is handled; losing the connection does nothing here.
     */
    final override fun onNetworkChanged(
        isConnected: Boolean,
        wasMetered: Boolean,
        isMetered: Boolean
    ) {
        val log = Logging.tree
        log.tag("MainActivity")
        log.debug(
            "onNetworkChanged() with: isConnected = [%s], wasMetered = [%s], isMetered = [%s]",
            isConnected, wasMetered, isMetered
        )

        if (isConnected) {
            val snackbar = networkSnackbar
            if (snackbar != null) {
                snackbar.dismiss()
                networkSnackbar = null
            }

            // Hide the wifi switch dialog once the network is not metered anymore
            if (mConnectivityHelper.isUnmetered()) {
                wifiDownloadDialog?.dismiss()
            }

            val mediaData = MediaControllerHelper.getMediaDescription(
                MediaControllerCompat.getMediaController(this@MainActivity)
            )

            // Playback is paused and the wifi stream dialog shown only when something plays that
            // is not downloaded and streaming on the current connection is not allowed.
            if (mediaData != null &&
                MediaControllerHelper.isPlaying(this@MainActivity) &&
                !mConnectivityHelper.isStreamAllowed() &&
                !Preconditions.isDownloaded(mediaData)
            ) {
                MediaControllerHelper.pause(this@MainActivity)
                showWifiStreamDialog(mediaData)
            }
        }
    }

    /**
     * Stays on the currently selected bottom navigation item and only navigates within its page.
     */
    final override fun navigateToHostWithBundle(
        popTo: Int,
        params: Bundle?
    ) {
        navigateToHost(popTo, (binding.t as BottomNavigationView).selectedItemId, params)
    }

    /**
     * Collapses the panel, marks the navigation as pending, selects the bottom item and then
     * navigates on activePage; the flag is raised before the selection changes, so anything run by
     * that change already sees it set.
     */
    final override fun navigateToHost(targetPage: Int, hostItem: Int, data: Bundle?) {
        slidingPanelState.collapse()
        hostNavigationPending = true
        (binding.t as BottomNavigationView).selectedItemId = hostItem

        activePage.navigateToDestination(targetPage, data, true)
    }

    final override fun isPlayable(): Boolean {
        // Logs and returns only the connection state; metering is not checked here.
        val connected = mConnectivityHelper.isConnected()
        val log = Logging.tree
        log.tag("MainActivity")
        log.info("Network required, isConnected? [%s]", connected)
        return connected
    }

    final override fun openList(target: NavigationTarget, forceNavigation: Boolean) {
        val log = Logging.tree
        log.tag("MainActivity")
        log.debug("onListRequested called with: target = [%s]", target)

        // The panel is collapsed only for forced navigation while it is expanded.
        if (forceNavigation && isSlidingPanelExpanded) {
            slidingPanelState.collapse()
        }

        // Only STATION_NEWS gets a title; every other target is opened with a null title.
        mDeepLinkController.navigateToTarget(
            target,
            if (target == NavigationTarget.STATION_NEWS)
                getString(R.string.list_title_default_stations_news)
            else
                null
        )
    }

    /**
     * Returns true only when the device is connected and the connection is unmetered. Example:
     * offline with required true shows the no network snackbar and returns false; metered with
     * required true shows the wifi download dialog for requestIdentifier and returns false; with
     * required false both cases fail silently.
     */
    final override fun applyOption(
        requestIdentifier: String,
        required: Boolean
    ): Boolean {
        val isConnected = mConnectivityHelper.isConnected()

        val log = Logging.tree
        log.tag("MainActivity")
        log.info("Heavy network, required? [%s], isConnected? [%s]", required, isConnected)

        if (!isConnected) {
            if (required) {
                showNoNetworkSnackbar(3)
            }
            return false
        }

        if (!mConnectivityHelper.isUnmetered()) {
            if (required && ActivityUtils.isAlive(this) &&
                supportFragmentManager.findFragmentByTag("TAG_DIALOG_WIFI_SWITCH_DOWNLOAD") == null
            ) {
                if (wifiDownloadDialog == null) {
                    wifiDownloadDialog = WifiSwitchDownloadDialog()
                }

                // Set on every call, so a reused dialog carries the identifier of the latest
                // request.
                wifiDownloadDialog!!.requestIdentifier = requestIdentifier
                wifiDownloadDialog!!.showNow(supportFragmentManager, "TAG_DIALOG_WIFI_SWITCH_DOWNLOAD")
            }
            return false
        }
        return true
    }

    /**
     * Checks the fragment against each class name in the active page's host list; a null fragment
     * matches nothing, and a name that cannot be loaded makes Class.forName throw
     * ClassNotFoundException.
     */
    final override fun isHostedFragment(fragment: Fragment?): Boolean {
        val page = activePage
        for (className in page.hostList) {
            // Load the class without running its initialisation
            if (Class.forName(className, false, NavigationPageFragment::class.java.classLoader)
                    .isInstance(fragment)
            ) {
                Logging.tree.debug("$page hosts ${page.hostList}, including $fragment")
                return true
            }
        }
        return false
    }

    /**
     * Resets the current screen of the active page when it is a ScrollableModuleView; other
     * screens are left as they are.
     */
    final override fun onDismissed() {
        val page = activePage
        Logging.tree.info("maybeReloadAds called")

        val screen = page.currentPage
        if (screen is ScrollableModuleView) {
            screen.reset()
        }
    }

    /**
     * Requires the media identifier and the extras to be non-null, or the !! throws. Example:
     * enabled and downloaded returns true even offline; enabled but offline shows the no network
     * snackbar with code 1 for a station or 2 otherwise; a disabled item shows the geo blocked
     * snackbar and returns false.
     */
    final override fun canPlay(mediaData: MediaDescriptionCompat): Boolean {
        val identifier = Preconditions.getMediaIdentifier(mediaData)!!
        val extras = mediaData.extras!!

        val canPlay: Boolean
        if (extras.getBoolean("enabled")) {
            if (!Preconditions.isDownloaded(mediaData)) {
                if (!mConnectivityHelper.isConnected()) {
                    showNoNetworkSnackbar(if (identifier.type == MediaType.STATION) 1 else 2)
                    canPlay = false
                } else if (!mConnectivityHelper.isStreamAllowed()) {
                    showWifiStreamDialog(mediaData)
                    canPlay = false
                } else {
                    canPlay = true
                }
            } else {
                canPlay = true
            }
        } else {
            // The geo blocked snackbar is only shown while the activity is alive; the result is
            // false either way.
            if (ActivityUtils.isAlive(this)) {
                val message = getString(
                    if (identifier.type == MediaType.STATION)
                        R.string.geo_blocked_station_text
                    else
                        R.string.geo_blocked_episode_text
                )

                j0_2.S(binding.b as CoordinatorLayout, 0, message).show()
            }
            canPlay = false
        }

        val log = Logging.tree
        log.tag("MainActivity")
        log.debug("onStreamStart returned: [%s]", canPlay)

        return canPlay
    }

    final override fun onBackPressed() {
        val log = Logging.tree
        log.tag("MainActivity")
        log.debug("onBackPressed called")

        // Back is swallowed entirely while the ad player view is visible.
        if (playerViewModel.getPlayerView() != null) {
            val adView = playerViewModel.getPlayerView()!!
            if (adView.visibility == View.VISIBLE) {
                log.tag("MainActivity")
                log.warn("onBackPressed disabled because ad is visible")
                return
            }
        }

        // An expanded full screen player is collapsed first; the page back stack is only popped
        // when the panel is not expanded.
        if (isSlidingPanelExpanded) {
            slidingPanelState.collapse()
        } else {
            val page = activePage
            log.tag("NavigationPageFragment")
            log.debug("popBackIfPossible called")
            var popped = false
            // A page that has not reached CREATED cannot navigate, so the press goes to the
            // default handling.
            if (!page.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                log.tag("NavigationPageFragment")
                log.warn("popBackIfPossible: Host not initialised, cannot navigate yet")
            } else {
                log.tag("NavigationPageFragment")
                log.debug(
                    "popBackIfPossible on [%s] called, destination [%s]",
                    page, page.navController.currentDestination
                )
                // When the page shows its home destination, its nav controller is not popped and
                // the default handling below runs.
                if (!page.isHomeDestination && page.navController.popBackStack()) {
                    popped = true
                }
            }

            // The default handling runs when the page did not pop, for example on its home
            // destination.
            if (!popped) {
                supportFragmentManager.addOnBackStackChangedListener(backStackListener)
                super.onBackPressed()
                // The listener is for the pop this press makes; where a screen's own back callback
                // took the press instead, a later page switch must not reset the page.
                supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
            }
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        val log = Logging.tree
        log.tag("MainActivity")
        log.debug("onConfigurationChanged with: newConfig = [%s]", newConfig)

        super.onConfigurationChanged(newConfig)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Times the whole of onCreate; the trace stops at its last line, so an exception before
        // that leaves it running.
        val appStartTrace = Trace.create("CreateActivity")
        appStartTrace.start()

        super.onCreate(savedInstanceState)

        Logging.tree.info("onCreate with: savedInstanceState = [%s]", savedInstanceState)

        // Every controller must be assigned before anything below reads it, including the intent
        // handling further down.
        val applicationComponent = (application as ApplicationBase).component

        pageStore = applicationComponent.consentPolicy.get()
        consentController = applicationComponent.consentController.get()
        preferences = applicationComponent.preferences.get()
        mConnectivityHelper = applicationComponent.connectivityHelper.get()
        adController = applicationComponent.sharedViewModelProvider.get()
        mDownloadController = applicationComponent.playlistController.get()
        playerViewModel = applicationComponent.playerController.get()
        mEpisodesViewModel = applicationComponent.playbackViewModel.get()
        mAlarmController = applicationComponent.podcastViewModel.get()
        mReviewController = applicationComponent.stationViewModel.get()
        mDeepLinkController = applicationComponent.eventBus.get()
        executor = applicationComponent.executor.get()
        memoryController = applicationComponent.settingsHelper.get()
        applicationComponent.highlightsRepository.get()

        // Inflated without a parent; each required child is looked up by id and a missing one
        // throws NullPointerException naming that id.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        val coordinatorLayout = rootView as CoordinatorLayout
        val bottomContainer = ViewBindings.findChildViewById(R.id.bottom_container, rootView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.bottom_container))
            )
        val bottomNavView = ViewBindings.findChildViewById(R.id.bottom_nav_view, rootView) as BottomNavigationView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.bottom_nav_view))
            )
        val containerPlayers = ViewBindings.findChildViewById(R.id.container_players, rootView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.container_players))
            )
        val fspViewPager = ViewBindings.findChildViewById(R.id.fsp_view_pager, rootView) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.fsp_view_pager))
            )
        val navHostFragment =
            ViewBindings.findChildViewById(R.id.nav_host_fragment, rootView) as FragmentContainerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.nav_host_fragment))
                )
        val sleeptimerInfo = ViewBindings.findChildViewById(R.id.sleeptimer_info, rootView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.sleeptimer_info))
            )
        val slidingLayout = ViewBindings.findChildViewById(R.id.sliding_layout, rootView) as SlidingUpPanelLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.sliding_layout))
            )
        val stickyPlayerContainer =
            ViewBindings.findChildViewById(R.id.sticky_player_fragment, rootView) as FragmentContainerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        rootView.resources.getResourceName(R.id.sticky_player_fragment)
                    )
                )

        binding = yo(
            coordinatorLayout, coordinatorLayout, bottomContainer, bottomNavView, containerPlayers,
            fspViewPager, navHostFragment, sleeptimerInfo, slidingLayout, stickyPlayerContainer, 8
        )
        // The content view must be set before the sticky player fragment is looked up by id below.
        setContentView(binding.b as CoordinatorLayout)

        // In debug mode fragment misuse is only logged, not turned into crashes.
        if (preferences.isDebugMode()) {
            FragmentStrictMode.defaultPolicy = FragmentStrictMode.Policy.Builder()
                .detectFragmentReuse()
                .detectFragmentTagUsage()
                .detectRetainInstanceUsage()
                .detectSetUserVisibleHint()
                .detectTargetFragmentUsage()
                .detectWrongFragmentContainer()
                .penaltyLog()
                .build()
        }

        val bottomNav = binding.t as BottomNavigationView
        // The ad-free flavour inflates a fixed menu; otherwise the bottom bar follows the observed
        // prime status.
        if (ImageLoader.isAdFreeFlavor()) {
            bottomNav.inflateMenu(R.menu.menu_bottombar_getpodcast)
        } else {
            val primeModel = primeViewModel
            PrimeRepository.primeStatus.observe(
                this,
                androidx.navigation.fragment.h_2(MainActivityObserver(this, 2), 1)
            )
        }

        bottomNav.setOnApplyWindowInsetsListener(null)
        bottomNav.itemIconTintList = null
        bottomNav.setItemOnTouchListener(
            R.id.host_item_prime,
            com.google.android.material.textfield.h_2(this, 2)
        )

        (binding.d as LinearLayout).addOnLayoutChangeListener(LayoutChangeListener(this, 0))
        (binding.N as FragmentContainerView).addOnLayoutChangeListener(LayoutChangeListener(this, 1))
        (binding.L as TextView).setOnClickListener(v_2(this, 12))

        // Drawing behind the system bars; the root's insets listener is set below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_grey_900)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        windowController = WindowInsetsControllerCompat(window, binding.b as CoordinatorLayout)
        windowController!!.isAppearanceLightStatusBars = false
        windowController!!.isAppearanceLightNavigationBars = false

        ViewCompat.setOnApplyWindowInsetsListener(binding.b as CoordinatorLayout, InsetsListeners(12))

        // Null when no StickyPlayerFragment is found in that container, which callers handle with
        // safe calls.
        stickyPlayerFragment =
            supportFragmentManager.findFragmentById(R.id.sticky_player_fragment) as StickyPlayerFragment?

        if (resources.getBoolean(R.bool.portrait_only)) {
            j0_2.Y(this, 1)
        }

        val navigationLog = Logging.tree
        navigationLog.tag("MainActivity")
        navigationLog.debug(
            "setupAndRestoreNavigation called with: restore = [%s]",
            savedInstanceState != null
        )

        // Requires this activity to be a GetPodcastActivity, or the cast throws
        // ClassCastException.
        activePage = (this as GetPodcastActivity).createMainPage()

        // A fresh start commits the main page as primary navigation fragment; on restore the saved
        // bottom item id selects the page through getPageForId instead.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val transaction: androidx.fragment.app.FragmentTransaction =
                FragmentHelpers.beginTransaction(fragmentManager, fragmentManager)
            transaction.setPrimaryNavigationFragment(activePage)
            transaction.commit()
        } else {
            // getInt returns 0 when the key is missing, so the main page stays active then.
            val lastSelectedItem = savedInstanceState.getInt("BUNDLE_KEY_ACTIVE_HOST")

            // 0 when no host was stored
            if (lastSelectedItem != 0) {
                bottomNav.selectedItemId = lastSelectedItem
                activePage = getPageForId(lastSelectedItem)
            }
        }

        if (savedInstanceState == null) {
            executor.execute(MainActivityTask(this, 1))
        }

        // Each property key must be a String and each value a nullable Boolean, or the casts
        // throw.
        val allUserProperties = preferences.getAllUserProperties()
        AnalyticsTracker.logCall("initUserProperties", allUserProperties)

        for ((key, value) in allUserProperties) {
            Analytics.logSelection(this@MainActivity, key as String, value as Boolean?)
        }

        mDeepLinkController.activity = this
        // Whether the launch intent was handled decides which first-open analytics event is logged
        // below.
        val isDeepLink: Boolean = handleIntent(intent)

        // The first open is recorded and tracked once; on later opens onboarding is marked as not
        // to be shown.
        if (preferences.isFirstOpen()) {
            val firstTimeLog = Logging.tree
            firstTimeLog.tag("MainActivity")
            firstTimeLog.debug("onHandleFirstTime() with hasDeeplink = [%s]", isDeepLink)

            preferences.setHasOpened()

            AnalyticsTracker.logCall("trackFirstTimeStartup", isDeepLink)

            Analytics.logEvent(
                this@MainActivity,
                if (isDeepLink) "first_time_user_with_deeplink" else "first_time_user",
                Bundle()
            )
        } else {
            preferences.setMightShowOnboarding(false)
        }

        Durations.onActivityCreated(this)

        // The debug dialog is shown only when debug popups are enabled, state is not saved and it
        // is not already showing.
        if (preferences.hasDebugPopups() &&
            !supportFragmentManager.isStateSaved &&
            !isDialogShowing("TAG_DIALOG_DEBUG")
        ) {
            if (debugDialog == null) {
                debugDialog = ExpertModeDialog()
            }

            debugDialog!!.show(supportFragmentManager, "TAG_DIALOG_DEBUG")
        }

        consentController.initialize(this)
        val googleController = consentController
        FirebaseAnalytics.getInstance(googleController.appContext)
        // Google and Adjust consent fall back to the default status when consent cannot be
        // requested or no consent was stored yet; push consent falls back only when consent cannot
        // be requested.
        val googleReady = googleController.canRequestConsent("requestGoogleProductsStart")
        val defaultStatus = ConsentStatus.DEFAULT
        if (!googleReady) {
            googleController.setGoogleConsent(defaultStatus)
        } else if (googleController.preferences.isConsentGoogleGiven() == null) {
            googleController.setGoogleConsent(defaultStatus)
        }
        val pushController = consentController
        pushController.pushRequested = true
        if (!pushController.canRequestConsent("PushProvider-Start")) {
            pushController.setAirshipConsent(defaultStatus)
        }
        val mmpController = consentController
        if (!mmpController.canRequestConsent("requestMmpProviderStart")) {
            mmpController.setAdjustConsent(defaultStatus)
        } else if (mmpController.preferences.isConsentAdjustGiven() == null) {
            mmpController.setAdjustConsent(defaultStatus)
        }

        // Without the ad-free flavour, the ad player view is created and registered on first start
        // or reattached to this root when it already exists.
        if (!ImageLoader.isAdFreeFlavor()) {
            val playerAdStateUpdates = playerViewModel.viewContainerProvider.getPlayerAdStateUpdates()
            playerAdStateUpdates.observe(
                this,
                androidx.navigation.fragment.h_2(MainActivityObserver(this, 1), 1)
            )

            val root = binding.b as CoordinatorLayout
            // No player view yet: a new container is inflated, added to the root and registered
            // with the view model.
            if (playerViewModel.getPlayerView() == null) {
                val adLog = Logging.tree
                adLog.tag("MainActivity")
                adLog.debug("checkCurrentAdState: Setting up container")

                val container = layoutInflater
                    .inflate(R.layout.ad_player_container, root, false) as PrerollAdContainer
                ViewCompat.setOnApplyWindowInsetsListener(container, InsetsListeners(13))
                root.addView(container)

                playerViewModel.viewContainerProvider.setPlayerViewContainer(container)
            } else {
                val latest = playerViewModel.viewContainerProvider.getPlayerAdStateUpdates().value as PlayerAdState?
                val playerView = playerViewModel.getPlayerView()

                // When no ad is loaded or started, a detached player view is added hidden; one
                // still attached elsewhere is left as it is.
                if (latest != PlayerAdState.LOADED && latest != PlayerAdState.STARTED) {
                    if (playerView != null && playerView.parent == null) {
                        playerView.visibility = View.GONE
                        root.addView(playerView)
                    }
                } else {
                    val adLog = Logging.tree
                    adLog.tag("MainActivity")
                    adLog.debug("checkCurrentAdState: showing running ad in container [%s]", playerView)

                    // Non-null here because getPlayerView returned a view in the check above.
                    playerView!!.visibility = View.VISIBLE

                    // A running ad is made visible and moved to this root, leaving it in place
                    // when it is already there.
                    if (playerView.parent == null) {
                        root.addView(playerView)
                    } else if (playerView.parent != root) {
                        (playerView.parent as ViewGroup).removeView(playerView)
                        root.addView(playerView)
                    }
                }
            }
        }

        mEpisodesViewModel.episodeRepository.flagAutoDelete()

        mAlarmController.listeners.add(this)

        // The observed value must be a Long, or the cast throws.
        playerViewModel.remainingTime.observe(this) { millis ->
            updateSleepTimer(millis as Long)
        }

        if (!preferences.isDebugBuild()) {
            // Outside debug builds the task runs 4000 ms after onCreate, unless onDestroy removes
            // it first.
            handler.postDelayed(MainActivityTask(this, 0), 4000L)
        }

        val zendesk = Zendesk.INSTANCE
        zendesk.init(
            this,
            getString(R.string.zendesk_url),
            getString(R.string.application_id),
            getString(R.string.oauth_clientId)
        )
        zendesk.setIdentity(AnonymousIdentity())
        try {
            // A failing support initialisation is logged and reported instead of ending onCreate.
            Support.INSTANCE.init(zendesk)
        } catch (e: IllegalStateException) {
            Logging.tree.error(e, "Zendesk support init failed")
            n00.f(e)
        }

        appStartTrace.stop()
    }

    final override fun onDestroy() {
        Logging.tree.debug("onDestroy")

        // Cancels pending intent retries and the delayed start task so none run on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)

        mAlarmController.listeners.remove(this)

        // Deactivates the panel controller only if it exists, without creating it.
        if (slidingPanelStateLazy.isInitialized()) {
            slidingPanelState.active = false
        }
        mDeepLinkController.activity = null

        preferences.destroy()

        // Detaches the ad player view so the next activity's onCreate sees no parent and adds it
        // to its own root.
        if (!ImageLoader.isAdFreeFlavor()) {
            val playerView = playerViewModel.getPlayerView()
            if (playerView != null && playerView.parent != null) {
                (playerView.parent as ViewGroup).removeView(playerView)
            }
        }

        // The consent library is disposed before the activity itself is torn down.
        consentController.sourcepointConsentLib.dispose()

        super.onDestroy()
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logging.tree.info("onNewIntent {%s}", intent)

        // The result is ignored; unhandled intents are dropped.
        handleIntent(intent)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The refresh item always counts as handled; any other item is logged as unknown and
        // passed to super.
        if (item.itemId == R.id.menu_refresh) {
            activePage.currentPage
            return true
        }
        val log = Logging.tree
        log.tag("MainActivity")
        log.error("Unknown menu item selected: [%s]", item)
        return super.onOptionsItemSelected(item)
    }

    final override fun onPause() {
        // Reports that no screen is shown while the activity is paused.
        AnalyticsTracker.logCallWithoutArgs("trackNoScreenShowing")

        Analytics.logScreenView(this@MainActivity, null, null, null)

        val snackbar = networkSnackbar
        if (snackbar != null) {
            snackbar.dismiss()
            networkSnackbar = null
        }

        wifiDownloadDialog?.dismiss()

        alarmDialog?.dismiss()

        // Without start/stop lifecycle handling the player is paused here and resumed in onResume;
        // with it, onStop and onStart do this.
        if (!Preconditions.usesStartStopLifecycle()) {
            val playerView = playerViewModel.getPlayerView()
            if (playerView != null) {
                val child = playerView.getChildAt(0)
                if (child is PlayerView) {
                    child.onPause()
                }
            }
        }

        // No consent views are added or removed while the activity is paused.
        consentController.consentViewListener = null

        super.onPause()
        Logging.tree.debug("onPause")
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val log = Logging.tree
        log.tag("MainActivity")
        log.debug("onPrepareOptionsMenu()")
        return super.onPrepareOptionsMenu(menu)
    }

    final override fun onProvideAssistContent(outContent: AssistContent) {
        super.onProvideAssistContent(outContent)
        val uri = assistUri
        // The assistant only gets a web URI when one was set through setAssistUrl.
        if (uri != null) {
            outContent.webUri = uri
        }
    }

    override fun onRemoveConsentView(view: View) {
        Logging.tree.info("onRemoveConsentView called with: view = %s", view)

        (binding.b as CoordinatorLayout).removeView(view)
        // Allows the next consent view to be shown.
        consentViewShown = false
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val log = Logging.tree
        log.tag("MainActivity")
        log.debug(
            "onRequestPermissionsResult(): requestCode = [%s], permissions = [%s], grantResults = [%s]",
            requestCode, Arrays.toString(permissions), Arrays.toString(grantResults)
        )

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Reading slidingPanelState creates the panel controller if it did not exist yet.
        val panelController = slidingPanelState
        val log = Logging.tree
        log.tag("b")
        log.debug(
            "onRestoreInstanceState with: activity = [%s], savedInstanceState = [%s]",
            this, savedInstanceState
        )

        // Reopen the full screen player if it was open before
        if (savedInstanceState.getBoolean("BUNDLE_KEY_ACTIVE_FSP", false) && panelController.active) {
            val stickyPlayerView = findViewById<View>(R.id.sticky_player_fragment)!!
            val navHostView = findViewById<View>(R.id.nav_host_fragment)!!
            val slidingLayout = findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)!!
            val sleepTimerView = findViewById<View>(R.id.sleeptimer_info)!!

            // Example: a 64 px sticky player, a visible 24 px sleep timer and a 56 px bottom bar
            // give 144 px for the bottom margin and the panel height; a sticky player not yet
            // measured skips both.
            if (stickyPlayerView.measuredHeight > 0) {
                val anchorHeight = stickyPlayerView.measuredHeight +
                        (if (sleepTimerView.visibility == View.VISIBLE) sleepTimerView.measuredHeight else 0) +
                        resources.getDimension(R.dimen.bottombar_height).toInt()

                if (navHostView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = navHostView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, 0, 0, anchorHeight)
                    navHostView.layoutParams = layoutParams
                }

                slidingLayout.panelHeight = anchorHeight
            }

            // Expands the panel and tells the controller its screen is fully visible.
            panelController.slidingPanel.panelState = PanelState.EXPANDED
            panelController.onScreenFullyVisible()
        }
    }

    final override fun onResume() {
        super.onResume()
        Logging.tree.debug("onResume")

        // The sleep timer visibility is brought in line with the view model state on every resume.
        updateSleepTimerVisibility()

        consentController.consentViewListener = this

        (mDownloadController as DownloadControllerImpl).ensureDownloadMonitorRunning(
            this,
            MainActivity::class.java.name
        )

        if (!Preconditions.usesStartStopLifecycle()) {
            val playerView = playerViewModel.getPlayerView()
            if (playerView != null) {
                val child = playerView.getChildAt(0)
                if (child is PlayerView) {
                    child.onResume()
                }
            }
        }

        val primeModel = primeViewModel
        primeModel.viewModelScope.launch {
            primeModel.requestListing()
        }
    }

    final override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Stores the page's start tab id, which onCreate reads back as the bottom item to select;
        // requireArguments throws when the page has no arguments.
        savedInstanceState.putInt("BUNDLE_KEY_ACTIVE_HOST", activePage.requireArguments().getInt("start_tab_id"))
        // Read back in onRestoreInstanceState to reopen the full screen player.
        savedInstanceState.putBoolean("BUNDLE_KEY_ACTIVE_FSP", isSlidingPanelExpanded)
    }

    override fun onShowConsentView(view: View) {
        Logging.tree.info("onShowConsentView called with: view = %s", view)

        // Only one consent view is added at a time; it is sized to fill the root and placed above
        // the other children.
        if (!consentViewShown) {
            view.layoutParams = ViewGroup.LayoutParams(0, 0)
            view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.bringToFront()
            view.requestLayout()

            consentViewShown = true

            (binding.b as CoordinatorLayout).addView(view)
        }
    }

    final override fun onStart() {
        super.onStart()
        Logging.tree.debug("onStart")

        val bottomNav = binding.t as BottomNavigationView
        // Item selections are only handled between onStart and onStop.
        bottomNav.setOnItemSelectedListener(bottomNavListener)

        if (slidingPanelStateLazy.isInitialized()) {
            // onStop removed the panel controller's observer (it observes with this activity)
            playerViewModel.getPlaybackStateUpdates().observe(this, FragmentObserver(slidingPanelState, 11))
        }
        // Reading slidingPanelState creates the controller if needed; it stays active until
        // onDestroy.
        slidingPanelState.active = true
        playerViewModel.getPlaybackStateUpdates().observe(
            this,
            androidx.navigation.fragment.h_2(MainActivityObserver(this, 3), 1)
        )

        // Network changes reach onNetworkChanged only until onStop removes the listener.
        mConnectivityHelper.addListener(this)

        mReviewController.start(this)

        // Highlight the prime item until the prime screen was seen
        if (!preferences.hasUserSeenPrimeScreen()) {
            // The badge is only coloured here; it is removed once the user has seen the prime
            // screen.
            val badge = bottomNav.getOrCreateBadge(R.id.host_item_prime)
            val color = ContextCompat.getColor(this, R.color.prime)
            badge.backgroundColor = color
        } else {
            bottomNav.removeBadge(R.id.host_item_prime)
        }

        // With start/stop lifecycle handling the player resumes here and pauses in onStop;
        // otherwise onResume and onPause do this.
        if (Preconditions.usesStartStopLifecycle()) {
            val playerView = playerViewModel.getPlayerView()
            if (playerView != null) {
                val child = playerView.getChildAt(0)
                if (child is PlayerView) {
                    child.onResume()
                }
            }
        }

        val controller = consentController
        controller.consentViewListener = this
        // The consent message is loaded only when the controller allows requesting consent.
        if (controller.canRequestConsent("Load UI")) {
            controller.sourcepointConsentLib.loadMessage()
        }

        val pendingIntent = (application as ApplicationBase).startIntent
        // The application's start intent is cleared before it is handled, so it is handled only
        // once.
        if (pendingIntent != null) {
            (application as ApplicationBase).startIntent = null
            handleIntent(pendingIntent)
        }
    }

    final override fun onStop() {
        super.onStop()
        Logging.tree.debug("onStop")

        // Stops item selection callbacks while stopped; the isInitialized check keeps this from
        // throwing if binding was never assigned.
        if (::binding.isInitialized) {
            (binding.t as BottomNavigationView).setOnItemSelectedListener(null)
        }

        mDownloadController
        try {
            // The stop is attempted on every stop; an IllegalStateException is logged and reported
            // instead of crashing.
            stopService(
                Intent(
                    this@MainActivity,
                    DownloadMonitor::class.java
                )
            )
        } catch (e: IllegalStateException) {
            Logging.tree.warn(e, "stopService not allowed")
            n00.f(e)
        }

        // Stop observing playback for the review flow
        val reviewController = mReviewController
        // The review controller's playback observers are removed only while its activity reference
        // is set; the reference and its handler callbacks are then cleared.
        if (reviewController.activity.get() != null) {
            reviewController.playbackStates.getPlaybackStateUpdates()
                .removeObservers(reviewController.activity.get() as LifecycleOwner)
        }
        reviewController.activity.clear()
        reviewController.handler.removeCallbacksAndMessages(null)

        // onStart adds the listener again.
        mConnectivityHelper.removeListener(this)

        if (Preconditions.usesStartStopLifecycle()) {
            val playerView = playerViewModel.getPlayerView()
            if (playerView != null) {
                val child = playerView.getChildAt(0)
                if (child is PlayerView) {
                    child.onPause()
                }
            }
        }
    }

    final override fun onSupportNavigateUp(): Boolean {
        val page = activePage
        // Navigation up only happens once the page has reached CREATED; the method reports true
        // either way.
        if (page.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            page.navController.navigateUp()
        }

        return true
    }

    /**
     * Only logs the trim level by its ComponentCallbacks2 name and group; no memory is released
     * here.
     */
    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        memoryController

        val log = Logging.tree
        log.tag("f")
        log.debug(
            "onTrimMemory called with: level = [%s]",
            when (level) {
                5 -> "TRIM_MEMORY_RUNNING_MODERATE"
                10 -> "TRIM_MEMORY_RUNNING_LOW"
                15 -> "TRIM_MEMORY_RUNNING_CRITICAL"
                20 -> "TRIM_MEMORY_UI_HIDDEN"
                40 -> "TRIM_MEMORY_BACKGROUND"
                60 -> "TRIM_MEMORY_MODERATE"
                80 -> "TRIM_MEMORY_COMPLETE"
                else -> "UNKNOWN[$level]"
            }
        )
        // 5, 10 and 15 are the running levels, 20 is the UI being hidden, and 40, 60 and 80 are
        // the background levels; other values only produce the UNKNOWN log above.
        when (level) {
            5, 10, 15 -> {
                log.tag("f")
                log.info("onTrimMemory: memory low")
            }
            20 -> {
                log.tag("f")
                log.info("onTrimMemory: UI hidden")
            }
            40, 60, 80 -> {
                log.tag("f")
                log.info("onTrimMemory: memory gone")
            }
        }
    }

    /**
     * Returns the navigation page for the passed bottom navigation item id.
     */
    abstract fun getPageForId(originId: Int): NavigationPageFragment

    /**
     * Implemented by the concrete activity.
     */
    abstract fun showPage(page: NavigationPageFragment)

    /**
     * Returns the main host navigation page.
     */
    abstract fun getMainHostPage(): NavigationPageFragment
}
