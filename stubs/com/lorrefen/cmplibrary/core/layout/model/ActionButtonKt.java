// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. a(): hands a clicked button to its click function.
package com.lorrefen.cmplibrary.core.layout.model;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionButtonKt {

    private ActionButtonKt() {
    }

    public static void a(@NonNull Function1<? super ActionButton, Unit> onClick, @NonNull ActionButton button,
                         @NonNull View view) {
        onClick.invoke(button);
    }
}
