package app.events;

import java.util.Map;

import app.di.Preconditions;
import iol.session.SessionUtils;

/**
 * Equality covers the type and the three private fields. The constructor always sets those fields
 * to null, so events of the same type compare equal.
 */
public final class InternetConnectionEvent extends Event implements PrivateEvent {
    public final String category2;
    public final String comment2;
    public final Map customParams2;
    public final int type;

    public InternetConnectionEvent(int type) {
        super(
                "internetConnection",
                null,
                SessionUtils.toNetworkStateName(checkedType(type)),
                null,
                null
        );
        // The type has already passed checkArgumentNotNull inside the super call by the time it is
        // stored.
        this.type = type;
        this.category2 = null;
        this.comment2 = null;
        this.customParams2 = null;
    }

    // Validates the type before the superclass constructor runs.
    private static int checkedType(int type) {
        SessionUtils.checkArgumentNotNull(type, "type");
        return type;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternetConnectionEvent)) {
            return false;
        }
        InternetConnectionEvent internetConnectionEvent = (InternetConnectionEvent) obj;
        if (this.type != internetConnectionEvent.type) {
            return false;
        }
        if (!Preconditions.areEqual(this.category2, internetConnectionEvent.category2)) {
            return false;
        }
        if (!Preconditions.areEqual(this.comment2, internetConnectionEvent.comment2)) {
            return false;
        }
        if (!Preconditions.areEqual(this.customParams2, internetConnectionEvent.customParams2)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // type is a 1-based enum code, so type - 1 is its ordinal. With the three fields null, this
        // works out to (type - 1) * 31 * 31 * 31, which is (type - 1) * 29791.
        int iHashCode = ((this.type - 1) * 31);
        String str = this.category2;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.comment2;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Map map = this.customParams2;
        return iHashCode3 + (map != null ? map.hashCode() : 0);
    }

    public final String toString() {
        // The type is shown through toNetworkStateName, while the superclass received
        // toNetworkStateName.
        return "IOLInternetConnectionEventPrivate(type=" + SessionUtils.toNetworkStateName(this.type) + ", _category=" + this.category2 + ", _comment=" + this.comment2 + ", _customParams=" + this.customParams2 + ")";
    }
}
