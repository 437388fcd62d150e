// Stand-in for Airship (not served by the registry); written from the app's callers. A trigger of an automation schedule: its type, the goal count and an optional predicate.
package com.urbanairship.automation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import java.util.Arrays;
import java.util.List;

/**
 * Type codes are zero-based indexes into TYPE_NAMES (screen gives 6), while Airship numbers its
 * trigger types from 1 (foreground).
 */
public class Trigger implements Parcelable {

    /** The trigger type names, by type code. */
    public static final List<String> TYPE_NAMES = Arrays.asList("foreground", "background", "region_enter",
            "region_exit", "custom_event_count", "custom_event_value", "screen", "app_init", "active_session",
            "version", "feature_flag_interaction");

    public final int type;
    public final double goal;
    @NonNull
    public final JsonValue predicate;

    public Trigger(int type, double goal, @NonNull JsonValue predicate) {
        this.type = type;
        this.goal = goal;
        this.predicate = predicate;
    }

    public Trigger(@NonNull Parcel in) {
        this.type = in.readInt();
        this.goal = in.readDouble();
        JsonValue value;
        try {
            value = JsonValue.parseString(in.readString());
        } catch (JsonException e) {
            value = JsonValue.NULL;
        }
        this.predicate = value;
    }

    @NonNull
    public static Trigger fromJson(@NonNull JsonValue json) throws JsonException {
        JsonMap map = json.optMap();
        String typeName = map.opt("type").getString();
        int type = typeName == null ? -1 : TYPE_NAMES.indexOf(typeName.toLowerCase(java.util.Locale.ROOT));
        if (type < 0) {
            throw new JsonException("Invalid trigger type: " + typeName);
        }
        double goal = map.opt("goal").getDouble(-1);
        if (goal <= 0) {
            throw new JsonException("Trigger goal must be defined and greater than 0.");
        }
        // The predicate stays raw, unchecked JSON (JsonValue.NULL when absent), where Airship
        // parses it as a JSON predicate.
        return new Trigger(type, goal, map.opt("predicate"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeDouble(goal);
        dest.writeString(predicate.toString());
    }
}
