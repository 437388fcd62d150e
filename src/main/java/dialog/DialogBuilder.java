package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert dialog builder of the app's dialogs. Besides the usual setters it takes a background
 * drawable and an icon id that create() applies to the dialog, and setContentView for the dialog's
 * own view.
 */
public class DialogBuilder extends AlertDialog.Builder {

    /**
     * Values that create() applies on top of the builder's own.
     */
    public static final class Params {
        public int iconId;
    }

    public final Params params = new Params();
    public Drawable background;

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogBuilder setContentView(View view) {
        super.setView(view);
        return this;
    }

    public DialogBuilder setMessageRes(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        if (params.iconId != 0) {
            super.setIcon(params.iconId);
        }
        AlertDialog dialog = super.create();
        if (background != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }
}
