package app.feedback;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import de.calteto.getpodcast.R;

import dialog.DialogBuilder;

/**
 * Fixed-style builder that rejects public view setting, so attachView is the only way to set the
 * content view.
 */
public final class StyledDialogBuilder extends DialogBuilder {

    public StyledDialogBuilder(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle_Fixed);
    }

    /**
     * Sets the content view through the parent implementation, bypassing the guard below.
     */
    public static void attachView(StyledDialogBuilder builder, View view) {
        builder.superSetContentView(view);
    }

    /**
     * @throws UnsupportedOperationException Views on dialog fragments are set in
     * {@link BaseDialogFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     */
    @Override
    public final DialogBuilder setContentView(@Nullable View view) {
        throw new UnsupportedOperationException("Views on dialog fragments are set in onCreateView");
    }

    /**
     * @throws UnsupportedOperationException Views on dialog fragments are set in
     * {@link BaseDialogFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     */
    @Override
    public final AlertDialog.Builder setView(View view) {
        // Goes through setContentView, so this throws UnsupportedOperationException too.
        return setContentView(view);
    }

    /**
     * Private bridge to the parent implementation, used only by attachView.
     */
    private DialogBuilder superSetContentView(View view) {
        return super.setContentView(view);
    }

}
