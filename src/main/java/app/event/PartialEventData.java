/*
 * Holds a category and a comment as one immutable value whose equality, hash and text form all
 * come from those two fields, either of which may be null.
 */
package app.event;

import app.di.Preconditions;

import iol.session.SessionUtils;

public final class PartialEventData {

    public final String category;

    public final String comment;

    public PartialEventData(String category, String comment) {
        this.category = category;
        this.comment = comment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartialEventData)) {
            return false;
        }
        PartialEventData partialEventData = (PartialEventData) obj;
        if (!Preconditions.areEqual(this.category, partialEventData.category)) {
            return false;
        }
        if (!Preconditions.areEqual(this.comment, partialEventData.comment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String category = this.category;
        int commentHash = 0;
        // A null field counts as 0, and the category hash is weighted by 31 before the comment
        // hash is added. For example, a null category with comment "a" gives 0 * 31 + 97 = 97.
        int hashCode = (category == null ? 0 : category.hashCode()) * 31;
        String comment = this.comment;
        if (comment != null) {
            commentHash = comment.hashCode();
        }
        return hashCode + commentHash;
    }

    @Override
    public final String toString() {
        return SessionUtils.appendWithChar(new StringBuilder("PartialEventData(category=").append(this.category).append(", comment="), this.comment, ')');
    }
}
