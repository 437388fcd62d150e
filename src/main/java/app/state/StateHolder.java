package app.state;

import androidx.annotation.NonNull;

import app.data.AppState;

public final class StateHolder {

    /**
     * Set once at construction and never reassigned, so the held AppState reference is fixed.
     */
    @NonNull
    public final AppState state;

    public StateHolder(@NonNull AppState state) {
        this.state = state;
    }
}
