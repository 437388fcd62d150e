package zendesk.belvedere;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stands in for Zendesk Belvedere's (not served) constants: a is the duration of its permission snackbar.
 */
public final class d_2 {
    public static final int a = Snackbar.LENGTH_LONG;

    private d_2() {
    }
}
