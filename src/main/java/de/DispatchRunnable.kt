/*
 * Packs many unrelated deferred actions into one Runnable that branches at run time on an integer
 * selector, so one class can be posted to handlers or executors. Each branch casts the stored
 * target to the type it expects and calls into it, and a target of the wrong type makes that cast
 * throw ClassCastException. The only state shared across instances is a main-looper Handler used
 * to reschedule failed job scheduling. The last branch is the only one that creates threads: it
 * runs three SDK setup tasks on a small pool, waits with a timeout and reports the outcome on the
 * main thread.
 */
package de

import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Lifecycle

import ads.BannerAdLoader as AdLoader
import app.list.PlayableListAdapter as LoadingListAdapter
import app.list.PlayableListAdapter
import alarm.OfflineAlarmController as AlarmHandler
import callbacks.PermissionResultConsumer
import automation.AdapterWrapper

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.urbanairship.job.SchedulerException

import de.calteto.android.appbase.ui.fragment.EpisodeDetailFragment
import de.calteto.android.appbase.ui.fragment.ToolbarFragment
import de.calteto.android.data.push.SubscriptionRepository
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.player.playback.CastPlayer
import de.calteto.android.player.playback.PlaybackQueue
import de.calteto.android.player.playback.PlayerEventListener
import de.calteto.android.player.playback.QueueSessionCallback
import de.calteto.getpodcast.R

import errors.ErrorLogger

import app.ui.fragments.AbstractFullscreenPlayerFragment as CarouselFragment
import app.ui.fragments.PlayableDetailFragment
import app.ui.fragments.FavoriteAwareFragment as PlayableDetailHeaderFragment
import app.ui.fragments.PlayableFragment as PlaybackFragment
import app.ui.fragments.BasePlayerFragment as RefreshableFragment

import initialization.NotifierTask

import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import logging.Logger

import org.prebid.mobile.rendering.sdk.InitializationNotifier
import org.prebid.mobile.rendering.sdk.SdkInitializer
import org.prebid.mobile.rendering.sdk.StatusRequester
import org.prebid.mobile.rendering.sdk.UserAgentFetcherTask

import requests.RequestTask
import app.review.ReviewController as ReviewRequester
import scheduling.ScheduleManager

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Shared by every instance, so removeCallbacks in the scheduling branch can cancel a retry
     * that an earlier DispatchRunnable posted.
     */
    private companion object {
        /**
         * Bound to the main looper, so retries run on the UI thread no matter which thread ran
         * this Runnable.
         */
        private val retryHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Exactly one branch runs per call: kinds 0 through 18 each select a named action, and every
     * other value, negatives included, falls through to the SDK initialization branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("USELESS_CAST")
                val adMobAdapter = target as AdapterWrapper

                // Exceptions from the adapter callback are logged and swallowed, so they never
                // leave run().
                try {
                    adMobAdapter.adapter.onDisplayFinished()
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "AdapterWrapper - Exception during onDisplayFinished().")
                }
            }
            1 -> {
                @Suppress("USELESS_CAST")
                val manager = target as ScheduleManager
                try {
                    // Only SchedulerException is caught here, and any other exception escapes
                    // run().
                    manager.scheduleJobs()
                } catch (e: SchedulerException) {
                    // Any pending retry is removed before a new one is posted, so repeated
                    // failures keep at most one retry queued on the shared handler.
                    retryHandler.removeCallbacks(manager.retryTask)
                    // 1 * 1000L is a one-second delay before the retry task runs on the main
                    // looper.
                    retryHandler.postDelayed(manager.retryTask, 1 * 1000L)
                }
            }
            2 -> {
                @Suppress("USELESS_CAST")
                val requester = target as PermissionResultConsumer
                // Answers the consumer at once with a GRANTED result and false as the second
                // constructor argument, with no permission prompt in this code path.
                requester.accept(
                    com.urbanairship.permission.PermissionRequestResult(com.urbanairship.permission.PermissionStatus.GRANTED, false)
                )
            }
            3 -> {
                @Suppress("USELESS_CAST")
                val requester = target as RequestTask
                requester.send()
            }
            4 -> {
                // The loader must be the banner loader type, or the cast on the next line throws.
                val adMobAdapter = target as com.google.ads.mediation.d_2
                val mopubAdapterDelegate: AdLoader = adMobAdapter.loader as AdLoader
                val nativeAdSpec = mopubAdapterDelegate.adSpec
                // A load is attempted only when both an ad spec and a view are present, and
                // otherwise nothing happens and nothing is logged.
                if (nativeAdSpec != null && mopubAdapterDelegate.adManagerView != null) {
                    Logger.tree.verbose("mAutoRefresher calling doLoadAd with mAdType = [%s]", nativeAdSpec)
                    mopubAdapterDelegate.loadAd()
                }
            }
            5 -> {
                // The bare cast smart-casts target for the following lines, and if it fails run()
                // throws before any field changes.
                target as LoadingListAdapter
                target.loadingPending = true
                // notifyDataSetChanged rebinds every row so the new flag shows in all visible
                // items.
                target.notifyDataSetChanged()
            }
            6 -> {
                target as PlayableListAdapter
                target.playing = true
                target.notifyDataSetChanged()
            }
            7 -> {
                @Suppress("USELESS_CAST")
                val alarmHandler = target as AlarmHandler
                alarmHandler.stopOfflineAlarm()
            }
            8 -> {
                target as ReviewRequester
                val settings = target.settings
                val isUserReviewInitiated = settings.getUserReviewRequestFlag()
                // A review is requested only if the user-initiated flag is set and no player ad is
                // running.
                if (isUserReviewInitiated && !target.lifecycleSource.isPlayerAdRunning()) {
                    // A cleared activity reference counts as not alive, and otherwise the
                    // activity's lifecycle must be at least STARTED.
                    val appAlive = if (target.activity.get() != null)
                        (target.activity.get() as androidx.lifecycle.LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    else
                        false

                    if (appAlive) {
                        target.requestReview()
                        // The flag is cleared only after requestReview, so a skipped attempt
                        // because an ad is running or the activity is stopped leaves it set for a
                        // later run.
                        settings.setUserReviewRequestFlag(false)
                    }
                }
            }
            9 -> {
                @Suppress("USELESS_CAST") val detailFragment = target as EpisodeDetailFragment
                // Auto-play happens only while the fragment still has a view and shouldAutoPlay()
                // returns true.
                if (detailFragment.view != null && detailFragment.shouldAutoPlay()) {
                    // The pending flag is cleared even when no playback fragment is attached, in
                    // which case the auto-play is dropped.
                    detailFragment.autoPlayPending = false
                    if (detailFragment.playbackFragment != null) {
                        val ident = MediaIdentifier(detailFragment.episodeId, MediaType.EPISODE)
                        detailFragment.playbackFragment!!.playMedia(ident)
                    }
                }
            }
            10 -> {
                target as CarouselFragment
                val adapterWrapper = target.carouselAdapterWrapper

                // Maps the layout manager's position through getRealPosition to an index into the
                // adapter's items.
                val currentlyPlayingPos = adapterWrapper.getRealPosition(adapterWrapper.layoutManager.currentPosition)
                // Wraps to the first item after the last, so with 5 items position 4 gives 0 (4 >=
                // 4) and position 2 gives 3.
                val newMetaDataPos =
                    if (currentlyPlayingPos >= target.carouselAdapter.itemCount - 1) 0 else currentlyPlayingPos + 1

                Logger.tree.debug(
                    "AutoProgress from position [%d] to position [%d]",
                    currentlyPlayingPos,
                    newMetaDataPos
                )

                // The unmodifiable wrapper only blocks writes, and the element must still be a
                // QueueItem or the cast throws.
                val item: MediaSessionCompat.QueueItem =
                    Collections.unmodifiableList(target.carouselAdapter.items)[newMetaDataPos] as MediaSessionCompat.QueueItem

                // Selects the next item with false as the second argument, then calls
                // cancelAutoProgress().
                target.onNewItemSelected(item.description, false)
                target.cancelAutoProgress()
            }
            11 -> {
                target as PlayableDetailFragment
                if (target.view != null && target.autoFavorite) {
                    // autoFavorite is cleared before the button is touched, so this path applies
                    // the favorite at most once even when the button is missing.
                    target.autoFavorite = false
                    val header = target.headerFragment as PlayableDetailHeaderFragment
                    // only click the button if it is not already selected!
                    @Suppress("SENSELESS_COMPARISON")
                    if (header.getFavoriteButton() != null) {
                        if (header.getFavoriteButton().isSelected == false) {
                            header.getFavoriteButton().setSelectedState(true, true, false)
                        }
                    }
                }
            }
            12 -> {
                target as PlaybackFragment
                // Only clears the pending-play flag and starts no playback.
                target.pendingPlay = false
            }
            13 -> {
                target as RefreshableFragment
                // Only clears the pending-update flag and triggers no refresh itself.
                target.updatePending = false
            }
            14 -> {
                target as ToolbarFragment
                // The cast hint runs only for an added fragment that has a view and an activity,
                // and only until preferences record that the user knows how to use cast.
                if (target.isAdded && target.view != null && target.activity != null && !target.preferences.knowsHowToUseCast()) {
                    Logger.tree.tag("a")
                    Logger.tree.info("onReadyForCastOverlay called")
                    // The overlay is anchored to the cast menu item, so that item must exist, be
                    // enabled and be visible.
                    if (target.castMenuItem != null && target.castMenuItem!!.isEnabled && target.castMenuItem!!.isVisible) {
                        val context = target.requireContext()
                        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val memoryInfo = ActivityManager.MemoryInfo()
                        // getMemoryInfo fills memoryInfo in place, and lowMemory is the system's
                        // low-memory flag.
                        activityManager.getMemoryInfo(memoryInfo)
                        val isLowMemory = memoryInfo.lowMemory
                        if (isLowMemory) {
                            // The toast appears only in debug mode, and otherwise low memory is
                            // just logged.
                            if (target.preferences.isDebugMode()) {
                                Toast.makeText(context, "Low Memory detected", Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                        Logger.tree.tag("f")
                        Logger.tree.info("isLowMemory returned: [$isLowMemory]")
                        // Under low memory the overlay is skipped and the preference stays unset,
                        // so a later run can try again.
                        if (!isLowMemory) {
                            IntroductoryOverlay.Builder(
                                target.requireActivity(),
                                target.castMenuItem!!
                            )
                                .setOverlayColor(android.R.color.black)
                                .setTitleText(R.string.cast_first_time_overlay_text)
                                .setSingleTime()
                                .build().show()
                            Logger.tree.tag("a")
                            Logger.tree.info("onReadyForCastOverlay showing")
                            // Recorded only after the overlay is shown, which makes the
                            // knowsHowToUseCast check above block later overlays.
                            target.preferences.setKnowsHowToUseCast()
                        }
                    }
                }
            }
            15 -> {
                val textView = target as TextView

                // Animates maxLines from its current value to the current lineCount over 400 ms,
                // so the text expands to show every line it has laid out.
                @Suppress("ANIMATOR_RUN")
                ObjectAnimator
                    .ofInt(
                        textView,
                        "maxLines",
                        textView.lineCount
                    )
                    .apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 400
                    }
                    .start()
            }
            16 -> {
                @Suppress("USELESS_CAST")
                val repo = target as SubscriptionRepository

                // Hands the repository to a static initializer on SubscriptionRepository.
                SubscriptionRepository.initSubscriberObserver(repo)
            }
            17 -> {
                target as PlaybackQueue
                // The current descriptions go to the listener, which must be a
                // QueueSessionCallback or the cast throws.
                val newQueue = target.getDescriptions()
                (target.listener as QueueSessionCallback).setSessionQueue(newQueue)
            }
            18 -> {
                target as CastPlayer
                Logger.tree.tag("n")
                Logger.tree.error("Play request timeout reached-> throwing Error")
                // With no listener set, the timeout is only logged.
                target.playerListener?.let {
                    // Wraps an IOException in a source-type playback error, passing 1003 as the
                    // second argument.
                    val error =
                        ExoPlaybackException.createForSource(
                            IOException("CAST_FAIL_TIMEOUT"),
                            1003
                        )
                    (it as PlayerEventListener).onPlayerError(error)
                }
            }
            else -> {
                @Suppress("USELESS_CAST")
                val callback = target as InitializationNotifier
                // Two threads serve three tasks, so the third waits for a free thread, and all
                // three count toward the single 10-second wait below.
                val fixedPool = Executors.newFixedThreadPool(2)
                try {
                    // submit keeps a Future so the status string can be read later, while the
                    // other two tasks are started with execute and return nothing.
                    val statusRequesterFuture: Future<*> = fixedPool.submit(StatusRequester())
                    fixedPool.execute(SdkInitializer.UserConsentFetcherTask())
                    fixedPool.execute(UserAgentFetcherTask())
                    /* Reject any additional tasks to enforce a timeout*/
                    fixedPool.shutdown()
                    // awaitTermination returns false if any task is still running after 10
                    // seconds, and the tasks are not cancelled, only reported as a timeout.
                    if (!fixedPool.awaitTermination(10, TimeUnit.SECONDS)) {
                        val message = "Terminated by timeout."
                        // Every outcome is posted to the main looper so the callback runs on the
                        // UI thread, with 1 as the third argument here and on exceptions and 0 on
                        // success.
                        Handler(Looper.getMainLooper()).post(
                            NotifierTask(
                                callback,
                                message,
                                1
                            )
                        )
                    } else {
                        // The pool has already terminated, so get() returns at once, and it throws
                        // if StatusRequester failed, which sends control to the catch below.
                        val message = statusRequesterFuture.get() as String
                        Handler(Looper.getMainLooper()).post(
                            NotifierTask(
                                callback,
                                message,
                                0
                            )
                        )
                    }
                } catch (e: Exception) {
                    // The full stack trace goes into the message passed to the callback.
                    val message = "Exception during initialization: " + Log.getStackTraceString(e)
                    Handler(Looper.getMainLooper()).post(
                        NotifierTask(
                            callback,
                            message,
                            1
                        )
                    )
                }
            }
        }
    }
}
