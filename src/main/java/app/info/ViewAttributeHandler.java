/*
 * Serves as one small callback for several unrelated interfaces, reading its meaning from target
 * and extra and, in some methods, from kind. parse applies styled attributes to settings views or
 * a switch, and apply maps a build failure to an empty identifier. onItemsLoaded and
 * onControllerAvailable react to playback and alarm callbacks. subscribe forwards an update to a
 * controller, execute schedules upload work, and invoke reports a media item transition. Each
 * method casts target and extra to the types it expects, so each instance must be built for the
 * one use that is called.
 */
package app.info;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import transport.UploadOwner;
import android.content.res.TypedArray;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import alarm.AlarmStartAction;
import alarm.ConditionalFunction;
import alarm.OfflineAlarmController;
import alarm.OnlineAlarmCallback;

import app.browse.ListCallback;
import app.cache.CachedItem;
import app.core.MultiCaseLambda;
import app.di.Preconditions;
import app.events.Logger2;
import app.events.ReactiveController;
import app.events.UpdateAction;
import logging.LogTree;
import logging.Logging;
import app.playback.session.MediaPlaybackService;
import app.ui.widget.AnimatedSwitchBase;
import app.ui.widget.ThemeMode;
import app.ui.widget.ViewMode;
import app.views.ClickHandler;

import de.calteto.android.appbase.ui.views.settings.SettingsItemText;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Identifiable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.android.player.playback.LayerOwner;
import de.calteto.android.player.playback.PlaybackControllerListener;
import de.calteto.getpodcast.R;

import measure.config.ConfigData;

import media.IdNamePair;
import media.support.ResourceObserver;
import media.support.TypedArrayParser;

import java.util.List;

public final class ViewAttributeHandler implements io.reactivex.rxjava3.functions.Function, PlaybackControllerListener, io.reactivex.rxjava3.core.SingleOnSubscribe, TypedArrayParser, ListCallback, SynchronizationGuard.CriticalSection,
        ListenerSet.Event {
    // Selects which attribute set parse() applies to the target view
    public final int kind;
    /**
     * Each method casts target to a different type, so calling a method that does not match how
     * the instance was built throws ClassCastException.
     */
    public final Object target;
    /**
     * The second object for the chosen use, such as a config, a view, a text view, a media id, a
     * list item or a transport context.
     */
    public final Object extra;

    public ViewAttributeHandler(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Object parse(TypedArray array) {
        // Kind 5 reads the animated switch's own attributes, while 6, 7 and any other value fill
        // settings rows. Indices come from TypedArray.getIndex and are matched against attribute
        // positions 0, 1 and 2.
        switch (this.kind) {
            case 5:
                final AnimatedSwitchBase animatedSwitchBase = (AnimatedSwitchBase)this.target;
                final androidx.core.util.Pair parseAttributes = animatedSwitchBase.parseAttributes(array);
                // When the switch yields no attributes, the result defaults to the AUTO theme and
                // STAGE mode.
                if (parseAttributes == null) {
                    return new androidx.core.util.Pair(ThemeMode.AUTO, ViewMode.STAGE);
                }
                return parseAttributes;
            case 6:
                final SettingsItemText settingsItemText = (SettingsItemText)this.target;
                final View view = (View)this.extra;

                // Only attribute 0 is handled: it looks up the title view inside extra and sets
                // its text. If the attribute is absent, titleView is left unset.
                for (int l = 0; l < array.getIndexCount(); ++l) {
                    final int index7 = array.getIndex(l);
                    if (index7 == 0) {
                        settingsItemText.titleView = (TextView)view.findViewById(R.id.setting_name);
                        settingsItemText.titleView.setText(array.getString(index7));
                    }
                }
                // void.class is returned as the no-result value, just as in case 7 and the default
                // branch.
                return void.class;
            case 7:
                final SettingsItemTextDescriptionSwitch settingsItemTextDescriptionSwitch = (SettingsItemTextDescriptionSwitch)this.target;
                final TextView textView2 = (TextView)this.extra;

                for (int n = 0; n < array.getIndexCount(); ++n) {
                    final int index8 = array.getIndex(n);
                    // Index 0 sets the description, and 1 gives the switch an id, falling back to
                    // R.id.setting_switch when the attribute has no resource. Index 2 sets the
                    // text of extra, and other indices are ignored.
                    switch (index8) {
                        case 0:
                            settingsItemTextDescriptionSwitch.descriptionView.setText(array.getString(index8));
                            break;
                        case 1:
                            settingsItemTextDescriptionSwitch.switchView.setId(array.getResourceId(index8, R.id.setting_switch));
                            break;
                        case 2:
                            textView2.setText(array.getString(index8));
                            break;
                    }
                }
                return void.class;
            default:
                final SettingsItemTextSwitch settingsItemTextSwitch = (SettingsItemTextSwitch)this.target;
                final TextView textView3 = (TextView)this.extra;
                // The click handler is attached before any attribute is read, so it is set even
                // when the array is empty.
                settingsItemTextSwitch.setOnClickListener(new ClickHandler(settingsItemTextSwitch, 0));
                // Attribute 0 sets the switch id, with R.id.setting_switch as the fallback, and
                // attribute 1 sets the text of extra.
                for (int index = array.getIndexCount(), n2 = 0; n2 < index; ++n2) {
                    final int index9 = array.getIndex(n2);
                    if (index9 != 0) {
                        if (index9 == 1) {
                            textView3.setText(array.getString(index9));
                        }
                    }
                    else {
                        settingsItemTextSwitch.switchView.setId(array.getResourceId(index9, R.id.setting_switch));
                    }
                }
                return void.class;
        }
    }

    @Override
    public final Object apply(Object obj) {
        final String[] array = new String[1];
        final MultiIdentifierBuilder multiIdentifierBuilder = (MultiIdentifierBuilder)this.target;
        final ConfigData configData = (ConfigData)this.extra;
        // The input is the Throwable from a failed multi-identifier build; target and extra are
        // the builder and the config it was building for.
        final Throwable throwable = (Throwable)obj;
        Preconditions.checkNotNullParameter(multiIdentifierBuilder, "this$0");
        Preconditions.checkNotNullParameter(configData, "$configData");
        Preconditions.checkNotNullParameter(throwable, "it");
        array[0] = multiIdentifierBuilder.logTag;
        Logger2.tagsOf(array).error(throwable, "Failed to generate MultiIdentifier for %s", configData);
        // Returning a value instead of rethrowing lets the pipeline continue with an empty JSON
        // identifier.
        return new Identifier2("{}");
    }

    @Override
    public void onItemsLoaded(List list) {
        final MediaPlaybackService mediaPlaybackService = (MediaPlaybackService)this.target;
        final Identifiable uiListItem = (UiListItem)this.extra;
        // Acts only when exactly one item has loaded; an empty or larger list does nothing.
        if (list.size() != 1) {
            return;
        }
        // An Episode is queued as an episode and anything else as a station, using the item's id.
        final MediaIdentifier mediaIdentifier = new MediaIdentifier((String)uiListItem.getId(), uiListItem instanceof Episode ? MediaType.EPISODE : MediaType.STATION);
        mediaPlaybackService.playQueueItem(mediaIdentifier, (CachedItem)list.get(0), LayerOwner.NONE);
    }

    @Override
    public void onControllerAvailable(final MediaControllerCompat mediaControllerCompat) {
        final OfflineAlarmController target = (OfflineAlarmController)this.target;
        final String mediaId = (String)this.extra;
        final LogTree log = Logging.tree;
        // A null controller means the connection failed, so the offline alarm starts and nothing
        // else runs.
        if (mediaControllerCompat == null) {
            log.tag("f");
            log.warn("MediaController connection failed, starting offline alarm");
            target.startOfflineAlarm();
            return;
        }
        log.tag("f");
        log.info("MediaController connected, starting alarm for [%s]", mediaId);
        // The callback is registered before the playable is fetched, so the controller is already
        // watched while the lookup is pending.
        mediaControllerCompat.registerCallback(new OnlineAlarmCallback(target, mediaControllerCompat));
        final PlayableIdentifier playableIdentifier = new PlayableIdentifier(mediaId, PlayableType.STATION);
        final LiveData liveData = target.alarm.fetchFullPlayable(playableIdentifier);
        final ConditionalFunction conditionalFunction = new ConditionalFunction(0);
        final AlarmStartAction alarmStartAction = new AlarmStartAction(target, mediaControllerCompat);
        Preconditions.checkNotNullParameter(liveData, "<this>");
        // observeForever attaches the observer without a lifecycle owner, so it stays attached
        // until it is removed explicitly.
        liveData.observeForever(new ResourceObserver(liveData, conditionalFunction, alarmStartAction));
    }

    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter e) {
        final ReactiveController reactiveController = (ReactiveController)this.target;
        final UpdateAction updateAction = (UpdateAction)this.extra;
        Preconditions.checkNotNullParameter(reactiveController, "this$0");
        Preconditions.checkNotNullParameter(updateAction, "$updateAction");
        // The update is rewrapped in a new UpdateAction with the same actionId, carrying the
        // original action, the controller and the emitter e. It is then pushed to connectSubject.
        final UpdateAction updateAction2 = new UpdateAction(new MultiCaseLambda(updateAction, reactiveController, e, 4), updateAction.actionId);
        reactiveController.connectSubject.onNext(updateAction2);
    }

    @Override
    public Object execute() {
        final UploadOwner owner = (UploadOwner)this.target;
        final TransportContext transportContext = (TransportContext)this.extra;
        // kind is offset by one, so an instance built with kind 0 passes 1 to schedule.
        final int request = this.kind + 1;

        owner.workScheduler.schedule(transportContext, request, false);
        return null;
    }

    /**
     * Runs once for each listener it is dispatched to, passing target as the event time, extra as
     * the media item and kind as the transition reason.
     */
    @Override
    public void invoke(final Object o) {
        ((AnalyticsListener)o).onMediaItemTransition((AnalyticsListener.EventTime)this.target, (MediaItem)this.extra, this.kind);
    }
}
