/*
 * Base for the app's dialog fragments. onCreateDialog inflates the subclass view through
 * onCreateView, runs onViewCreated itself, attaches the view to a StyledDialogBuilder and lets
 * buildDialog finish it. isExpertMode decides whether back and outside touches may close the
 * dialog. The host context must implement DialogEventListener, which is held from onAttach to
 * onDetach.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.calteto.getpodcast.R;

import dialog.DialogBuilder;

import androidx.core.content.res.ResourcesCompat;

public abstract class BaseDialogFragment extends DialogFragment {

    public View rootView;
    public DialogEventListener eventListener;

    public DialogBuilder buildDialog(@NonNull StyledDialogBuilder builder) {
        return builder;
    }

    /**
     * By default only ExpertModeDialog is non-cancelable; subclasses override this.
     */
    public boolean isExpertMode() {
        return this instanceof ExpertModeDialog;
    }

    /**
     * Returns the view made in onCreateDialog, so it is null before that call or when onCreateView
     * returns null.
     */
    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            eventListener = (DialogEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement DialogEventListener");
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        StyledDialogBuilder builder = new StyledDialogBuilder(requireContext());
        builder.background = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_default, null);
        // No container is passed because the view goes into the dialog, not a parent layout.
        // attachView is used because setContentView on this builder throws.
        rootView = onCreateView(getLayoutInflater(), null, bundle);
        if (rootView != null) {
            onViewCreated(rootView, bundle);
            StyledDialogBuilder.attachView(builder, rootView);
        }

        AlertDialog dialog = buildDialog(builder).create();
        dialog.setCanceledOnTouchOutside(!isExpertMode());
        setCancelable(!isExpertMode());

        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // alpha = 0.0 == visible background
        // alpha = 1.0 == invisible background
        dialog.getWindow().setDimAmount(0.7F);

        return dialog;
    }

    @Override
    public final void onDetach() {
        // Cleared so the fragment keeps no reference to a detached host.
        eventListener = null;
        super.onDetach();
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // When the manager is destroyed or its state is saved, the call is silently dropped.
        if (!manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }
}
