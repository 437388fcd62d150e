// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The content of a native consent message.
package com.lorrefen.cmplibrary.core.nativemessage;

import androidx.annotation.Nullable;

public final class MessageStructure {

    @Nullable
    public final String title;
    @Nullable
    public final String body;

    public MessageStructure(@Nullable String title, @Nullable String body) {
        this.title = title;
        this.body = body;
    }
}
