package androidx.mediarouter.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Stands in for an R8-merged click listener (the media router library is not served). Kind 2, the only kind a
 * file builds (iol.session.TypedHolder's permission snackbar), opens the app's system settings page from the
 * activity in the second argument.
 */
public final class c0_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public c0_2(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (this.kind != 2) {
            throw new IllegalStateException("click kind " + this.kind + " is not stood in");
        }
        Activity activity = (Activity) this.target;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
