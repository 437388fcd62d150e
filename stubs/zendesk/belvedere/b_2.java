package zendesk.belvedere;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stands in for Zendesk Belvedere's (not served) task that shows its image picker over the decor view.
 * The picker itself is not served, so the task shows nothing.
 */
public final class b_2 implements Runnable {
    public final Object owner;
    public final ArrayList items;
    public final Activity activity;
    public final ViewGroup decorView;

    public b_2(Object owner, ArrayList items, Activity activity, ViewGroup decorView) {
        this.owner = owner;
        this.items = items;
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void run() {
    }
}
