package playback;

/** Names of ad layouts by their number of slots. */
public abstract class PlaybackTask {

    public static String nameOf(int slots) {
        return slots + (slots == 1 ? " slot" : " slots");
    }
}
