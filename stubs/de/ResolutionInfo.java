// Stand-in for Airship's in-app resolution info (Airship is not served by the registry), under the
// name the app's code uses; written from the callers: how an in-app message was closed
// ("button_click", "message_click", "user_dismissed", "timed_out") and by which button.
package de;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResolutionInfo {

    /** A button of an in-app message. */
    public static final class ButtonInfo {
        @NonNull
        public final String id;
        @NonNull
        public final Label label;

        public ButtonInfo(@NonNull String id, @NonNull String text) {
            this.id = id;
            this.label = new Label(text);
        }
    }

    /** The text of a button. */
    public static final class Label {
        @NonNull
        public final String text;

        public Label(@NonNull String text) {
            this.text = text;
        }
    }

    @NonNull
    public final String type;
    @Nullable
    public final ButtonInfo buttonInfo;

    public ResolutionInfo(@NonNull String type, @Nullable ButtonInfo buttonInfo) {
        this.type = type;
        this.buttonInfo = buttonInfo;
    }

    @NonNull
    public static ResolutionInfo buttonPressed(@NonNull ButtonInfo buttonInfo) {
        return new ResolutionInfo("button_click", buttonInfo);
    }

    @NonNull
    public static ResolutionInfo messageClicked() {
        return new ResolutionInfo("message_click", null);
    }

    @NonNull
    public static ResolutionInfo dismissed() {
        return new ResolutionInfo("user_dismissed", null);
    }

    @NonNull
    public static ResolutionInfo timedOut() {
        return new ResolutionInfo("timed_out", null);
    }

    @NonNull
    @Override
    public String toString() {
        return "ResolutionInfo{type='" + type + "', buttonInfo=" + (buttonInfo == null ? null : buttonInfo.id) + "}";
    }
}
