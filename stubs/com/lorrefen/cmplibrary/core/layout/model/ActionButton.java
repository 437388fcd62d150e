// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. A button of a native consent message.
package com.lorrefen.cmplibrary.core.layout.model;

import androidx.annotation.NonNull;

public final class ActionButton {

    @NonNull
    public final String text;
    public final int choiceId;

    public ActionButton(@NonNull String text, int choiceId) {
        this.text = text;
        this.choiceId = choiceId;
    }
}
