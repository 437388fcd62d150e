/*
 * Tells RecyclerView's DiffUtil how two lists relate. kind chooses between chip lists (kind 0) and
 * UiListItem lists (every other kind). DiffUtil asks for both sizes first and pairs items by
 * identity. It then compares contents only for the pairs it has matched. Only kind 1 supplies
 * change payloads.
 */
package ui.diff;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import de.calteto.android.domain.models.UiListItem;

import java.util.Objects;

import java.util.List;

import ui.actions.SelectableChip;

public final class ListDiffCallback extends DiffUtil.Callback {

    public final List oldList;
    public final List newList;

    /**
     * Kind 0 treats a null list as empty; any other kind calls size() on both lists, so they must
     * be non-null.
     */
    public ListDiffCallback(List oldList, List newList, int kind) {
        this.kind = kind;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        switch (kind) {
            case 0:
                return oldList == null ? 0 : oldList.size();
            default:
                return oldList.size();
        }
    }

    @Override
    public int getNewListSize() {
        switch (kind) {
            case 0:
                return newList == null ? 0 : newList.size();
            default:
                return newList.size();
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (kind) {
            case 0:
                // Chips count as the same item when their values are equal; the old chip's mValue
                // must be non-null or equals throws.
                return ((SelectableChip) oldList.get(oldItemPosition)).mValue.equals(((SelectableChip) newList.get(newItemPosition)).mValue);
            default:
                // List items match by ID, and the old item's ID must be non-null.
                return ((UiListItem) oldList.get(oldItemPosition)).getId().equals(((UiListItem) newList.get(newItemPosition)).getId());
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (kind) {
            case 0: {
                SelectableChip oldChip = (SelectableChip) oldList.get(oldItemPosition);
                SelectableChip newChip = (SelectableChip) newList.get(newItemPosition);
                // All four fields must match; each is compared null-safely except the selected
                // flag, which is compared directly.
                return Objects.equals(newChip.mTitle, oldChip.mTitle) && Objects.equals(newChip.mType, oldChip.mType)
                        && newChip.mSelected == oldChip.mSelected && Objects.equals(newChip.mValue, oldChip.mValue);
            }
            default:
                // Calls sufficientlyEqual on the new item, with the old item as the argument.
                return ((UiListItem) newList.get(newItemPosition)).sufficientlyEqual(((UiListItem) oldList.get(oldItemPosition)));
        }
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        switch (kind) {
            // Kinds 0 and 2 and up fall to the base class, which returns null, so no
            // partial-update payload is sent for them.
            case 1:
                return ((UiListItem) newList.get(newItemPosition)).getChangePayload(((UiListItem) oldList.get(oldItemPosition)));
            default:
                return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

    /**
     * Fixed at construction; every callback method switches on it.
     */
    public final int kind;
}
