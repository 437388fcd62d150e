package com.google.android.material.textfield;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.deeplink.NavigationTarget;
import app.navigation.HostNavigator;

/**
 * Not Material's class: the app's touch listeners under one shrunk name, chosen by kind; owner is
 * what the kind acts on. Kind 2 is the prime item of the bottom bar: it is never selected as a
 * page, a finished touch opens the prime layer. The actions of kinds 3 (module list root) and 5
 * (prime layer root below sw600) are not known yet: they leave the touch to the view.
 */
public final class h_2 implements View.OnTouchListener {

    public final Object owner;
    public final int kind;

    public h_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 2) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ((HostNavigator) owner).openList(NavigationTarget.PRIME_LAYER, true);
            }
            return true;
        }
        return false;
    }
}
