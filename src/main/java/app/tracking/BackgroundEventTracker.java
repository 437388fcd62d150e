/*
 * Base for trackers that do their work off the calling thread. It holds the three repositories
 * passed in and owns a Handler on a dedicated HandlerThread, which subclasses post runnables to.
 */
package app.tracking;

import android.os.Handler;
import android.os.HandlerThread;

import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.data.TagRepository2;

public abstract class BackgroundEventTracker extends EventTracker {


    public final EpisodeRepository2 playableRepository;


    public final TagRepository2 tagRepository;


    public final Handler handler;


    public final PlayableRepository2 stationRepository;

    public BackgroundEventTracker(PlayableRepository2 stationRepository, EpisodeRepository2 playableRepository, TagRepository2 tagRepository ) {
        this.stationRepository = stationRepository;
        this.playableRepository = playableRepository;
        this.tagRepository = tagRepository;

        // Each instance starts its own named HandlerThread; start must come before getLooper,
        // because getLooper returns null for a thread that is not running. Runnables posted to the
        // handler run one at a time on that thread.
        final HandlerThread handlerThread = new HandlerThread( "PushAudioTrackerBackgroundHandler" );
        handlerThread.start();

        handler = new Handler( handlerThread.getLooper() );
    }
}
