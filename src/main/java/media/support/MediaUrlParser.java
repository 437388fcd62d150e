/*
 * Extracts the first http or https URL from free text and classes it as an HLS candidate, a
 * playlist or a plain stream. getMediaUrl2 first rejects null or whitespace-only input, then walks
 * every match of urlPattern and tags each one by its ending. For stream URLs it checks
 * supportedExtensions, but only to log a hint. Matches go into an insertion-ordered map, so the
 * first URL in the text becomes the result; with no match it logs an error and returns null.
 */
package media.support;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import de.calteto.android.domain.consts.MediaItemType;

import logging.Logger2;
import logging.Logging;

import media.IdNamePair;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MediaUrlParser {

    @Nullable
    public static IdNamePair getMediaUrl2(@Nullable String rawMultiLineText) {
        // null or only whitespace counts as invalid
        boolean blank = true;
        // Steps by code point so supplementary characters are tested whole; the first
        // non-whitespace code point ends the scan.
        if (rawMultiLineText != null) {
            int length = rawMultiLineText.length();
            int i = 0;
            while (i < length) {
                int codePoint = rawMultiLineText.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    blank = false;
                    break;
                }
                i += Character.charCount(codePoint);
            }
        }

        if (blank) {
            Logger2 log = Logging.logger;
            log.tag("e");
            log.logError("Invalid playlist data");
            return null;
        }

        Map<Uri, MediaItemType> data;
        if (TextUtils.isEmpty(rawMultiLineText)) {
            data = Collections.emptyMap();
        } else {
            data = new LinkedHashMap<>();
            // The pattern is case-insensitive, so an upper-case scheme matches too; each match
            // runs to the next whitespace, so trailing punctuation such as a comma stays part of
            // the URL.
            Matcher matcher = urlPattern.matcher(rawMultiLineText);
            while (matcher.find()) {
                String url = matcher.group().trim();
                Uri uri = Uri.parse(url);
                MediaItemType type;
                // These three ending tests are case-sensitive: a URL ending in .M3U8 fails all of
                // them and is classed as STREAM.
                if (url.endsWith(".m3u8")) {
                    type = MediaItemType.HLS_CANDIDATE;
                } else if (!url.endsWith(".m3u") && !url.endsWith(".pls")) {
                    boolean knownExtension = false;
                    // Both sides are lower-cased, so a URL ending in .mp3 matches the listed .MP3;
                    // an unmatched ending only adds a debug log and still yields STREAM.
                    for (String extension : supportedExtensions) {
                        if (url.toLowerCase(Locale.US).endsWith(extension.toLowerCase(Locale.US))) {
                            knownExtension = true;
                            break;
                        }
                    }
                    if (!knownExtension) {
                        Logger2 log = Logging.logger;
                        log.tag("e");
                        log.logDebug("No recognizable file ending for: %s. If this isn't an audio stream, Exoplayer will fail",
                                url);
                    }
                    type = MediaItemType.STREAM;
                } else {
                    type = MediaItemType.PLAYLIST;
                }
                // Uri equality compares the encoded strings, so a repeated URL keeps its first
                // position in the LinkedHashMap but takes the type of its latest match.
                data.put(uri, type);
            }
        }

        if (data.isEmpty()) {
            Logger2 log = Logging.logger;
            log.tag("e");
            log.logError("Unable to find/parse a single media URL in data: [%s]", rawMultiLineText);
            return null;
        }
        //now access the first entry, which contains our media URL
        Map.Entry<Uri, MediaItemType> urlEntry = data.entrySet().iterator().next();
        // Only this first entry is returned; any later URLs in the text are parsed and classed,
        // then dropped.
        IdNamePair result = new IdNamePair(urlEntry.getKey(), urlEntry.getValue());

        Logger2 log = Logging.logger;
        log.tag("e");
        log.logDebug("Exiting getMediaUrl() with: [%s]", result);
        return result;
    }

    public static final List<String> supportedExtensions = Arrays.asList(
            ".MP4", ".M4A", ".FMP4", ".WebM", ".mka", ".MP3", ".Ogg", ".WAV", ".mpeg", ".mpg", ".MPEG-TS", ".MPEG-PS", ".FLV", ".ADTS", ".Flac", ".AMR"
    );

    public static final Pattern urlPattern = Pattern.compile("https?://\\S+\\??", Pattern.CASE_INSENSITIVE);
}
