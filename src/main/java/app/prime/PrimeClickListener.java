/*
 * Serves several buttons of PrimeLayerFragment with one listener class, the id given at
 * construction choosing the action: 0 closes the activity, 1 runs the prime button handler, 2
 * opens the store listing, and any other id shows the description sheet.
 */
package app.prime;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.sheet.BaseBottomSheet;

import app.di.Preconditions;

public final class PrimeClickListener implements View.OnClickListener {

    public final int id;

    public final PrimeLayerFragment fragment;

    public PrimeClickListener(PrimeLayerFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.fragment.closeActivity();
                return;
            case 1:
                this.fragment.onPrimeButtonClicked();
                return;
            case 2:
                this.fragment.openStoreListing();
                return;
            default:
                // The sheet is shown on the fragment's child manager under the tag
                // DESCRIPTION_SHEET; a null sheet throws before that.
                BaseBottomSheet sheet = this.fragment.getContentSheet();
                if (sheet == null) {
                    Preconditions.throwUninitialized("sheet");
                    throw null;
                }
                FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                sheet.show(childFragmentManager, "DESCRIPTION_SHEET");
        }
    }

}
