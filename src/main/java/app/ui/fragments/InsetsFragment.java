/*
 * Attaches an insets listener to the subclass's content view right after the view is created. When
 * getContentView2 returns null, no listener is attached and nothing else happens.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import app.di.ComponentFragment;
import app.handler.ViewHelper;
import app.listeners.IndexedListener;

public abstract class InsetsFragment extends ComponentFragment {

    public abstract View getContentView2();

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View parentView = getContentView2();
        if (parentView != null) {
            ViewHelper.attachInsetsListener(parentView, new IndexedListener(13));
        }
    }
}
