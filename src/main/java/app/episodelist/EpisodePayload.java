/*
 * Builds and parses the positional lists passed as RecyclerView payloads. Both builders write
 * selectionMode, selected, selectedIds, playbackState, playingId, isPlaying and flags at indexes 0
 * to 6, and buildPayloadWithText adds extraText at index 7. fromPayload reads the first payload as
 * such a list and checks the type at each index, keeping a default for any index that is absent or
 * of another type, so short or partly typed lists still parse. The flags value is not carried into
 * the parsed object.
 */
package app.episodelist;

import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;
import java.util.List;

import logging.LogTree;
import logging.Logging;

// Parses objects from a Payload list argument. It checks for possible invalid
// arguments. Each payload list index holds one argument.
public final class EpisodePayload {
    // payloadList.get(4)
    public final String playingId;

    // payloadList.get(0)
    public final boolean selectionMode;

    // payloadList.get(1)
    public final boolean selected;

    // payloadList.get(2), or get(1) when that holds a list
    public final List selectedIds;

    // payloadList.get(3)
    public final PlaybackStateCompat playbackState;

    // payloadList.get(5)
    public final boolean isPlaying;

    // payloadList.get(7)
    public final String extraText;

    /**
     * Holds parsed values only; it stores the given list as selectedIds without making a copy.
     */
    public EpisodePayload(boolean selectionMode, boolean selected, List selectedIds, PlaybackStateCompat playbackState, String playingId, boolean isPlaying, String extraText) {
        this.selectionMode = selectionMode;
        this.selected = selected;
        this.selectedIds = selectedIds;
        this.playbackState = playbackState;
        this.playingId = playingId;
        this.isPlaying = isPlaying;
        this.extraText = extraText;
    }

    /**
     * The order must match the indexes fromPayload reads; moving an entry would make it fall back
     * to its default.
     */
    public static ArrayList buildPayload(boolean selectionMode, boolean selected, ArrayList selectedIds, PlaybackStateCompat playbackState, String playingId, boolean isPlaying, int flags) {
        ArrayList<Object> payloadList = new ArrayList<>();
        payloadList.add(selectionMode);
        payloadList.add(selected);
        payloadList.add(selectedIds);
        payloadList.add(playbackState);
        payloadList.add(playingId);
        payloadList.add(isPlaying);
        payloadList.add(flags);
        return payloadList;
    }

    /**
     * Same seven entries as buildPayload, with the text appended as the eighth.
     */
    public static ArrayList buildPayloadWithText(boolean selectionMode, boolean selected, ArrayList selectedIds, PlaybackStateCompat playbackState, String playingId, boolean isPlaying, int flags, String extraText) {
        ArrayList<Object> payloadList = new ArrayList<>();
        payloadList.add(selectionMode);
        payloadList.add(selected);
        payloadList.add(selectedIds);
        payloadList.add(playbackState);
        payloadList.add(playingId);
        payloadList.add(isPlaying);
        payloadList.add(flags);
        payloadList.add(extraText);
        return payloadList;
    }

    /**
     * Null or empty payloads give all defaults: no selection mode, nothing selected, an empty id
     * list and no playback state, playing id or text.
     */
    public static EpisodePayload fromPayload(List payloads) {
        if (payloads == null || payloads.isEmpty()) {
            return new EpisodePayload(false, false, new ArrayList<>(), null, null, false, null);
        }

        // The first payload must be a non-empty List; otherwise the cast or get(0) throws.
        List payloadList = (List) payloads.get(0);

        EpisodePayload payload;
        // A list whose first entry is not a Boolean is logged as malformed and parsed as all
        // defaults.
        if (!(payloadList.get(0) instanceof Boolean)) {
            int flags = BaseEpisodeAdapter.defaultFlags;
            LogTree logger = Logging.logger;
            logger.setTag("q");
            logger.logWarning("Malformed payload [%s] found", payloadList);
            payload = new EpisodePayload(false, false, new ArrayList<>(), null, null, false, null);
        } else {
            boolean selectionMode = (Boolean) payloadList.get(0);
            boolean selected = false;
            List selectedIds = new ArrayList<>();
            PlaybackStateCompat playbackState = null;
            String playingId = null;
            String extraText = null;
            boolean isPlaying = false;

            if (payloadList.size() > 1) {
                // Index 1 accepts a Boolean for selected or a List for selectedIds; for example,
                // [true, ids] leaves selected false and selectedIds as ids.
                if (payloadList.get(1) instanceof Boolean) {
                    selected = (Boolean) payloadList.get(1);
                } else if (payloadList.get(1) instanceof List) {
                    selectedIds = (List) payloadList.get(1);
                }
            }

            // A List at index 2 replaces any list taken from index 1.
            if (payloadList.size() > 2 && payloadList.get(2) instanceof List) {
                selectedIds = (List) payloadList.get(2);
            }

            if (payloadList.size() > 3 && payloadList.get(3) instanceof PlaybackStateCompat) {
                playbackState = (PlaybackStateCompat) payloadList.get(3);
            }

            if (payloadList.size() > 4 && payloadList.get(4) instanceof String) {
                playingId = (String) payloadList.get(4);
            }

            if (payloadList.size() > 5 && payloadList.get(5) instanceof Boolean) {
                isPlaying = (Boolean) payloadList.get(5);
            }

            if (payloadList.size() > 6 && payloadList.get(6) instanceof Integer) {
                int newFlags = (Integer) payloadList.get(6);
            }

            // Only eight-entry lists, such as those from buildPayloadWithText, supply extraText.
            if (payloadList.size() > 7 && payloadList.get(7) instanceof String) {
                extraText = (String) payloadList.get(7);
            }

            payload = new EpisodePayload(selectionMode, selected, selectedIds, playbackState, playingId, isPlaying, extraText);
        }
        return payload;
    }
}
