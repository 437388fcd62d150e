package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stands in for a Zendesk Belvedere (not served) helper that R8 moved into Glide's namespace: shows a snackbar
 * with one action in the given parent.
 */
public final class e_2 {
    private e_2() {
    }

    public static void P(ViewGroup parent, String text, int duration, String actionText, View.OnClickListener action) {
        Snackbar.make(parent, text, duration).setAction(actionText, action).show();
    }
}
