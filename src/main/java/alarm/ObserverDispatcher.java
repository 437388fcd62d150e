/*
 * Implements one LiveData Observer whose integer kind selects the behaviour. target and extra
 * carry the objects that kind acts on, recovered by casts. Kinds 0, 1 and 3 treat each value as a
 * Resource and branch on its status ordinal. Kind 2 runs a callback once. Any other kind applies a
 * volume. Most paths detach the observer from its LiveData once a usable result arrives, so each
 * instance acts as a one-shot listener.
 */
package alarm;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.Resource;
import app.media.PlaybackStateFactory;
import app.playback.session.MediaPlaybackService;

import kotlin.jvm.functions.Function1;

import de.calteto.android.appbase.alarm.AlarmReceiver;
import de.calteto.android.domain.models.AlarmClockSetting;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.android.player.playback.PlaybackSessionCallback;

import iol.session.CollectionUtils;

import androidx.paging.PagedList;

import java.util.Objects;

import logging.Logging;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * Kind 2 stores the callback as target and the LiveData it will detach from as extra.
     */
    public ObserverDispatcher(LiveData liveData, Function1 lambda) {
        this.kind = 2;
        this.target = lambda;
        this.extra = liveData;
    }
    /**
     * Callers must pair kind with matching target and extra types, because onChanged and
     * handleResource cast them without checks.
     */
    public ObserverDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public void onChanged(@Nullable Object value) {
        switch (this.kind) {
            case 0:
                handleResource((Resource) value);
                return;
            case 1:
                handleResource((Resource) value);
                return;
            case 3:
                handleResource((Resource) value);
                return;
            case 2: {
                LiveData liveData = (LiveData) this.extra;
                // The observer detaches before the callback runs, so this observer delivers the
                // callback only once.
                liveData.removeObserver(this);
                ((Function1) this.target).invoke(value);
                return;
            }
            case 4:
            default: {
                // Null values are ignored and the observer stays attached until a non-null volume
                // arrives.
                Float volume = (Float) value;
                if(volume != null) {
                    ((PlaybackSessionCallback) this.target).playbackEngine.setVolume(volume);
                    ((LiveData) this.extra).removeObserver(this);
                }
            }
        }
    }
    /**
     * Expects target and extra to match the kind, as set up by the constructor. resource must be
     * non-null, since its status is read directly.
     */
    public void handleResource(@Nullable Resource resource) {
        switch (kind ) {
            case 0: {
                final AlarmReceiver alarmReceiver = (AlarmReceiver) this.target;
                final Context context = (Context) this.extra;
                final int ordinal = resource.status.ordinal();
                // Ordinals 1 and 2 consume the setting and detach. Ordinal 3 only detaches. Any
                // other ordinal leaves the observer attached to wait for a later value.
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        alarmReceiver.alarmRepository.getAlarmSetting().removeObserver(this);
                    }
                } else {
                    alarmReceiver.alarmRepository.getAlarmSetting().removeObserver(this);
                    final AlarmClockSetting sched = (AlarmClockSetting) resource.data;
                    // Only schedule when the setting has days to repeat on
                    if (sched != null && !CollectionUtils.isNullOrEmpty(sched.getDays())) {
                        final AlarmScheduler scheduler = new AlarmScheduler(context);
                        scheduler.schedule(sched);
                    }
                }
                return;
            }
            case 1: {
                final PagedList items = (PagedList) resource.data;
                // The observer stays attached while the list is null or empty, and detaches on the
                // first non-empty page.
                if (items != null &&! items.isEmpty()) {
                    ((LiveData) this.extra).removeObserver(this);
                }
                break;
            }
            case 4:
            default: {
                Logging.tree.debug("searchFromQuery onChanged with resource = [%s]", resource);
                LiveData data = (LiveData) extra;
                // Ordinals 1 and 2 detach and play the first item if the list is non-empty. An
                // empty list, or ordinal 3, falls through to the error state below. Any other
                // ordinal waits.
                final int ordinal = resource.status.ordinal();
                if (ordinal == 1 || ordinal == 2) {
                    data.removeObserver(this);
                    // The data is required to be non-null on these statuses; requireNonNull throws
                    // otherwise.
                    final PagedList items = (PagedList) Objects.requireNonNull(resource.data);
                    if (! items.isEmpty()) {
                        MediaPlaybackService.playItem(((MediaPlaybackService) target), (UiListItem) Objects.requireNonNull(items.get(0)));
                        return;
                    }
                } else if (ordinal != 3) {
                    return;
                }
                data.removeObserver(this);
                MediaSessionCompat mediaSession = ((MediaPlaybackService) target).mediaSession;
                if (mediaSession != null) {
                    mediaSession.setPlaybackState(PlaybackStateFactory.toErrorState("No search result"));
                }
            }
        }
    }
}
