/*
 * A single Runnable that dispatches to eleven repository calls, each taking a receiver object and
 * one argument. The int type picks the call, and both receiver and argument are cast to the types
 * that call expects. A caller must therefore pair type, receiver and argument correctly, or run()
 * throws ClassCastException. The calls cover episode local loads, playlist saving, alarm clock
 * settings, episode playlist values and auto-download checks, and saving player state.
 */
package de.calteto.android.data.repositories;

import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.AlarmClockSettingEntity;
import de.calteto.android.data.entities.PlayableListEntity;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RepositoryCallRunnable implements Runnable {
    public final Object argument;
    /**
     * The object whose static handler is called: an anonymous repository class, a repository, or a
     * SimpleResource, depending on type.
     */
    public final Object receiver;
    public final int type;
    
    /**
     * Arguments come in the order type, receiver, argument, unlike the other runnables in this
     * package, which take the type last.
     */
    public RepositoryCallRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }
    
    @Override
    public final void run() {
        // Types 0 to 9 are matched explicitly. Every other value, including out-of-range ones,
        // saves the argument as the player queue list.
        switch (this.type) {
            case 0:
                EpisodeRepository$5.runLoadLocalData((EpisodeRepository$5) this.receiver, (RepoData) this.argument);
                return;
            case 1:
                EpisodeRepository$6.runLoadLocalData((EpisodeRepository$6) this.receiver, (RepoData) this.argument);
                return;
            case 2:
                PodcastRepository$1.delegateSavePlayableList((PodcastRepository$1) this.receiver, (PlayableListEntity) this.argument);
                return;
            case 3:
                AlarmClockRepository.insertEntityIfAbsent((AlarmClockRepository) this.receiver, (AlarmClockSettingEntity) this.argument);
                return;
            case 4:
                AlarmClockRepository.applySelectedDays((AlarmClockRepository) this.receiver, (Set) this.argument);
                return;
            case 5:
                // Case 5 passes the argument uncast, so the SimpleResource handler receives it as
                // a plain Object.
                CombinedRepository.SimpleResource.refreshLocalBridge((CombinedRepository.SimpleResource) this.receiver, this.argument);
                return;
            case 6:
                EpisodeRepository.runSetEpisodePlaylistValues((EpisodeRepository) this.receiver, (Map) this.argument);
                return;
            case 7:
                EpisodeRepository.runCheckPodcastsForAutoDownload((EpisodeRepository) this.receiver, (Collection) this.argument);
                return;
            case 8:
                PlayerRepository.savePlaybackStateInDatabase((PlayerRepository) this.receiver, (PlaybackStateCompat) this.argument);
                return;
            case 9:
                PlayerRepository.saveQueueTitleInDatabase((PlayerRepository) this.receiver, (String) this.argument);
                return;
            default:
                PlayerRepository.saveQueueInDatabase((PlayerRepository) this.receiver, (List) this.argument);
        }
    }
}
