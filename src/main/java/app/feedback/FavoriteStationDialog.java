/*
 * Confirmation shown after a station is favorited, on the hearts background, with text that
 * depends on whether it is the first favorite. onCreate reads the first-time flag from the
 * arguments, onCreateView binds the layout, onViewCreated picks the string and onDestroyView
 * releases the binding.
 */
package app.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import de.calteto.getpodcast.R;

import dialog.DialogBuilder;

import androidx.core.content.res.ResourcesCompat;

import ui.binding.ScrollContentBinding;

import views.ViewFinder;

public class FavoriteStationDialog extends FeatureDialog {

    public boolean firstTime;
    public ScrollContentBinding binding;

    @Override
    public final DialogBuilder buildDialog(@NonNull StyledDialogBuilder builder) {
        DialogBuilder base = super.buildDialog(builder);
        base.background = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_hearts, null);
        return base;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails with IllegalStateException if no arguments were supplied. An absent key gives
        // false, and so the added-station text.
        firstTime = requireArguments().getBoolean("BUNDLE_KEY_FIRST_TIME");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView root = (ScrollView) inflater.inflate(R.layout.dialog_feature_favorite_station, container, false);
        // A missing text view aborts inflation with a NullPointerException carrying the resource
        // name.
        AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildById(R.id.feature_favorite_station_text, root);
        if (textView == null) {
            String resourceName = root.getResources().getResourceName(R.id.feature_favorite_station_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ScrollContentBinding(root, textView, 1);
        // onViewCreated depends on this field, so it has to be set before returning.
        return binding.getScrollView();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released with the view; onCreateView binds a fresh one when the dialog is rebuilt.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // true selects the first-favorite string, false the added-station string.
        binding.textView.setText(firstTime ? R.string.feedback_first_favorite_station : R.string.feedback_favorite_station_added);
    }

}
