/*
 * Compares list entries for DiffUtil in one of two ways, chosen by kind. Kind 0 treats entries as
 * UiListItem, matching identity by id and contents by sufficientlyEqual. Any other kind treats
 * entries as Tag, matching identity by system name and contents by equals. PlayableListAdapter
 * uses kind 0.
 */
package app.list;

import androidx.recyclerview.widget.DiffUtil;

import de.calteto.android.domain.models.Tag;
import de.calteto.android.domain.models.UiListItem;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public ItemDiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The new item is the one asked whether it is sufficiently equal to the old item.
                return ((UiListItem) obj2).sufficientlyEqual((UiListItem) obj);
            default:
                return ((Tag) obj).equals((Tag) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Objects.equals makes two entries with null ids count as the same item.
                return Objects.equals(((UiListItem) obj).getId(), ((UiListItem) obj2).getId());
            default:
                return Objects.equals(((Tag) obj).getSystemName(), ((Tag) obj2).getSystemName());
        }
    }
}
