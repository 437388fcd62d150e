/*
 * Puts many orderings in one Comparator, chosen by an integer kind fixed at construction. The
 * kinds cover layout nodes, byte arrays, media segments, cache spans, files, holders, sort keys,
 * views, episodes, tags and list items. compare switches on the kind and casts both arguments to
 * that kind's type, so arguments of any other type throw ClassCastException. Any kind outside 0 to
 * 13, negatives included, uses the list item order in the default branch.
 */
package app.layout;

import android.view.View;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import app.files.FileNames;
import app.holder.Holder;
import app.holder.NamedHolder;
import app.mediabrowser.RecentsBrowser;
import app.sorting.SortKey;
import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.UiListItem;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import app.layout3.MaxSizeLayoutParams;
import app.layout3.LayoutDefaults;

/** Compares values of a type chosen by {@link #kind}. */
public final class SortComparator implements Comparator {
    /**
     * This field is fixed at construction and picks the switch branch on every compare call.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object var1, Object var2) {
        switch (this.kind) {
            case 0: {
                LayoutNode node1 = (LayoutNode) var1;
                LayoutNode node2 = (LayoutNode) var2;
                // Because LayoutNode always sets zIndex to Integer.MAX_VALUE, this returns 0 for
                // any two nodes.
                return Integer.compare(node1.zIndex, node2.zIndex);
            }
            case 1: {
                byte[] leftBytes = (byte[]) var1;
                byte[] rightBytes = (byte[]) var2;
                // Length decides first, so {9} sorts before {0, 0}. Equal lengths are then
                // compared byte by byte as signed values, so (byte) 0x80, which is -128, sorts
                // before 0x01.
                if (leftBytes.length == rightBytes.length) {
                    for (int index = 0; index < leftBytes.length; ++index) {
                        byte left = leftBytes[index];
                        byte right = rightBytes[index];
                        if (left != right) {
                            // Two signed bytes differ by at most 255 either way, so this
                            // subtraction cannot overflow.
                            return left - right;
                        }
                    }

                    return 0;
                } else {
                    // Array lengths are never negative, so this difference cannot overflow.
                    return leftBytes.length - rightBytes.length;
                }
            }
            case 2:
                // The order comes from the comparator defined on the segment type itself.
                return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) var1, (SlowMotionData.Segment) var2);
            case 3: {
                // The evictor's order (its own compare is private): least recently touched first,
                // equal touch times fall back to the spans' own order.
                CacheSpan span1 = (CacheSpan) var1;
                CacheSpan span2 = (CacheSpan) var2;
                if (span1.lastTouchTimestamp == span2.lastTouchTimestamp) {
                    return span1.compareTo(span2);
                }
                // This returns -1 or 1 instead of subtracting, so large long timestamps cannot
                // overflow an int.
                return span1.lastTouchTimestamp < span2.lastTouchTimestamp ? -1 : 1;
            }
            case 4: {
                File file = (File) var1;
                // The arguments are swapped, so the newest file comes first. Missing files report
                // 0 from lastModified and therefore sort last.
                return Long.compare(((File) var2).lastModified(), file.lastModified());
            }
            case 5: {
                Holder holder1 = (Holder) var1;
                Holder holder2 = (Holder) var2;
                // Both holders must be NamedHolder instances; names compare by UTF-16 code units,
                // which puts "B" before "a".
                return ((NamedHolder) holder1).name.compareTo(((NamedHolder) holder2).name);
            }
            case 6: {
                File file1 = (File) var1;
                File file2 = (File) var2;
                Charset charset = FileNames.CHARSET;
                String name = file1.getName();
                int prefixLength = FileNames.PREFIX_LENGTH;
                // Only the first PREFIX_LENGTH characters count, so files with the same prefix
                // compare equal. A name shorter than the prefix throws
                // StringIndexOutOfBoundsException.
                return name.substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
            }
            case 7: {
                File file1 = (File) var1;
                File file2 = (File) var2;
                Charset charset = FileNames.CHARSET;
                // The order is reversed by name, so "b.log" sorts before "a.log".
                return file2.getName().compareTo(file1.getName());
            }
            case 8:
                return ((SortKey) var1).compareTo((SortKey) var2);
            case 9:
            case 10: {
                View view1 = (View) var1;
                View view2 = (View) var2;
                // Kind 9 orders by maxWidth and kind 10 by maxHeight, both from
                // MaxSizeLayoutParams, which each view must have. Float.compare puts NaN after
                // every number and -0.0 before 0.0.
                if (this.kind == 9) {
                    int defaultValue = LayoutDefaults.DEFAULT_VALUE;
                    return Float.compare(((MaxSizeLayoutParams) view1.getLayoutParams()).maxWidth, ((MaxSizeLayoutParams) view2.getLayoutParams()).maxWidth);
                }

                int defaultValue = LayoutDefaults.DEFAULT_VALUE;
                return Float.compare(((MaxSizeLayoutParams) view1.getLayoutParams()).maxHeight, ((MaxSizeLayoutParams) view2.getLayoutParams()).maxHeight);
            }
            case 11:
                // EpisodeMapper sorts with the same order (its comparators are private there): newest first.
                return Long.compare(((Episode) var2).getPublishDate(), ((Episode) var1).getPublishDate());
            case 12:
                // The episode whose download started most recently comes first; equal start dates
                // compare as 0.
                return Long.compare(((Episode) var2).getUserState().getDownloadStartDate(), ((Episode) var1).getUserState().getDownloadStartDate());
            case 13:
                // Tag names compare case-sensitively, so "Zed" sorts before "apple".
                return ((TagEntity) var1).getName().compareTo(((TagEntity) var2).getName());
            default: {
                // This branch also catches any unknown kind, so a wrong kind shows up as a
                // ClassCastException on UiListItem.
                UiListItem item1 = (UiListItem) var1;
                UiListItem item2 = (UiListItem) var2;
                int offset = RecentsBrowser.DEFAULT_OFFSET;
                // Most recently started first
                return Long.compare(item2.getUserState().getStartedTime(), item1.getUserState().getStartedTime());
            }
        }
    }
}
