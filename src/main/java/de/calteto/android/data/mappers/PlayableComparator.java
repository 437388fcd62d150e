/*
 * Comparator that delegates to one of three PlayableMapper comparisons, each given the same
 * BlockFunction order.
 */
package de.calteto.android.data.mappers;

import java.util.Comparator;

import functions.BlockFunction;

public final class PlayableComparator implements Comparator
{

    public final BlockFunction order;

    public final int comparator0;

    public PlayableComparator(BlockFunction order, int original)
    {
        this.comparator0 = original;
        this.order = order;
    }

    @Override
    public final int compare(Object anything1, Object anything2)
    {
        switch (comparator0)
        {
            case 0:
                return PlayableMapper.compareDownloadRank(this.order, anything1, anything2);
            case 1:
                return PlayableMapper.compareStartedTime(this.order, anything1, anything2);
        }

        // Any comparator0 other than 0 (download rank) or 1 (started time) falls through to
        // favourite rank.
        return PlayableMapper.compareFavouriteRank(this.order, anything1, anything2);
    }

}
