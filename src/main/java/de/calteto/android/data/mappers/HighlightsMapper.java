/*
 * Filters remote highlight configs and turns them into list entities and domain models.
 * getValidHighlights keeps only the entries that evaluate accepts: they need a name, at least one
 * stations or podcasts list, and a start/expiry window that contains the current time. map then
 * builds a PlayableListEntity whose elements are reordered to follow the highlight's playable id
 * list through IdListComparator. The static extract methods build IdNamePair lists, either from
 * Highlight models or from bare id strings.
 */
package de.calteto.android.data.mappers;

import android.text.TextUtils;

import androidx.annotation.NonNull;


import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.firebase.HighlightsEntity;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.firebase.Highlight;


import media.IdNamePair;

import iol.session.CollectionUtils;

import java.time.Clock;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import logging.Logging;


public class HighlightsMapper
{
    private final static String TAG = HighlightsMapper.class.getSimpleName();

    /**
     * Uses the system name as the id and the display name as the name. Null or empty input returns
     * an immutable empty list.
     */
    public static List<IdNamePair> extractIdAndNameList(List<Highlight> highlights) {
        List<IdNamePair> out = new ArrayList<>();

        if (highlights == null || highlights.isEmpty()) {
            return Collections.emptyList();
        }

        for (Highlight highlight : highlights) {
            IdNamePair p = new IdNamePair(highlight.getSystemName(), highlight.getName());
            out.add(p);
        }

        return out;
    }

    /**
     * Each string serves as both id and name of its pair.
     */
    public static List<IdNamePair> extractIdList(List<String> highlights) {
        List<IdNamePair> out = new ArrayList<>();

        if (highlights == null || highlights.isEmpty()) {
            return Collections.emptyList();
        }

        for (String highlight : highlights) {
            IdNamePair p = new IdNamePair(highlight, highlight);
            out.add(p);
        }

        return out;
    }

    /**
     * Highlight must have a valid name and stations or podcasts. If a start date is given it must
     * lie in the past, if an expiration date is given it must lie in the future.
     *
     * @return true if the highlight should be shown, otherwise false
     */
    private boolean evaluate(HighlightsEntity highlightsEntity)
    {
        // A highlight is discarded only when both the system name and the display name are empty;
        // either one is enough to pass.
        if (TextUtils.isEmpty(highlightsEntity.getSystemName()) &&
                TextUtils.isEmpty(highlightsEntity.getName()))
        {
            Logging.logger.tag(TAG);
            Logging.logger.warn("highlight [%s] has no valid name, discarding", highlightsEntity);
            return false;
        }

        // Discarded only when stations and podcasts are both null or empty.
        if (CollectionUtils.isNullOrEmpty(highlightsEntity.getStations()) &&
                 CollectionUtils.isNullOrEmpty(highlightsEntity.getPodcasts()))
        {
            Logging.logger.tag(TAG);
            Logging.logger.warn("highlight [%s] has no playables, discarding", highlightsEntity);
            return false;
        }

        final String startDateStr = highlightsEntity.getStartDate();
        final String expireDateStr = highlightsEntity.getExpirationDate();

        boolean startDateOk = true;
        boolean expireDateOk = true;

        // A null start date means there is no lower bound; a non-null date that does not parse
        // rejects the highlight.
        if (startDateStr != null )
        {
            final Instant startDate = parseTimestamp(startDateStr);
            if (startDate != null)
            {
                Clock.systemDefaultZone();
                final long currentTimeMillis = System.currentTimeMillis();
                // Splits the millis into whole seconds and leftover millis, then turns the
                // leftover into nanos. For example, 1500 ms becomes 1 s plus 500,000,000 ns.
                // floorDiv and floorMod keep the remainder non-negative.
                final long seconds = Math.floorDiv(currentTimeMillis, 1000L);
                final long divisor = 1000;
                // the current time must be after the start date
                final Instant now = Instant.ofEpochSecond(seconds, (int) Math.floorMod(currentTimeMillis, divisor) * 1000000);
                // The comparison is strict, so a start date equal to the current instant is
                // rejected.
                startDateOk = now.compareTo(startDate) > 0;
            }
            else
            {
                startDateOk = false;
            }
        }

        // A null expiration date means there is no upper bound; a non-null date that does not
        // parse rejects the highlight.
        if (expireDateStr != null )
        {
            final Instant expireDate = parseTimestamp(expireDateStr);
            if (expireDate != null)
            {
                Clock.systemDefaultZone();
                final long currentTimeMillis = System.currentTimeMillis();
                final long seconds = Math.floorDiv(currentTimeMillis, 1000L);
                final long divisor = 1000;
                // the current time must be before the expiration date
                final Instant now = Instant.ofEpochSecond(seconds, (int) Math.floorMod(currentTimeMillis, divisor) * 1000000);
                // The comparison is strict, so an expiry equal to the current instant is rejected.
                expireDateOk = now.compareTo(expireDate) < 0;
            }
            else
            {
                expireDateOk = false;
            }
        }

        final boolean result = startDateOk && expireDateOk;
        Logging.logger.tag(TAG);
        Logging.logger.debug("highlight [%s] evaluated to [%s]", highlightsEntity, result);

        return result;
    }

    /**
     * Keeps the accepted highlights in input order; null input gives an immutable empty list.
     */
    @NonNull
    public List<HighlightsEntity> getValidHighlights(List<HighlightsEntity> input)
    {
        if (input == null)
        {
            return Collections.emptyList();
        }

        List<HighlightsEntity> result = new ArrayList<>();
        for (HighlightsEntity entity : input)
        {
            boolean result_bool = evaluate(entity);
            if (result_bool)
            {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Sorts the caller's input list in place and stores that same list as the elements. A null
     * system name throws NullPointerException. Both modification times get the same current
     * timestamp.
     */
    @NonNull
    public PlayableListEntity map(List<PlayableEntity> input, HighlightsEntity highlightsEntity, DisplayType displayType)
    {
        Logging.logger.tag(TAG);
        Logging.logger.debug("map with: playables = [%s], highlightsEntity = [%s], displayType = [%s]", input, highlightsEntity, displayType);

        PlayableListEntity result = new PlayableListEntity();
        final long refTime = System.currentTimeMillis();

        result.setSystemName(Objects.requireNonNull(highlightsEntity.getSystemName()));
        result.setTitle(highlightsEntity.getName());
        // A playable whose id is not in the highlight's id list gets index -1 and therefore sorts
        // ahead of all listed ones.
        Collections.sort(input, new IdListComparator(highlightsEntity.getPlayables()));
        result.setElements(input);
        result.setTotalCount(input.size());
        result.setLastModified(refTime);
        result.setLastLocalModified(refTime);
        result.setDisplayType(displayType);
        result.setInnerType(highlightsEntity.getType());

        Logging.logger.tag(TAG);
        Logging.logger.debug("Exiting map() with: [%s]", result);

        return result;
    }

    /**
     * Throws NullPointerException if any entity lacks either a system name or a display name. Null
     * or empty input returns an immutable empty list.
     */
    @NonNull
    public List<Highlight> mapHighlights(List<HighlightsEntity> input)
    {
        if (input == null || input.isEmpty())
        {
            return Collections.emptyList();
        }

        List<Highlight> result = new ArrayList<>();
        for (HighlightsEntity entity : input)
        {
            Highlight pl = new Highlight(Objects.requireNonNull(entity.getSystemName()),
                    Objects.requireNonNull(entity.getName()));
            result.add(pl);
        }
        return result;
    }

    /**
     * The instant of an ISO-8601 date-time of the remote config, with offset ("...+02:00") or in
     * UTC ("...Z"); null when the text is not such a date-time.
     */
    private static Instant parseTimestamp(String text)
    {
        try
        {
            return OffsetDateTime.parse(text).toInstant();
        }
        catch (DateTimeParseException e)
        {
            return null;
        }
    }

    /**
     * Orders playables by the position of their id in the given id list. The constructor is
     * private, so instances are created only inside HighlightsMapper.
     */
    public static final class IdListComparator implements Comparator<PlayableEntity>
    {
        private final List<String> mOriginalOrder;

        private IdListComparator( final List<String> originalOrder)
        {
            mOriginalOrder = originalOrder;
        }

        @Override
        public int compare( final PlayableEntity o1, final PlayableEntity o2)
        {
            int i1 = mOriginalOrder.indexOf(o1.getId());
            int i2 = mOriginalOrder.indexOf(o2.getId());
            // indexOf returns a value from -1 to size-1, so the difference cannot overflow; ids at
            // positions 3 and 1 give 2, which puts the second one first.
            return (i1 - i2);
        }
    }
}
