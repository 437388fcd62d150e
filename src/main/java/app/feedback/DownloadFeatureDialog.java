/*
 * FeatureDialog that shows the episode download layout on its own background.
 */
package app.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.getpodcast.R;

import dialog.DialogBuilder;

import androidx.core.content.res.ResourcesCompat;

public class DownloadFeatureDialog extends FeatureDialog {

    @Override
    public final DialogBuilder buildDialog(@NonNull StyledDialogBuilder rootView) {
        // The background is set after the superclass call, so this drawable replaces any
        // background already on the returned builder.
        DialogBuilder builder = super.buildDialog(rootView);
        builder.background = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_download, null);
        return builder;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the inflated ScrollView itself is returned. BaseDialogFragment
        // passes a null container and attaches this view to the dialog.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.dialog_feature_episode_download, container, false);
        // A null root ends view creation with a NullPointerException naming rootView.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The view binding of this layout has the inflated ScrollView as its root.
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

}
