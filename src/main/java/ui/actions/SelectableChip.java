/*
 * Holds a chip's type, title and value, with the selected flag as the only field that can change
 * after construction. The constructor takes value first and type last, unlike the field order.
 * toString quotes title and value but not type.
 */
package ui.actions;


public final class SelectableChip {

    public final String mType;
    public final String mTitle;
    public final String mValue;
    public boolean mSelected;

    public SelectableChip(final String value, final boolean selected,
                          final String title, final String type) {
        mTitle = title;
        mValue = value;
        mSelected = selected;
        mType = type;
    }

    @Override
    public String toString() {
        return new StringBuilder("SelectableChip{mType=").append(mType).append(", mTitle='").append(mTitle)
                .append("', mValue='").append(mValue).append("', mSelected=").append(mSelected).append('}').toString();
    }
}
