/*
 * Maps tag entities, including nested sub-categories, into Tag models. mapSortTrim optionally
 * sorts by name, trims, and keeps only one tag type. map(List, int) groups tags by type and caps
 * each group. mapSubTags maps a flat list and skips nulls. map(TagEntity) recurses into
 * sub-categories and derives a slug when none is stored.
 */
package de.calteto.android.data.mappers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;

import iol.session.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class TagMapper implements EntityMapper<Tag, TagEntity>
{
    /**
     * Sorts the caller's list in place by name; other sort values leave the order unchanged.
     */
    private void sort( final SortBy sort, final List<TagEntity> tags)
    {
        if (sort == SortBy.ALPHABETICAL_NAME)
        {
            Collections.sort(tags, (first, second) -> first.getName().compareTo(second.getName()));
        }
    }

    @NonNull
    public List<Tag> mapSortTrim(
             final List<TagEntity> tagEntityList,
                                 int maxAmount,
             final TagType type,
                                 final SortBy sort)
    {
        if (tagEntityList == null || tagEntityList.isEmpty())
        {
            return Collections.emptyList();
        }

        // Trimming happens before the type filter, so whatever trim drops is chosen from tags of
        // every type, not just the requested one.
        sort(sort, tagEntityList);

        final List<TagEntity> result = CollectionUtils.trim(tagEntityList, maxAmount, 0);
        final List<Tag> resultTrue = new ArrayList<>();

        for (TagEntity entity : result)
        {

            // Skips null entries and tags of any other type.
            if (entity == null || entity.getTagType() != type)
            {
                continue;
            }
            resultTrue.add(map(entity));
        }

        return resultTrue;
    }

    public List<Tag> mapSubTags(@Nullable final List<TagEntity> input)
    {
        if (input == null || input.isEmpty())
        {
            return Collections.emptyList();
        }

        final List<Tag> result = new ArrayList<>();

        for (TagEntity entity : input)
        {
            if (entity == null)
            {
                continue;
            }
            result.add(map(entity));
        }
        return result;
    }

    @NonNull
    public Map<TagType, List<Tag>> map(@Nullable final List<TagEntity> input, int maxCount)
    {
        if (input == null)
        {
            return Collections.emptyMap();
        }

        // EnumMap keys iterate in TagType declaration order.
        final Map<TagType, List<Tag>> result = new EnumMap<>(TagType.class);
        for (TagEntity entity : input)
        {
            List<Tag> list = result.get(entity.getTagType());
            if (list == null)
            {
                list = new ArrayList<>();
                result.put(entity.getTagType(), list);
            }
            // The list for a type is created before this check, so maxCount 0 still yields an
            // empty list for each type seen. With maxCount 3 and five tags of one type, the first
            // three in input order are kept.
            if (list.size() < maxCount)
            {
                list.add(map(entity));
            }
        }
        return result;
    }

    @Override
    @Nullable
    public Tag map(@Nullable TagEntity entity)
    {
        if (entity == null)
        {
            return null;
        }

        List<Tag> subTags = new ArrayList<>();
        // Sub-categories are mapped recursively through this same method, so a null sub-entry
        // becomes a null element.
        if (entity.getSubCategories() != null && !entity.getSubCategories().isEmpty())
        {
            for (TagEntity tagEntity : entity.getSubCategories())
            {
                subTags.add(map(tagEntity));
            }
        }

        // A stored slug wins; otherwise one is derived from the id and the tag type.
        String slug = entity.getSlug() != null? entity.getSlug() : Tag.systemNameToSlug(entity.getId(), entity.getTagType());

        return new Tag(entity.getId(), entity.getTagType(), entity.getName(), slug, entity.getLogo(),
                subTags
        );
    }
}
