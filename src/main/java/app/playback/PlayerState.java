package app.playback;

/**
 * An enumeration of the relevant state of the Player.
 */
public enum PlayerState {

    /**
     * The media is being loaded.
     */
    BUFFERING,

    /**
     * The media is playing.
     */
    PLAYING,

    /**
     * The media is paused.
     */
    PAUSED
}
