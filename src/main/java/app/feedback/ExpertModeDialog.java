/*
 * Notice about expert mode whose negative button shares a documentation link as plain text through
 * the system chooser. BaseDialogFragment makes it non-cancelable, so only the buttons close it.
 */
package app.feedback;

import android.content.Intent;

import androidx.annotation.NonNull;

import dialog.DialogBuilder;

public class ExpertModeDialog extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0x0;

    @Override
    public final DialogBuilder buildDialog(@NonNull StyledDialogBuilder builder) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://wiki.example/spaces/PROD/pages/1370488837/Android-specific+QA");
        sendIntent.putExtra(Intent.EXTRA_TITLE, "Documentation");

        builder.setMessage("You are currently in \"Expert Mode\", either because you have a DEBUG build, or because you have the INTERNAL app installed." +
                "\n\n" +
                "Your experience may be skewed from the RELEASE version and unfortunately we cannot accept bug reports " +
                "if you don't reproduce them in a RELEASE version." +
                "\n");
        // With a null listener, the button only closes the dialog.
        builder.setPositiveButton("Understood", null);
        // The intent is built once with the dialog and reused on every tap; createChooser gets no
        // title.
        builder.setNegativeButton("How?", (dialog, which) -> startActivity(Intent.createChooser(sendIntent, null)));

        return builder;
    }

}
