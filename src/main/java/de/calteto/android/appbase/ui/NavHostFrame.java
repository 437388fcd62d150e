/*
 * Hosts navigation in a plain CoordinatorLayout instead of the view NavHostFragment builds itself;
 * onCreateView gives that layout this fragment's own id, so a lookup by the fragment's id finds
 * it, and ignores container and savedInstanceState.
 */
package de.calteto.android.appbase.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.fragment.NavHostFragment;

public class NavHostFrame extends NavHostFragment {

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    // the navigation is hosted in a CoordinatorLayout that carries this fragment's id
    ViewGroup frameLayout = new CoordinatorLayout(inflater.getContext(), null);
    frameLayout.setId(getId());

    return frameLayout;
  }
}
