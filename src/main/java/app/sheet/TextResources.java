/*
 * Immutable value holding the string resource ids for a sheet's headline, subline and button, with
 * value equality, hashing and a readable form.
 */
package app.sheet;

import app.di.Preconditions;

public final class TextResources {

    /**
     * Headline and subline may be null; the button text id is always present.
     */
    public final Integer headlineResourceId;
    public final Integer sublineResourceId;
    public final int buttonTextResourceId;

    public TextResources(Integer headlineResourceId, Integer sublineResourceId, int buttonTextResourceId) {
        this.headlineResourceId = headlineResourceId;
        this.sublineResourceId = sublineResourceId;
        this.buttonTextResourceId = buttonTextResourceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextResources)) {
            return false;
        }
        TextResources texts = (TextResources) o;
        return Preconditions.areEqual(headlineResourceId, texts.headlineResourceId)
                && Preconditions.areEqual(sublineResourceId, texts.sublineResourceId)
                && buttonTextResourceId == texts.buttonTextResourceId;
    }

    @Override
    public int hashCode() {
        // Combines fields in Java's usual 31-multiplier pattern, with null counting as 0. For
        // example, a null headline, null subline and button id 5 give 31*(31*0+0)+5 = 5.
        int result = headlineResourceId == null ? 0 : headlineResourceId.hashCode();
        result = 31 * result + (sublineResourceId != null ? sublineResourceId.hashCode() : 0);
        result = 31 * result + buttonTextResourceId;
        return result;
    }

    @Override
    public String toString() {
        return "Texts(headlineResourceId=" + headlineResourceId + ", sublineResourceId=" + sublineResourceId + ", buttonTextResourceId=" + buttonTextResourceId + ")";
    }
}
