package app.layout;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import de.calteto.getpodcast.R;

/**
 * The app's own layouts (src/main/res/layout), each laid out on a 360 x 640dp phone with every view
 * that the layout hides at first shown and every empty text (but a check box's) filled: each text gets room of its own
 * (no two texts overlap, none is squeezed to nothing) and sits on no image or button that does not
 * lie wholly behind it, nor on a fragment's container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class LayoutOverlapTest {

    private static final Object FRAGMENT = new Object();
    /**
     * A text that the code sets at the start of another's first line, which it indents for it (the episode row's
     * chip: app.view.LayoutListener kind 2); ScreensTest looks at it on the shown rows.
     */
    private static final List<String> INLINE = Arrays.asList("list_item_episode: include_chip over episode_info");

    @Test
    public void everyLayoutShowsEachTextReadable() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        // A fragment's container is laid out as the frame it is until its activity adds the fragment;
        // what the fragment shows there is no background for a text.
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, android.content.Context context, android.util.AttributeSet attrs) {
                if (!"androidx.fragment.app.FragmentContainerView".equals(name)) {
                    return null;
                }
                FrameLayout container = new FrameLayout(context, attrs);
                container.setTag(FRAGMENT);
                return container;
            }

            @Override
            public View onCreateView(String name, android.content.Context context, android.util.AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        int width = (int) (360 * activity.getResources().getDisplayMetrics().density);
        int height = (int) (640 * activity.getResources().getDisplayMetrics().density);
        List<String> faults = new ArrayList<>();
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        for (String file : files) {
            String name = file.substring(0, file.length() - ".xml".length());
            FrameLayout parent = new FrameLayout(activity);
            inflater.inflate(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), parent, true);
            for (String hidden : hiddenIds(new File("src/main/res/layout", file))) {
                View view = parent.findViewById(activity.getResources().getIdentifier(hidden, "id", activity.getPackageName()));
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            List<TextView> texts = new ArrayList<>();
            List<View> others = new ArrayList<>();
            collect(parent, texts, others);
            parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, parent.getChildAt(0).getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT
                            ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            parent.layout(0, 0, width, parent.getMeasuredHeight());
            for (int i = 0; i < texts.size(); i++) {
                Rect text = bounds(texts.get(i));
                if (text.isEmpty() || text.left < 0 || text.right > width) {
                    faults.add(name + ": " + entry(texts.get(i)) + " has no room " + text);
                }
                for (int j = i + 1; j < texts.size(); j++) {
                    if (Rect.intersects(text, bounds(texts.get(j)))) {
                        faults.add(name + ": " + entry(texts.get(i)) + " over " + entry(texts.get(j)));
                    }
                }
                for (View other : others) {
                    Rect behind = bounds(other);
                    if (Rect.intersects(text, behind) && (!behind.contains(text) || other.getTag() == FRAGMENT)) {
                        faults.add(name + ": " + entry(texts.get(i)) + " over " + entry(other));
                    }
                }
            }
        }
        faults.removeAll(INLINE);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The ids of the views that the layout file gives a visibility (gone or invisible until the code shows them). */
    private static List<String> hiddenIds(File layout) throws Exception {
        List<String> ids = new ArrayList<>();
        NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout).getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element element = (Element) all.item(i);
            String id = element.getAttribute("android:id");
            if (!element.getAttribute("android:visibility").isEmpty() && !id.isEmpty()) {
                ids.add(id.substring(id.indexOf('/') + 1));
            }
        }
        return ids;
    }

    /** The shown texts (an empty one gets a title's worth of text) and the other shown views that draw. */
    private static void collect(View view, List<TextView> texts, List<View> others) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() == 0 && !(text instanceof android.widget.CompoundButton)) {
                text.setText("Science Minute #3");
            }
            texts.add(text);
        } else if (view instanceof ViewGroup && view.getTag() != FRAGMENT) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, others);
            }
        } else {
            others.add(view);
        }
    }

    /** The view's bounds in the inflated layout. */
    private static Rect bounds(View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            rect.offset(v.getLeft() - v.getScrollX(), v.getTop() - v.getScrollY());
        }
        return rect;
    }

    private static String entry(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
