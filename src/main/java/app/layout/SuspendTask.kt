/*
 * Runs one of many small, unrelated computations on a single untyped payload, chosen by taskId and
 * casting the payload to the type that branch expects. invoke is the entry point. Ids 0, 4, 9 and
 * 10 go through runTask for side effects and return Unit; id 18 and every unlisted id go through
 * computeValue; the rest are handled inline. A payload of the wrong type for the chosen id fails
 * with ClassCastException. The instance keeps no mutable state of its own, so all state it changes
 * belongs to the payload objects.
 */
package app.layout

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import navigation.BackStackEntryState as NavBackStackEntryState
import navigation.HostFragment as NavHostFragment
import androidx.viewpager2.widget.ViewPager2

import com.sothree.slidinguppanel.SlidingUpPanelLayout

import androidx.core.content.ContextCompat as ContextColors

import databinding.RootLayoutBinding

import datastore.FileDataStore

import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder.InternalMapper
import androidx.savedstate.SavedStateRegistry
import android.os.Bundle
import de.calteto.getpodcast.R

import app.sheet.ItemListBottomSheet as ItemListFragment

import logging.Logger

import navigation.ControllerViewModel
import androidx.navigation.NavInflater as GraphInflater
import navigation.HostController
import androidx.navigation.NavController as NavigationController

import network.NetworkMonitor as ConnectivityProvider

import app.notification.PlaybackNotificationManager as AppNotifications
import app.notification.NotificationChannels as ChannelFactory

import numbers.NumberParts

import panel.PanelContainerFragment
import panel.PanelPagerController

import player.PanelFragment

import reflection.Property0
import reflection.Property0Getter
import reflection.Property1
import reflection.Property1Getter
import reflection.Property2
import reflection.Property2Getter
import reflection.PropertyReference
import reflection.SourceMapper
import reflection.TypeParameter
import reflection.TypeReference

import screens.ColoredRootFragment
import screens.CurrentMediaFragment
import screens.NavGraphFragment

import app.info.Identifier2 as JsonStringSerializer
import app.info.MultiIdentifierBuilder as MapperAdapterHolder

import viewmodel.ViewModelOwners
import viewmodel.ClearableHolder

import views.RefreshingView
import views.ViewAction

import java.io.File
import java.math.BigInteger
import java.util.Objects
import java.util.regex.Pattern

import kotlin.jvm.internal.Lambda

/**
 * Shared function body for several small lambdas; [taskId] selects which one runs.
 */
class SuspendTask(
    val payload: Any?,
    val taskId: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (taskId) {
            // The side-effect branches map their result to Unit so that every branch of the when
            // yields an Any? value.
            0 -> runTask().let { Unit }
            // The file is resolved through produceFile and its absolute path is registered in a
            // shared set. The check and the add run under the same lock, so two stores on one path
            // can't both pass the check before either registers.
            3 -> (payload as FileDataStore<*>).let { dataStore ->
                val file = dataStore.produceFile.invoke() as File
                val absolutePath = file.absolutePath
                synchronized(FileDataStore.activeFilesLock) {
                    val activeFiles = FileDataStore.activeFiles
                    // Throws IllegalStateException when the path is already registered, leaving
                    // the set unchanged.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                // The branch returns the File itself, not the registered path string.
                file
            }
            4 -> runTask().let { Unit }
            5 -> ViewModelOwners.from(payload as ViewModelStoreOwner)
            6 -> (payload as NavigationController).let {
                // The inflater is built from the controller's own context and navigator provider,
                // so graphs it inflates use that controller's navigators.
                GraphInflater(it.context, it.navigatorProvider)
            }
            // The context is read first, so a detached fragment fails before any observer, view
            // model or saved-state wiring happens.
            7 -> (payload as NavHostFragment).let { fragment ->
                val context = fragment.context
                    ?: error("NavController cannot be created before the fragment is attached")
                HostController(context).apply {
                    // The observer moves from a previous owner to this fragment only when the
                    // owner changes, so it is never added twice to the same lifecycle.
                    if (fragment != _hostLifecycleOwner) {
                        _hostLifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
                        _hostLifecycleOwner = fragment
                        fragment.lifecycle.addObserver(lifecycleObserver)
                    }
                    val viewModelStore: ViewModelStore = fragment.viewModelStore
                    val factory = ControllerViewModel.FACTORY
                    // A different ControllerViewModel may replace the current one only while
                    // backQueue is empty; otherwise the check throws IllegalStateException.
                    if (_viewModel != ViewModelProvider(viewModelStore, factory).get(ControllerViewModel::class.java)) {
                        check(backQueue.isEmpty()) {
                            "ViewModelStore should be set before setGraph call"
                        }
                        this._viewModel = ViewModelProvider(viewModelStore, factory).get(ControllerViewModel::class.java)
                    }
                    // The fragment configures the controller before saved state is restored and
                    // before any graph is set.
                    fragment.onCreateNavHostController(this)
                    // Restored state is consumed once under this key. Its class loader is set to
                    // the context's loader before any parcelable is read, so app classes in the
                    // bundle can be unmarshalled.
                    fragment.savedStateRegistry
                        .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")?.let { navState ->
                            navState.classLoader = context.classLoader
                            navigatorState = navState.getBundle("android-support-nav:controller:navigatorState")
                            backStackToRestore = navState.getParcelableArray("android-support-nav:controller:backStack")
                            // Existing saved back-stack state is cleared before it is refilled
                            // from the bundle, so entries from earlier are not mixed in.
                            savedState.clear()
                            val savedStates =
                                navState.getIntArray("android-support-nav:controller:backStackDestIds")
                            val savedStateIds =
                                navState.getStringArrayList("android-support-nav:controller:backStackIds")
                            // The two arrays are paired by index: destination ids [5, 9] with ids
                            // ["a", "b"] give 5→"a" and 9→"b". If either array is missing, nothing
                            // is mapped. The id list must be at least as long as the destination
                            // array.
                            if (savedStates != null && savedStateIds != null) {
                                savedStates.forEachIndexed { index, destId ->
                                    backStackMap[destId] = savedStateIds[index]
                                }
                            }
                            // Each listed id has its own parcelable array under the prefix key
                            // plus that id. Ids whose array is missing are skipped, and the
                            // elements are cast to entry states and kept in order.
                            navState.getStringArrayList("android-support-nav:controller:backStackStates")
                                ?.forEach { id ->
                                    val savedState =
                                        navState.getParcelableArray("android-support-nav:controller:backStackStates:" + id)
                                    if (savedState != null) {
                                        this.savedState[id] = ArrayDeque<NavBackStackEntryState>(savedState.size).also {
                                            savedState.forEach { elt ->
                                                val entryState = elt as NavBackStackEntryState
                                                it.add(entryState)
                                            }
                                        }
                                    }
                                }
                            deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
                        }
                    // The provider is registered after restore, so the next save reflects the
                    // restored state. A null result from saveState is saved as an empty bundle.
                    fragment.savedStateRegistry.registerSavedStateProvider(
                        "android-support-nav:fragment:navControllerState",
                        SavedStateRegistry.SavedStateProvider { saveState() ?: Bundle.EMPTY }
                    )
                    fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                        ?.let { fragment.graphId = it.getInt("android-support-nav:fragment:graphId") }
                    // Graph id 0 means no graph and is saved as an empty bundle, so a later
                    // restore finds no id to apply.
                    fragment.savedStateRegistry.registerSavedStateProvider(
                        "android-support-nav:fragment:graphId",
                        SavedStateRegistry.SavedStateProvider { if (fragment.graphId != 0) Bundle().apply { putInt("android-support-nav:fragment:graphId", fragment.graphId) } else Bundle.EMPTY }
                    )
                    // A restored graph id wins and is inflated with no start arguments. Otherwise
                    // the id and start-destination arguments come from the fragment arguments. If
                    // neither has a non-zero id, no graph is set.
                    if (fragment.graphId != 0) {
                        setGraph((graphInflaterLazy.value as GraphInflater).inflate(fragment.graphId), null)
                    } else {
                        val args = fragment.arguments
                        val graphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                        val startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                        if (graphId != 0) {
                            setGraph((graphInflaterLazy.value as GraphInflater).inflate(graphId), startDestinationArgs)
                        }
                    }
                }
            }
            // Packs three Int fields into one BigInteger as ((iv << 32 | key) << 32) | data, so 1,
            // 2, 3 gives 2^64 + 2·2^32 + 3. Each field is sign-extended by toLong, so a negative
            // field sets every bit above its own 32.
            8 -> (payload as NumberParts).let { parcelableImpl ->
                BigInteger.valueOf(parcelableImpl.ivParameter.toLong()).shiftLeft(32)
                    .or(BigInteger.valueOf(parcelableImpl.keyParameter.toLong()))
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(parcelableImpl.encryptedData.toLong()))
            }
            9 -> runTask().let { Unit }
            10 -> runTask().let { Unit }
            // Puts a backslash before each double quote in rawJson. In replaceAll a backslash is
            // an escape, so the four-backslash literal emits one literal backslash followed by the
            // quote: "x" becomes \"x\". Backslashes already present are left as they are.
            11 -> (payload as JsonStringSerializer).let { jsonStringSerializer ->
                Pattern.compile("\"").matcher(jsonStringSerializer.rawJson).replaceAll("\\\\\"")
            }
            12 -> (payload as MapperAdapterHolder).let { holder ->
                holder.moshi.adapter(InternalMapper::class.java)
            }
            13 -> (payload as ConnectivityProvider).let { factory ->
                factory.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            14 -> (payload as PanelFragment).let {
                // The pager, page indicator and sliding panel all come from the fragment's binding
                // and are cast to their widget types.
                PanelPagerController(it,
                    it.panelHost(),
                    it.requireBinding().viewPager as ViewPager2,
                    it.requireBinding().pagerIndicator as LinearLayout,
                    it.requireBinding().slidingPanel as SlidingUpPanelLayout)
            }
            15 -> (payload as ColoredRootFragment).let {
                // Inflates with no parent, stores the binding on the fragment, then returns its
                // root with the primary colour as background.
                RootLayoutBinding.inflate(LayoutInflater.from(it.requireContext()), null).also { binding ->
                    it.binding = binding
                }.root.apply {
                    setBackgroundColor(ContextColors.getColor(it.requireContext(), R.color.color_primary))
                }
            }
            16 -> (payload as CurrentMediaFragment).currentMediaViewModelFactory
            // Reading value forces the lazy owner on first use, and the owner's store is returned.
            17 -> ((payload as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            18 -> computeValue()
            19 -> (payload as PanelContainerFragment).let {
                val fragmentManager = it.fragmentManager()
                // Returns an uncommitted transaction; the caller must add its operations and
                // commit it.
                fragmentManager.beginTransaction()
            }
            // The !! throws NullPointerException when the arguments hold no list under this key.
            20 -> (payload as ItemListFragment).requireArguments()
                .getParcelableArrayList<Parcelable>("BUNDLE_KEY_ITEMS")!!
            21 -> (payload as AppNotifications).let { manager ->
                val notificationManager =
                    manager.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Notification channels exist only from API 26 (O). On older versions the manager
                // is returned and no channels are created.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Logger.tree.log("createChannels called")
                    val channels = ArrayList<NotificationChannel>()
                    ChannelFactory.doNothing()
                    // The playback channel has lights, sound and vibration turned off; the
                    // episodes and alarm channels keep only a name and a description.
                    channels += ChannelFactory
                        .createPlaybackChannel(manager.context.getString(R.string.notification_channel_playback_name))
                        .also { channel ->
                            channel.description =
                                manager.context.getString(R.string.notification_channel_playback_description)
                            ChannelFactory.disableLights(channel)
                            ChannelFactory.disableSound(channel)
                            ChannelFactory.disableVibration(channel)
                        }
                    ChannelFactory.doNothing()
                    channels += ChannelFactory.createEpisodesChannel(manager.context.getString(R.string.word_episodes))
                        .also { channel ->
                            channel.description =
                                manager.context.getString(R.string.notification_channel_episodes_description)
                        }
                    ChannelFactory.doNothing()
                    channels += ChannelFactory.createAlarmChannel(manager.context.getString(R.string.word_alarm))
                        .also { channel ->
                            channel.description =
                                manager.context.getString(R.string.notification_channel_alarm_description)
                        }
                    // The debug channel is added only in debug mode, so three or four channels are
                    // created.
                    if (manager.preferences.isDebugMode()) {
                        channels += ChannelFactory.createDebugChannel().also { channel ->
                            ChannelFactory.setDebugChannelDescription(channel)
                        }
                    }
                    // All channels are created in one call. The platform lets an existing channel
                    // be created again, which updates its name and description.
                    notificationManager.createNotificationChannels(channels)
                }
                // The manager is returned in every case, whether or not channels were created.
                notificationManager
            }
            22 -> (payload as Array<*>).iterator()
            23 -> (payload as Iterable<*>).iterator()
            24 -> SourceMapper.map((payload as PropertyReference).computeSource())
            25 -> Property0Getter(payload as Property0)
            26 -> Property1Getter(payload as Property1)
            27 -> Property2Getter(payload as Property2)
            28 -> (payload as TypeParameter).let {
                // Each upper bound of the descriptor is wrapped in a TypeReference with a null
                // second argument, keeping the order of the bounds.
                it.descriptor.upperBounds.map { a0 -> TypeReference(a0, null) }
            }
            else -> computeValue()
        }
    }

    /**
     * Reached from invoke only for id 18 and for ids no other branch lists. Id 18 reads the graph
     * id from the arguments; every other id hashes a string-keyed map.
     */
    fun computeValue() = taskId.let { taskId ->
        val payload = payload!!
        when (taskId) {
            18 -> (payload as NavGraphFragment).requireArguments().getInt("BUNDLE_KEY_NAV_GRAPH")
            else -> {
                // Sum over entries of (127 * key hash) xor content-aware value hash.
                var result = 0
                // Array values hash by content, so equal arrays give equal results. Addition makes
                // the sum independent of entry order and lets overflow wrap. For {"k" to
                // intArrayOf(1)}: 127·107 = 13589, xor 32 gives 13621. An empty map gives 0, a
                // non-String key throws ClassCastException, and a null value throws
                // NullPointerException.
                for (entry in (payload as Map<*, *>).entries) {
                    result += (127 * (entry.key as String).hashCode()) xor when (val value = entry.value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value!!.hashCode()
                    }
                }
                result
            }
        }
    }

    fun runTask() {
        val payload = payload!!
        // Ids 9, 4 and 0 are handled explicitly. Any other id, which from invoke can only be 10,
        // posts a ViewAction with code 3 through the view's post instead of running it inline.
        when (taskId) {
            // invalidate only marks the view for redraw; drawing happens later.
            9 -> (payload as View).invalidate()
            4 -> (payload as ClearableHolder).a = null
            // Fails with a NullPointerException when the state value is missing.
            0 -> Objects.requireNonNull((payload as StateHolder).state.value)
            else -> (payload as RefreshingView).let { view ->
                view.post(ViewAction(view, 3))
            }
        }
    }
}
