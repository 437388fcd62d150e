/*
 * Wraps a JsonValue as a BrowseNodeFetcher and compares by the wrapped value. It serializes by
 * putting the value under the key "custom" in a builder from PlayerEventListener.newBuilder and
 * wrapping the result.
 */
package app.payload;

import com.bumptech.glide.i_2;
import com.urbanairship.json.JsonValue;

import browse.BrowseNodeFetcher;

import player.PlayerEventListener;

public final class CustomValue implements BrowseNodeFetcher {

    public final JsonValue value;

    public CustomValue(JsonValue jsonValue) {
        this.value = jsonValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the exact class matches, not a subclass. value must be non-null here and in
        // hashCode, since both call it directly.
        if (obj != null && CustomValue.class == obj.getClass()) {
            return this.value.equals(((CustomValue) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final JsonValue toJsonValue() {
        i_2 builder = PlayerEventListener.newBuilder();
        builder.e("custom", this.value);
        return JsonValue.wrap(builder.a());
    }
}
