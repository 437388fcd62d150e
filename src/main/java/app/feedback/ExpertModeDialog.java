package app.feedback;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.g_2;

import dialog.DialogBuilder;

public class ExpertModeDialog extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0x0;

    /**
     * This dialog cannot be cancelled, because isExpertMode is true for this class. The second
     * button's listener holds the share intent.
     */
    @Override
    public final DialogBuilder buildDialog(@NonNull StyledDialogBuilder builder) {
        // Plain-text share intent carrying a documentation link as text and "Documentation" as
        // title.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://wiki.example/spaces/PROD/pages/1370488837/Android-specific+QA");
        sendIntent.putExtra(Intent.EXTRA_TITLE, "Documentation");

        builder.a.g = "You are currently in \"Expert Mode\", either because you have a DEBUG build, or because you have the INTERNAL app installed." +
                "\n\n" +
                "Your experience may be skewed from the RELEASE version and unfortunately we cannot accept bug reports " +
                "if you don't reproduce them in a RELEASE version." +
                "\n";
        g_2 params = builder.a;
        params.h = "Understood";
        // No listener is set for the first button here.
        params.i = null;
        g_2 params2 = builder.a;
        params2.j = "How?";
        params2.k = new com.google.android.exoplayer2.ui.q_2(1,this,sendIntent);

        return builder;
    }

}
