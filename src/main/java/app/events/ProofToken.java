package app.events;

import android.content.Context;

import app.di.Preconditions;

/**
 * The proof token store of a measurement: it reads the device's secure settings through its
 * context (SecureSettingReader) and is cleared by the ClearProofToken lifecycle tracker.
 */
public final class ProofToken {

    public final Context context;

    public ProofToken(Context context) {
        Preconditions.requireParameter(context, "context");
        this.context = context;
    }
}
