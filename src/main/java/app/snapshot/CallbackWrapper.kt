/*
 * Routes many unrelated callbacks through one Function1. The caseId given to the constructor picks
 * a branch in invoke(Any?), which casts the argument and either hands it to a typed helper
 * (dispatchValue, onPrimeStateChanged, onResourceChanged or invoke(Throwable?)) or handles it
 * inline. The payload is the object the branch acts on, cast to whatever type that case expects,
 * so pairing an id with a payload of another type fails with a ClassCastException at the first
 * cast. The helpers switch on the same caseId, so ids without a branch of their own, such as 14
 * and 24, land in a helper's else branch. Cases 7, 9 and 28 return a Boolean and 25 and 27 a
 * String; most others return Unit.
 */
package app.snapshot

import adapters.ItemListAdapter
import ads.AdScreen
import alarm.AlarmScheduler
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import banner.AdDisplayFragment as BannerAdFragment
import com.google.android.gms.internal.cast.j0_2
import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment
import de.calteto.android.appbase.ui.fragment.tag.PlayableByTagsFullListFragment
import de.calteto.android.appbase.ui.views.DayPicker
import de.calteto.android.appbase.ui.views.settings.SettingsItemText
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.models.AlarmClockSetting
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.Tag
import de.calteto.android.domain.models.TeaserCarouselConfig
import de.calteto.getpodcast.R
import app.ui.fragments.ModuleListFragment2 as FavoritesListFragment
import app.ui.fragments.AbstractFullscreenPlayerFragment as FullScreenPlayerFragment
import app.ui.fragments.LocationListFragment as LocationAwareFragment
import app.ui.fragments.ModuleListFragment
import fragments.ModuleScreenFragment
import app.ui.fragments.PlayableDetailFragment
import app.ui.fragments.PodcastFavoritesFragment
import fragments.StationFavoritesFragment
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import app.prime.PrimeState as PrimeStatus
import app.data.Resource
import app.data.FetchStatus as ResourceStatus
import screenconfig.ScreenConfig
import sectiontype.SectionType
import sections.SectionListFragment
import sleeptimer.SleepTimerFragment
import app.teaser.carousel.PodcastsFragment as PodcastTeaserCarouselFragment
import app.teaser.carousel.TeaserCarouselFragment
import timeformat.TimeFormats
import timeutil.TimeUtils

/**
 * One function object shared by several callbacks: [caseId] selects the behaviour,
 * [payload] is the captured receiver of that callback.
 */
@Suppress("UNCHECKED_CAST")
class CallbackWrapper(val payload: Any?, val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Case 12 toggles the full-screen player's ad container: it is hidden on YES, and otherwise a
     * banner fragment is attached once and the container is shown. Every other id routed here (14
     * from invoke) treats the payload as a ModuleListFragment and strips its ad fragments on YES,
     * doing nothing for any other state.
     */
    fun onPrimeStateChanged(state: PrimeStatus) {
        when (caseId) {
            12 -> {
                if (state == PrimeStatus.YES) {
                    // binding!! throws when the view binding is null, so this branch must run only
                    // while the fragment's view exists.
                    val binding = (payload as FullScreenPlayerFragment).binding!!
                    (binding.containerAdFsp as FrameLayout).visibility = View.GONE
                } else {
                    val fragment = payload as FullScreenPlayerFragment
                    // Looking up FRAGMENT_AD_TAG first keeps repeated non-YES updates from
                    // stacking a second banner into container_ad_fsp, while the container is still
                    // made visible on every such update.
                    if (fragment.childFragmentManager.findFragmentByTag("FRAGMENT_AD_TAG") == null) {
                        logging.Logging.logger.verbose("initBanner Ad for type [%s]", fragment.adPresenter)
                        val childFragmentManager = fragment.childFragmentManager
                        val transaction = childFragmentManager.beginTransaction()
                        val screen = AdScreen.HOME
                        val args = Bundle()
                        args.putString("BUNDLE_KEY_SCREEN_NAME", "full_screen_player")
                        args.putBoolean("BUNDLE_KEY_AD_REFRESH_OUTSIDE", true)
                        args.putString("BUNDLE_KEY_AD_TAG", fragment.adPresenter.name)
                        transaction.add(R.id.container_ad_fsp, BannerAdFragment.newInstance(args), "FRAGMENT_AD_TAG")
                        // commit() schedules the transaction asynchronously, so the banner is
                        // attached on a later main-thread pass, while the visibility change below
                        // takes effect at once.
                        transaction.commit()
                    }
                    val binding = fragment.binding!!
                    (binding.containerAdFsp as FrameLayout).visibility = View.VISIBLE
                }
            }
            else -> {
                val log = logging.Logging.logger
                log.tag("ModuleListFragment")
                log.debug("getPrimeUpdates changed with {%s}", state)
                if (state == PrimeStatus.YES) {
                    // Every matching remove is queued on the one pending transaction and applied
                    // together by the single commit after the loop.
                    val pending = (payload as ModuleListFragment).adTransaction()
                    val adIdentifiers = Module.adIdentifiers
                    // Removes every child fragment whose tag contains an ad identifier
                    for (fragment in pending.fragmentManager().fragments) {
                        // A fragment counts as an ad when its tag contains any identifier as a
                        // substring, not only when it equals one; fragments without a tag never
                        // match.
                        val isAd = adIdentifiers.any { identifier ->
                            val tag = fragment.tag
                            tag != null && tag.contains(identifier)
                        }
                        if (isAd) {
                            (pending.transaction.value as androidx.fragment.app.FragmentTransaction).remove(fragment)
                        }
                    }
                    pending.commit()
                }
            }
        }
    }

    /**
     * Case 1 calls each listener in the payload list in index order with the same value and
     * ignores their results. Case 0 and any other id (8 from invoke) set the value on a
     * MutableLiveData payload, and setValue must be called on the main thread.
     */
    fun dispatchValue(value: Any?) {
        when (caseId) {
            0 -> (payload as androidx.lifecycle.MutableLiveData<Any?>).setValue(value)
            1 -> {
                val listeners = payload as List<(Any?) -> Any?>
                for (i in listeners.indices) {
                    listeners[i].invoke(value)
                }
            }
            else -> (payload as androidx.lifecycle.MutableLiveData<Any?>).setValue(value)
        }
    }

    /**
     * Applies a Resource delivered to a fragment: 15 the detail playable, 16 and 18 the favorites
     * lists, 19 the alarm settings, 21 the tag name and 22 the carousel config. Any other id (24
     * from invoke) fills a SectionListFragment's list.
     */
    fun onResourceChanged(resource: Resource<*>) {
        when (caseId) {
            15 -> {
                logging.Logging.logger.debug("observe getFullPlayableById -> [%s]", resource.status)
                if (app.di.Preconditions.isSuccessful(resource)) {
                    val fragment = payload as PlayableDetailFragment
                    val playable = fragment.playable
                    // Avoids redrawing a playable already shown: once one is loaded and present,
                    // only an UPDATED status redraws it. Example: playableLoaded true, playable
                    // set and any other successful status gives false; status UPDATED gives true.
                    // The first load always shows.
                    val shouldShow = !(fragment.playableLoaded && playable != null && resource.status != ResourceStatus.UPDATED)
                    if (shouldShow) {
                        fragment.playableLoaded = true
                    }
                    if (shouldShow) {
                        // data!! throws if a successful resource carries no data.
                        fragment.updatePlayable(resource.data!! as Playable, false)
                    }
                }
            }
            16 -> {
                logging.Logging.logger.debug("observe getPodcastFavorites -> [%s]", resource)
                val fragment: FavoritesListFragment = payload as PodcastFavoritesFragment
                fragment.applyListData(resource as Resource<androidx.paging.PagedList<*>>, false)
                val list = resource.data as androidx.paging.PagedList<*>?
                if (list != null && list.size == 1) {
                    fragment.adapter.notifyItemChanged(0)
                }
            }
            18 -> {
                logging.Logging.logger.debug("observe getStationFavorites -> [%s]", resource)
                val fragment: FavoritesListFragment = payload as StationFavoritesFragment
                // Unlike case 16, this passes the untyped resource through onListResource, with
                // the same false flag and the same single-item refresh below.
                fragment.onListResource(resource, false)
                val list = resource.data as androidx.paging.PagedList<*>?
                if (list != null && list.size == 1) {
                    fragment.adapter.notifyItemChanged(0)
                }
            }
            19 -> {
                if (resource.data != null) {
                    val fragment = payload as AlarmClockFragment
                    val setting = resource.data as AlarmClockSetting?
                    if (setting != null) {
                        // With null days, the day picker and the day text keep their previous
                        // state, while the time, switch and scheduling below still run.
                        val days = setting.days as Collection<Any?>?
                        if (days != null) {
                            val dayPicker = fragment.binding!!.dayPicker as DayPicker
                            val daysLayout = dayPicker.daysLayout
                            if (daysLayout != null) {
                                val weekDays = TimeUtils.weekDays()
                                for (i in 0 until weekDays.size) {
                                    // Child i of the day layout is matched to weekDays()[i], so
                                    // the layout's child order must follow weekDays(). A layout
                                    // with fewer children makes getChildAt return null, and this
                                    // line then throws.
                                    daysLayout.getChildAt(i).isSelected = days.contains(weekDays[i].a)
                                }
                            }
                            // Two-letter abbreviations of the selected days, comma separated
                            var text = ""
                            for (day in TimeUtils.weekDays()) {
                                if (days.contains(day.a)) {
                                    val name = requireNotNull(day.b) as String
                                    // Example: if the selected days are named Monday and
                                    // Wednesday, the loop builds "Mo, We, " and the trim below
                                    // gives "Mo, We". No selected day leaves an empty string. A
                                    // name shorter than two characters makes substring throw.
                                    text = text + name.substring(0, 2) + ", "
                                }
                            }
                            if (text.endsWith(", ")) {
                                text = text.substring(0, text.length - 2)
                            }
                            (fragment.binding!!.daysText as AppCompatTextView).text = text
                        }
                        val alarmHour = setting.hour
                        val alarmMinute = setting.minute
                        // hour and minute are stored on the fragment before the text is formatted,
                        // so later reads see the values just applied.
                        fragment.hour = alarmHour
                        fragment.minute = alarmMinute
                        val formattedTime = TimeUtils.getTimeString(
                            TimeFormats.forContext(fragment.context),
                            alarmHour,
                            alarmMinute,
                            true
                        )

                        (fragment.binding!!.timeText as AppCompatTextView).text = formattedTime
                        (fragment.binding!!.timeItem as SettingsItemTextDescription).setDescription(formattedTime)

                        val isActive = setting.isActive
                        (fragment.binding!!.activeSwitch as SettingsItemTextSwitch).setChecked(isActive)

                        val context = fragment.context
                        if (context != null) {
                            // An active alarm shows the time in the accent colour at full opacity.
                            // An inactive one uses the variant colour and 0.4 alpha on both the
                            // time and day texts. Without a context, colour and alpha keep their
                            // previous values.
                            val color = androidx.core.content.ContextCompat.getColor(
                                context,
                                if (isActive) R.color.radio_accent else R.color.color_on_primary_variant
                            )
                            (fragment.binding!!.timeText as AppCompatTextView).setTextColor(color)
                            (fragment.binding!!.timeText as AppCompatTextView).alpha = if (isActive) 1.0f else 0.4f
                            (fragment.binding!!.daysText as AppCompatTextView).alpha = if (isActive) 1.0f else 0.4f
                        }
                        val alarmScheduler = fragment.alarmScheduler
                        // With days set, the calendar moves to the first selected weekday of the
                        // current week at hour:minute:00. If that moment is not after now, it
                        // moves to the first of the remaining selected days, or one week ahead
                        // when only one day is selected. Example: days {Monday}, now Tuesday:
                        // Monday of this week is past, the remaining set is empty, so one week is
                        // added. Without days, nextOccurrenceOf decides.
                        val nextOccurrence: Calendar = if (!setting.days.isNullOrEmpty()) {
                            val alarmDays = setting.days
                            val hour = setting.hour
                            val minute = setting.minute
                            val currentDay = AlarmScheduler.firstDayOfWeek(alarmDays)
                            val cal = Calendar.getInstance()
                            cal.set(Calendar.DAY_OF_WEEK, currentDay)
                            cal.set(Calendar.HOUR_OF_DAY, hour)
                            cal.set(Calendar.MINUTE, minute)
                            cal.set(Calendar.SECOND, 0)
                            // Using !after counts a time equal to now as already past.
                            if (!cal.after(Calendar.getInstance())) {
                                val nextDay = HashSet(alarmDays)
                                nextDay.remove(currentDay)
                                if (nextDay.isEmpty()) {
                                    cal.add(Calendar.WEEK_OF_YEAR, 1)
                                } else {
                                    cal.set(Calendar.DAY_OF_WEEK, AlarmScheduler.firstDayOfWeek(nextDay))
                                }
                            }
                            cal
                        } else {
                            AlarmScheduler.nextOccurrenceOf(setting)
                        }
                        fragment.nextOccurrence = nextOccurrence
                        val playableId = setting.playableId
                        val playableTitle: String? = setting.playableTitle
                        fragment.playableId = playableId
                        val selectStation = fragment.binding!!.stationItem as SettingsItemText
                        if (playableTitle != null) {
                            selectStation.textView.text = playableTitle
                        } else {
                            val string = fragment.getString(R.string.alarmclock_item_select_station)
                            selectStation.textView.text = string
                        }

                        // Cancel previously scheduled alarms, then schedule the changed one if active
                        val log = logging.Logging.logger
                        log.tag("h")
                        log.verbose("onUserAlarmChange [%s]", setting)
                        // Every stored intent is cancelled with the AlarmManager and the list is
                        // cleared before an active setting is scheduled again, so no earlier alarm
                        // from this scheduler survives a change, even when the new setting is
                        // inactive.
                        val scheduledIntents = alarmScheduler.scheduledIntents
                        for (intent in scheduledIntents) {
                            val cancelLog = logging.Logging.logger
                            cancelLog.tag("h")
                            cancelLog.warn("Cancelling previously scheduled alarm [%s]", intent)
                            alarmScheduler.alarmManager.cancel(intent)
                        }
                        scheduledIntents.clear()
                        if (!setting.isActive) {
                            val inactiveLog = logging.Logging.logger
                            inactiveLog.tag("h")
                            inactiveLog.verbose("Alarm is inactive: [%s]", setting)
                        } else {
                            alarmScheduler.schedule(setting)
                        }

                        // The snackbar appears only for an active alarm while the fragment is
                        // attached and has a view.
                        if (setting.isActive && fragment.activity != null && fragment.view != null) {
                            val snackbar = fragment.snackbar
                            // A snackbar the manager already shows or has queued is not shown again
                            // (Snackbar.isShownOrQueued asks the manager under its lock).
                            val alreadyShown = snackbar?.isShownOrQueued ?: false
                            if (!alreadyShown) {
                                val view = fragment.getActivityRootView()
                                val current: Calendar? = fragment.nextOccurrence
                                logging.Logging.logger.debug(
                                    "getDurationUntilNext with mNextOccurrence = [%s]",
                                    current?.time ?: "null"
                                )
                                // Hours and minutes until the next alarm, null if it lies in the past
                                var duration: media.IdNamePair<Int, Int>? = null
                                val next = fragment.nextOccurrence
                                if (next != null) {
                                    // Example: an alarm 2 h 5 min 30 s ahead gives deltaSecs 7530,
                                    // hours 2 and minutes 5, and the seconds are dropped. A delta
                                    // below 1 ms yields 0 h 0 min, and a time before now leaves
                                    // duration null.
                                    if (next.timeInMillis >= System.currentTimeMillis()) {
                                        val alarmTime = TimeUtils.normalizeTime(fragment.nextOccurrence!!.timeInMillis)
                                        val delta = alarmTime - System.currentTimeMillis()
                                        duration = if (delta < 1L) {
                                            media.IdNamePair(0, 0)
                                        } else {
                                            val deltaSecs = TimeUnit.MILLISECONDS.toSeconds(delta)
                                            val deltaMin = (deltaSecs / 60L % 60L).toInt()
                                            val deltaHours = (deltaSecs / 3600L).toInt()
                                            media.IdNamePair(deltaHours, deltaMin)
                                        }
                                    }
                                }
                                val message: String
                                val result = duration
                                if (result == null) {
                                    // With no next occurrence, or one already past, the plain
                                    // active message is used without a countdown.
                                    message = fragment.getString(R.string.alarmclock_snackbar_active)
                                } else {
                                    val hoursRemaining = result.first
                                    val mins = result.second
                                    // A positive hour count selects the hours-and-minutes text.
                                    // Otherwise only minutes are shown; for example, (0, 45) gives
                                    // the minutes string with 45.
                                    message = if ((hoursRemaining as Number).toInt() > 0) {
                                        fragment.getString(R.string.alarmclock_snackbar_active_in_hm, hoursRemaining, mins)
                                    } else {
                                        fragment.getString(R.string.alarmclock_snackbar_active_in_m, mins)
                                    }
                                }

                                val bar = j0_2.S(view, 0, message)
                                // The new bar is kept on the fragment so the next update can check
                                // it with isShownOrQueued before showing another.
                                fragment.snackbar = bar
                                bar.show()
                            }
                        }
                    }
                    (fragment.binding!!.activeSwitch as SettingsItemTextSwitch).isEnabled = true
                }
            }
            21 -> {
                logging.Logging.logger.debug("observe getTagBySystemName -> [%s]", resource)
                val tag = resource.data
                // A resource without data leaves the tag name unchanged.
                if (tag != null) {
                    (payload as PlayableByTagsFullListFragment).showTagName((tag as Tag).name)
                }
            }
            22 -> {
                // Both a successful status and non-null data are required; otherwise the carousel
                // keeps its previous state.
                if (app.di.Preconditions.isSuccessful(resource)) {
                    val teaserCarouselConfig = resource.data
                    if (teaserCarouselConfig != null) {
                        (payload as TeaserCarouselFragment).processCarousel(teaserCarouselConfig as TeaserCarouselConfig)
                    }
                }
            }
            else -> {
                if (app.di.Preconditions.isSuccessful(resource)) {
                    val data = resource.data as List<*>?
                    if (data != null) {
                        val fragment = payload as SectionListFragment
                        // An empty list hides both the list and its subline. A non-empty one shows
                        // the list, and shows the subline only when the section type supplies text
                        // for it.
                        if (data.isEmpty()) {
                            (fragment.binding!!.recyclerView as RecyclerView).visibility = View.GONE
                            (fragment.binding!!.subline as TextView).visibility = View.GONE
                        } else {
                            val caption = fragment.binding!!.subline as TextView
                            // The second value of texts() is used as a string resource id; null
                            // hides the caption.
                            val sublineRes = (fragment.sectionType as SectionType).texts().b as Number?
                            if (sublineRes != null) {
                                caption.text = fragment.getString(sublineRes.toInt())
                                caption.visibility = View.VISIBLE
                            } else {
                                caption.visibility = View.GONE
                            }
                            (fragment.binding!!.recyclerView as RecyclerView).visibility = View.VISIBLE
                        }
                        val recyclerView = fragment.binding!!.recyclerView as RecyclerView
                        val adapter = recyclerView.adapter as? ItemListAdapter
                        if (adapter != null) {
                            // The adapter's own list is cleared and refilled in place, then fully
                            // redrawn. Without an ItemListAdapter the visibility changes still
                            // apply, but the items stay as they were.
                            val items = adapter.items as ArrayList<Any?>
                            items.clear()
                            items.addAll(data)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached from invoke for ids 6 and 11. In case 6 a non-null throwable is passed on first, and
     * the removal under the class-level lock then runs whether or not there was an error.
     */
    fun invoke(throwable: Throwable?) {
        when (caseId) {
            6 -> {
                if (throwable != null) {
                    (payload as n1.g0_2).g.g(n1.h_2(throwable))
                }
                val store = payload as n1.g0_2
                synchronized(n1.g0_2.k) {
                    n1.g0_2.j.remove(store.c().absolutePath)
                }
            }
            else -> {
                val listenableFuture = payload as j3.o_2
                // For any other id, the outcome completes the payload's target. Null requires it
                // to be done already, and require throws IllegalArgumentException otherwise. A
                // CancellationException cancels it with interruption allowed. Any other error is
                // set as its exception after one level of cause is unwrapped.
                if (throwable == null) {
                    require(listenableFuture.a.isDone)
                } else if (throwable is CancellationException) {
                    listenableFuture.a.cancel(true)
                } else {
                    listenableFuture.a.setException(throwable.cause ?: throwable)
                }
            }
        }
    }

    /**
     * An id not listed below falls into the last branch, whose first cast then fails for an
     * argument of the wrong type.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0, 1, 8 -> {
                dispatchValue(p1)
                Unit
            }
            4 -> {
                ac.a_2.z(p1)
                throw NullPointerException()
            }
            6, 11 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            // Acts as a predicate on map entries: true when the entry's view has a transition name
            // contained in the payload collection. A view with no transition name gives null,
            // which matches only if the collection holds null.
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                val names = payload as Collection<*>
                val value = entry.value as View
                names.contains(androidx.core.view.ViewCompat.getTransitionName(value))
            }
            // Returns true only when the key is absent from all three collections gathered from
            // the payload: the list in k, the b ids of every state in h's map, and d.
            9 -> {
                val key = p1 as String
                val controller = payload as h2.z_2
                val backStackIds = controller.d
                val states = (controller.h.value as Map<*, *>).values
                val ids = ArrayList<Any?>()
                for (state in states) {
                    ids.addAll((state as h2.w_2).b)
                }
                val allIds = ids + backStackIds
                !((controller.k.value as List<*>) + allIds).contains(key)
            }
            10 -> {
                val entry = p1 as h2.l_2
                val navigator = payload as FragmentNavigator
                g1.u_2(1, navigator, entry)
            }
            12, 14 -> {
                onPrimeStateChanged(p1 as PrimeStatus)
                Unit
            }
            // A null location is passed through unchanged to loadLocalList.
            13 -> {
                val location = p1 as Location?
                logging.Logging.logger.verbose("getLastLocation success: [%s]", location)
                (payload as LocationAwareFragment).loadLocalList(location)
                Unit
            }
            15, 16, 18, 19, 21, 22, 24 -> {
                onResourceChanged(p1 as Resource<*>)
                Unit
            }
            17 -> {
                val config = p1 as ScreenConfig?
                if (config != null) {
                    val fragment = payload as ModuleScreenFragment
                    // Only the first non-null config that arrives while the view exists is
                    // applied. Once screenConfig is set, later configs are ignored, and a config
                    // that arrives with no view is dropped rather than stored.
                    if (fragment.screenConfig == null && fragment.view != null) {
                        fragment.screenConfig = config
                        val modules = config.modules
                        fragment.showModules(modules)
                    }
                }
                Unit
            }
            20 -> {
                // Example: 125000 ms gives min 2 and secs 5; 59999 ms gives 0 and 59. Minutes are
                // not wrapped at 60, so 5400000 ms gives min 90. A remaining time that truncates
                // to 0:00, or an inactive timer, blanks the text. playerState!! throws if the
                // state is null.
                val millisUntilFinished = (p1 as Number).toLong()
                val fragment = payload as SleepTimerFragment
                if (fragment.isAdded) {
                    val unit = TimeUnit.MILLISECONDS
                    val min = unit.toMinutes(millisUntilFinished).toInt()
                    val secs = unit.toSeconds(millisUntilFinished).toInt() % 60
                    val state = fragment.playerState!!
                    if (state.isSleepTimerActive && (min != 0 || secs != 0)) {
                        val timeAsString = TimeUtils.getTimeString(
                            TimeFormats.forContext(fragment.context),
                            min,
                            secs,
                            true
                        )
                        (fragment.binding!!.remainingTimeText as TextView).text = timeAsString
                    } else {
                        (fragment.binding!!.remainingTimeText as TextView).text = ""
                    }
                }
                Unit
            }
            23 -> {
                val teaserCarousel = p1 as TeaserCarouselConfig
                logging.Logging.logger.debug("getPodcastTeaserCarousel observe -> [%s]", teaserCarousel)
                (payload as PodcastTeaserCarouselFragment).processCarousel(teaserCarousel)
                Unit
            }
            // When rendering a collection's elements, this prints "(this Collection)" for an
            // element that is the collection itself instead of recursing into it.
            25 -> if (p1 === (payload as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else p1.toString()
            26 -> {
                (payload as ArrayList<String>).add(p1 as String)
                Unit
            }
            27 -> {
                val projection = p1 as kotlin.reflect.KTypeProjection
                // Renders a type projection as in Kotlin source. Null variance is the star
                // projection "*". Otherwise ordinals 0, 1 and 2 give the plain type, "in T" and
                // "out T", following KVariance's order INVARIANT, IN, OUT.
                val variance = projection.variance
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val typeString = (type as? lk.y_2)?.d(true) ?: type.toString()
                    when (variance.ordinal) {
                        0 -> typeString
                        1 -> "in $typeString"
                        2 -> "out $typeString"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            28 -> {
                val descriptor = p1 as kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
                var readOnly = false
                // Only declarations of a class the Java-to-Kotlin class map knows as read-only are
                // reported as read-only. Everything else returns false.
                if (descriptor.kind == kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.DECLARATION) {
                    val classDescriptor = descriptor.containingDeclaration as kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
                    // The class is looked up by its fully qualified name from getFqName, so only a
                    // class registered under that exact name counts.
                    if (kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap.INSTANCE.isReadOnly(
                            kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getFqName(classDescriptor))) {
                        readOnly = true
                    }
                }
                readOnly
            }
            else -> {
                val module = p1 as al.b0_2
                module.j().h((payload as xk.k_2).v())
            }
        }
    }
}
