/*
 * Checked exception whose message is kept in a public field that getMessage returns.
 */
package de.calteto.android.domain.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RepositoryException extends Exception {

    @NonNull
    public final String message;

    public RepositoryException(@NonNull String message) {
        this.message = message;
    }

    public RepositoryException(@NonNull Exception exception) {
        // Copies only the message text; the given exception is not attached as the cause.
        this.message = exception.getMessage();
    }

    @Nullable
    @Override
    public final String getMessage() {
        return message;
    }
}
