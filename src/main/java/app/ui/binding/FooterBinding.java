package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calteto.getpodcast.R;

/**
 * Footer row of a search result list with the "all results" text.
 */
public final class FooterBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatTextView allResultsText;

    public FooterBinding(View rootView, AppCompatTextView allResultsText) {
        this.rootView = rootView;
        this.allResultsText = allResultsText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FooterBinding bind(View view) {
        AppCompatTextView allResultsText = ViewBindings.findChildViewById(view, R.id.all_results_text);
        if (allResultsText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.all_results_text));
        }
        return new FooterBinding(view, allResultsText);
    }
}
