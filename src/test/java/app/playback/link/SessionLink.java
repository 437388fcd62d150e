package app.playback.link;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Process;
import android.os.ResultReceiver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Test host piece (AppHost has none): Robolectric's media sessions have no session service, so a
 * controller's commands never reach the session. These shadows do what the system's session record
 * does: a controller's transport controls and commands go to its session's callback stub (which
 * dispatches them on the session's handler as Android does), and the flags, metadata, queue and queue title
 * the session sets are what its controllers read; its metadata and queue reach their callbacks. Use with {@code @Config(shadows = {Session.class,
 * Controller.class, Controls.class})}.
 */
public final class SessionLink {

    private static final Map<MediaSession.Token, Session> SESSIONS = new HashMap<>();
    private static final java.util.List<Controller> CONTROLLERS = new java.util.ArrayList<>();

    private SessionLink() {
    }

    /**
     * Like AppHost.idleUntil, but Android's clock moves on with the time that passes, so the
     * player's own thread (which schedules its work by that clock) gets on with playing.
     */
    public static boolean runUntil(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /**
     * Delivers the start requests that were made for the given service to it, as Android does
     * (Robolectric only records them); requests for other services are handed back.
     */
    public static java.util.List<android.content.Intent> deliverStarts(android.app.Service service) {
        java.util.List<android.content.Intent> others = new java.util.ArrayList<>();
        android.content.Intent next;
        while ((next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getClass().getName())) {
                service.onStartCommand(next, 0, 1);
            } else {
                others.add(next);
            }
        }
        return others;
    }

    static void dispatch(MediaController controller, String method, Object... args) {
        Session session = SESSIONS.get(controller.getSessionToken());
        if (session == null) {
            return;
        }
        Object stub = ReflectionHelpers.getField(session.real, "mCbStub");
        Object[] full = new Object[args.length + 3];
        full[0] = RuntimeEnvironment.getApplication().getPackageName();
        full[1] = Process.myPid();
        full[2] = Process.myUid();
        System.arraycopy(args, 0, full, 3, args.length);
        for (Method candidate : stub.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == full.length) {
                try {
                    candidate.invoke(stub, full);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException(method);
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject MediaSession real;
        long flags;
        MediaMetadata metadata;
        java.util.List<MediaSession.QueueItem> queue;
        CharSequence queueTitle;

        private void register() {
            SESSIONS.put(real.getSessionToken(), this);
        }

        @Implementation
        protected void setFlags(int flags) {
            this.flags = flags;
            register();
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            register();
            for (Controller controller : CONTROLLERS) {
                if (real.getSessionToken().equals(controller.real.getSessionToken())) {
                    controller.executeOnMetadataChanged(metadata);
                }
            }
        }

        @org.robolectric.annotation.Resetter
        public static void reset() {
            ShadowMediaSession.reset();
            SESSIONS.clear();
            CONTROLLERS.clear();
        }

        @Implementation
        protected void setQueue(java.util.List<MediaSession.QueueItem> queue) {
            this.queue = queue;
            register();
            for (Controller controller : CONTROLLERS) {
                if (real.getSessionToken().equals(controller.real.getSessionToken())) {
                    for (MediaController.Callback callback : new java.util.ArrayList<>(controller.getCallbacks())) {
                        callback.onQueueChanged(queue);
                    }
                }
            }
        }

        @Implementation
        protected void setQueueTitle(CharSequence title) {
            this.queueTitle = title;
            register();
        }

        @Implementation
        protected void release() {
            SESSIONS.remove(real.getSessionToken());
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject MediaController real;

        @Override
        @Implementation
        protected void __constructor__(android.content.Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            CONTROLLERS.add(this);
        }

        @Implementation
        protected long getFlags() {
            Session session = SESSIONS.get(real.getSessionToken());
            return session == null ? 0 : session.flags;
        }

        @Implementation
        protected MediaMetadata getMetadata() {
            Session session = SESSIONS.get(real.getSessionToken());
            return session == null ? null : session.metadata;
        }

        @Implementation
        protected java.util.List<MediaSession.QueueItem> getQueue() {
            Session session = SESSIONS.get(real.getSessionToken());
            return session == null ? null : session.queue;
        }

        @Implementation
        protected CharSequence getQueueTitle() {
            Session session = SESSIONS.get(real.getSessionToken());
            return session == null ? null : session.queueTitle;
        }

        /** A media button (a notification's action, a headset's or a car's key) goes to the session as the system's session record sends it. */
        @Implementation
        protected boolean dispatchMediaButtonEvent(android.view.KeyEvent keyEvent) {
            dispatch(real, "onMediaButtonFromController", new android.content.Intent(android.content.Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(android.content.Intent.EXTRA_KEY_EVENT, keyEvent));
            return true;
        }

        @Implementation
        protected void sendCommand(String command, Bundle args, ResultReceiver cb) {
            dispatch(real, "onCommand", command, args, cb);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @RealObject MediaController.TransportControls real;

        private MediaController controller() {
            return ReflectionHelpers.getField(real, "this$0");
        }

        @Implementation protected void prepareFromMediaId(String mediaId, Bundle extras) { dispatch(controller(), "onPrepareFromMediaId", mediaId, extras); }
        @Implementation protected void play() { dispatch(controller(), "onPlay"); }
        @Implementation protected void playFromMediaId(String mediaId, Bundle extras) { dispatch(controller(), "onPlayFromMediaId", mediaId, extras); }
        @Implementation protected void playFromSearch(String query, Bundle extras) { dispatch(controller(), "onPlayFromSearch", query, extras); }
        @Implementation protected void skipToQueueItem(long id) { dispatch(controller(), "onSkipToTrack", id); }
        @Implementation protected void skipToNext() { dispatch(controller(), "onNext"); }
        @Implementation protected void skipToPrevious() { dispatch(controller(), "onPrevious"); }
        @Implementation protected void pause() { dispatch(controller(), "onPause"); }
        @Implementation protected void stop() { dispatch(controller(), "onStop"); }
        @Implementation protected void seekTo(long position) { dispatch(controller(), "onSeekTo", position); }
        @Implementation protected void sendCustomAction(String action, Bundle args) { dispatch(controller(), "onCustomAction", action, args); }
    }

    /**
     * Robolectric's audio track takes any amount of audio at once and counts all of it as played,
     * so a player runs through an episode as fast as it decodes it. This one plays as a device
     * does: while playing, its head moves on with Android's clock, never past what was written.
     */
    @Implements(android.media.AudioTrack.class)
    public static class Track extends org.robolectric.shadows.ShadowAudioTrack {
        @RealObject android.media.AudioTrack real;
        private long played;
        private long lastLook;

        @Override
        @Implementation
        protected void play() {
            super.play();
            lastLook = android.os.SystemClock.uptimeMillis();
        }

        @Override
        @Implementation
        protected void flush() {
            super.flush();
            played = 0;
        }

        @Override
        @Implementation
        protected int getPlaybackHeadPosition() {
            long now = android.os.SystemClock.uptimeMillis();
            if (real.getPlayState() == android.media.AudioTrack.PLAYSTATE_PLAYING) {
                played = Math.min(super.getPlaybackHeadPosition(), played + (now - lastLook) * real.getSampleRate() / 1000);
            }
            lastLook = now;
            return (int) played;
        }
    }
}
