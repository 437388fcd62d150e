package app.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import app.host.AppHost;
import app.list.MediaListAdapter;
import de.calteto.android.domain.models.Identifiable;
import de.calteto.getpodcast.R;

/** Looks at the started app's screens as a user sees them: the shown fragments, their texts and list rows. */
public final class Screens {

    private Screens() {
    }

    /** The shown (added, not hidden) fragment of the given class, searched through the child fragments. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded() || f.isHidden()) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Idles until the fragment of that class is shown and the check on it holds; fails with what is shown otherwise. */
    public static <T extends Fragment> T await(FragmentActivity activity, Class<T> type, java.util.function.Predicate<T> check) {
        boolean ok = AppHost.idleUntil(() -> {
            T f = find(activity, type);
            return f != null && f.getView() != null && check.test(f);
        }, 20000);
        T f = find(activity, type);
        if (!ok) {
            throw new AssertionError(type.getSimpleName() + " not shown as expected; texts: "
                    + (f == null || f.getView() == null ? "(none)" : texts(f.getView())));
        }
        return f;
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first shown view under root that shows exactly the text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text where the user does: on it, or on the row or tile around it that takes the tap. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not shown; texts: " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    /** The ids of the rows of the first list under the view (null rows and rows without an id left out). */
    static List<Object> rowIds(View view) {
        RecyclerView list = firstList(view);
        List<Object> ids = new ArrayList<>();
        if (list == null || list.getAdapter() == null) {
            return ids;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        List<?> rows = adapter instanceof PagedListAdapter ? ((PagedListAdapter<?, ?>) adapter).getCurrentList()
                : adapter instanceof MediaListAdapter ? ((MediaListAdapter) adapter).items : null;
        if (rows != null) {
            for (Object row : rows) {
                if (row instanceof Identifiable) {
                    ids.add(((Identifiable<?>) row).getId());
                }
            }
        }
        return ids;
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the view draws, on a transparent bitmap of its size. */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour that the view draws at its centre (a control's shape). */
    static int centreColour(View view) {
        return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * The contrast ratio (WCAG) of a shown text's colour to what the window draws behind it, taken at the text
     * view's top end corner, where no glyph lies.
     */
    static double contrast(TextView text) {
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int behind = draw(text.getRootView()).getPixel(at[0] + text.getWidth() - 1, at[1] + 1);
        int colour = ColorUtils.compositeColors(text.getCurrentTextColor(), behind);
        double a = ColorUtils.calculateLuminance(colour) + 0.05;
        double b = ColorUtils.calculateLuminance(behind) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /** The view's bounds in its window. */
    static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger drags the list's row at the position to the left across the list and lifts: the row's swipe-away. */
    static void swipeLeft(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = list.getWidth() * 0.9f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            x -= list.getWidth() * 0.08f;
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    /** The navigation of the shown bottom-bar page. */
    static NavController nav(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavigationPageFragment && f.isAdded() && !f.isHidden()) {
                return ((NavigationPageFragment) f).getNavController();
            }
        }
        throw new AssertionError("no bottom-bar page shown");
    }

    /** Taps a bottom-bar item. */
    static void selectPage(FragmentActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(itemId);
        AppHost.idle();
    }
}
