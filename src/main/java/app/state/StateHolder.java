package app.state;

import androidx.annotation.NonNull;

import app.data.AppSettings;

public final class StateHolder {

    /**
     * Set once at construction and never reassigned, so the held AppSettings reference is fixed.
     */
    @NonNull
    public final AppSettings state;

    public StateHolder(@NonNull AppSettings state) {
        this.state = state;
    }
}
