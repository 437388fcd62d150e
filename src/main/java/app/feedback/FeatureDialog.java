package app.feedback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.deeplink.NavigationTarget;

import dialog.DialogBuilder;

/**
 * Dialog that introduces a feature the first time it is used (downloads, playlist, favourites).
 * Its arguments name the text of the positive button and the list it opens: the positive button
 * navigates there, the negative one only closes the dialog.
 */
public class FeatureDialog extends BaseDialogFragment {

    /**
     * The list the positive button opens; null when the arguments name none.
     */
    public NavigationTarget target;
    public int positiveStringRes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            positiveStringRes = arguments.getInt("BUNDLE_KEY_POSITIVE_STRING_RESOURCE");
            if (arguments.containsKey("BUNDLE_KEY_TARGET")) {
                target = NavigationTarget.values()[arguments.getInt("BUNDLE_KEY_TARGET")];
            }
        }
    }

    @Override
    public DialogBuilder buildDialog(@NonNull StyledDialogBuilder builder) {
        // Mode 1 navigates to the target, mode 0 cancels (see DialogClickListener).
        if (positiveStringRes != 0) {
            builder.setPositiveButton(positiveStringRes, new DialogClickListener(this, 1));
        }
        return builder.setNegativeButton(android.R.string.cancel, new DialogClickListener(this, 0));
    }
}
