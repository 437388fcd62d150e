package de.calteto.android.data.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.data.entities.DataEntity;
import de.calteto.android.data.entities.DataListEntity;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.TagEntity;

import java.util.Objects;

import java.util.List;

import logging.Logger2;
import logging.Logging;

/**
 * Contains methods to compare different {@link DataEntity} entities on a semantic level, i.e.
 * ignoring properties that hold uninteresting data for the App, for example database id, database
 * versions, internal state etc.
 */
public final class ChangeDetector {

    private static final String TAG = ChangeDetector.class.getSimpleName();

    private ChangeDetector() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * Consolidate the given param 2 into the base object, param 1, and returns an updated version
     * of base, considering differences between both entities.
     *
     * @param base The entity that should be the starting point of consolidation.
     * @param that The entity to compare and consolidate with.
     * @return The consolidated version of "base" entity.
     */
    public static EpisodeListEntity consolidate(@NonNull EpisodeListEntity base, @Nullable EpisodeListEntity that) {
        // Only entities with the same id are merged. A null or mismatching entity is logged and
        // base comes back untouched. base is mutated in place and returned, not copied.
        if (that == null
                || base.getId() != that.getId()) {
            logViolation();
            return base;
        }

        // A null title or a zero value in that means "not provided" and never overwrites base. A
        // total count of 0 in that leaves a base count of 42 unchanged, so consolidation cannot
        // reset these fields to zero.
        if (that.getTitle() != null
                && !that.getTitle().equals(base.getTitle())) {
            base.setTitle(that.getTitle());
        }
        if (that.getLastModified() != 0L
                && that.getLastModified()!= base.getLastModified()) {
            base.setLastModified(that.getLastModified());
        }
        if (that.getTotalCount() != 0
                && that.getTotalCount() != base.getTotalCount()) {
            base.setTotalCount(that.getTotalCount());
        }
        if (that.getLastLocalModified() != 0L
                && that.getLastLocalModified() != base.getLastLocalModified()) {
            base.setLastLocalModified(that.getLastLocalModified());
        }
        return base;
    }

    /**
     * Figures out if the given argument is different from this object semantically, this means
     * ignoring local state.
     *
     * @param self The entity that should be the starting point of comparison.
     * @param that The entity to compare with.
     * @return True if the entities are semantically different or false if they are the same.
     */
    public static <T extends DataEntity> boolean hasChanged(@Nullable final T self,
                                                            @Nullable final T that) {
        if (self == null && that == null) {
            return false;
        }

        // When exactly one side is null, Objects.equals is false and short-circuits before
        // deepEquals, so deepEquals only runs when self is non-null. equals alone may miss
        // semantic fields, which deepEquals covers.
        boolean changed = !Objects.equals(self, that)
                || !self.deepEquals(that);

        return changed;
    }

    /**
     * Figures out if the given argument is different from this object semantically, this means
     * ignoring local state and also recursively testing all list elements of type T.
     *
     * @param self The prev entity list that should be the starting point for the check.
     * @param that The new entity list to compare with.
     * @return True if the entities are semantically different or false if they are the same.
     */
    public static <T extends DataListEntity<V>, V extends DataEntity> boolean hasChanged(@Nullable final T self,
                                                                                         @Nullable final T that) {
        if (self == null && that == null) {
            return false;
        }
        // The list entity itself is compared first; its elements are only compared when the
        // entities are equal and both are non-null.
        boolean changed = !Objects.equals(self, that)
                || !self.deepEquals(that);

        if (changed) {
            return true;
        }

        return ChangeDetector.hasChanged(self.getElements(), that.getElements());
    }

    /**
     * Figures out if the two given arguments are different from each other semantically.
     * This means ignoring local state and also recursively testing all list elements of type T.
     *
     * @param self A list of elements, the starting point for the check.
     * @param that A list of new entities to compare with.
     * @return True if the entities are semantically different or false if they are the same.
     */
    public static <T extends DataEntity> boolean hasChanged(@Nullable List<T> self,
                                                            @Nullable List<T> that) {
        if (self == null && that == null) {
            return false;
        }
        // List equality uses each element's equals only. The loop below is reached only when both
        // lists are non-null and equal, and adds deepEquals per element.
        if (!Objects.equals(self, that)) {
            return true;
        }

        // Size is identical since Objects.equals returned true

        for (int i = 0; i < self.size(); ++i) {
            if (hasChanged(self.get(i), that.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @see #consolidate(EpisodeListEntity, EpisodeListEntity)
     */
    public static TagEntity consolidate(@NonNull TagEntity base, @Nullable TagEntity that) {
        // Name and tag type are always taken from that. Parent id and logo only replace base when
        // that supplies a non-null value.
        if (that == null || !base.getId().equals(that.getId())) {
            logViolation();
            return base;
        }
        if (!base.getName().equals(that.getName())) {
            base.setName(that.getName());
        }
        if (base.getTagType() != that.getTagType()) {
            base.setTagType(that.getTagType());
        }
        if (that.getParentId() != null && !that.getParentId().equals(base.getParentId())) {
            base.setParentId(that.getParentId());
        }
        if (that.getLogo() != null && !that.getLogo().equals(base.getLogo())) {
            base.setLogo(that.getLogo());
        }
        return base;
    }

    /**
     * @see #consolidate(EpisodeListEntity, EpisodeListEntity)
     */
    public static EpisodeEntity consolidate(@NonNull EpisodeEntity base, @NonNull EpisodeEntity that) {
        // Title, description, parent id and publish date are always taken from that, even a null
        // publish date. Duration and logo follow their own rules below.
        if (!base.getId().equals(that.getId())) {
            logViolation();
            return base;
        }

        if (!base.getTitle().equals(that.getTitle())) {
            base.setTitle(that.getTitle());
        }
        if (!base.getDescription().equals(that.getDescription())) {
            base.setDescription(that.getDescription());
        }
        if (!base.getParentId().equals(that.getParentId())) {
            base.setParentId(that.getParentId());
        }

        if (!Objects.equals(base.getPublishDate(), that.getPublishDate())) {
            base.setPublishDate(that.getPublishDate());
        }
        // With a base duration of 0 and that at 1800, the result is 1800. With a base of 1200 and
        // that at 1800, base keeps 1200.
        if (base.getDuration() <= 0 && // don't overwrite existing valid property values!
                !Objects.equals(base.getDuration(), that.getDuration())) {
            base.setDuration(that.getDuration());
        }
        if (that.getLogo100x100() != null && !that.getLogo100x100().equals(base.getLogo100x100())) {
            base.setLogo100x100(that.getLogo100x100());
        }
        return base;
    }

    private static void logViolation() {
        Logger2 logger = Logging.logger;
        logger.setTag(TAG);
        logger.error("Cannot consolidate unequal entities, severe data state error");
    }
}
