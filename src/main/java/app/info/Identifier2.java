/*
 * Wraps a raw JSON string as a value object; its equality, hash and text form depend only on that
 * string. ViewAttributeHandler.apply returns one holding "{}" when building a multi-identifier
 * fails.
 */
package app.info;

import app.di.Preconditions;
import app.events.MultiIdentifier;
import iol.session.SessionUtils;

public final class Identifier2 implements MultiIdentifier {

    public final String rawJson;

    public Identifier2(String rawJson) {
        // rawJson must be non-null, because hashCode calls it directly.
        Preconditions.checkNotNullParameter(rawJson, "rawJson");
        this.rawJson = rawJson;
        Preconditions.lazy(() -> java.util.regex.Pattern.compile("\"").matcher(this.rawJson).replaceAll("\\\\\""));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Identifier2)) {
            return false;
        }
        return Preconditions.areEqual(this.rawJson, ((Identifier2) obj).rawJson);
    }

    @Override
    public final int hashCode() {
        return this.rawJson.hashCode();
    }

    @Override
    public final String toString() {
        return SessionUtils.appendWithChar(new StringBuilder("Identifier(rawJson="), this.rawJson, ')');
    }
}
