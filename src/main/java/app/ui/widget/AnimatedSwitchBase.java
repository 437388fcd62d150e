package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base of the Lottie buttons (play/pause, download, favourite). The constructor reads the theme and
 * view mode from the styleable the subclass names, creates the animation view and then calls
 * initViews.
 */
public abstract class AnimatedSwitchBase extends FrameLayout {

    public LottieAnimationView animationView;
    public ThemeMode theme = ThemeMode.AUTO;
    public ViewMode viewMode = ViewMode.STAGE;

    public AnimatedSwitchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] styleable = getStyleable();
        if (attrs != null && styleable != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, styleable);
            try {
                Pair<ThemeMode, ViewMode> modes = parseAttributes(array);
                if (modes != null) {
                    if (modes.first != null) {
                        theme = modes.first;
                    }
                    if (modes.second != null) {
                        viewMode = modes.second;
                    }
                }
            } finally {
                array.recycle();
            }
        }
        animationView = createAnimationView(context);
        initViews();
    }

    /**
     * The styleable whose attributes parseAttributes reads; null reads none.
     */
    public int[] getStyleable() {
        return null;
    }

    public Pair<ThemeMode, ViewMode> parseAttributes(TypedArray array) {
        return new Pair<>(ThemeMode.AUTO, ViewMode.STAGE);
    }

    public abstract LottieAnimationView createAnimationView(Context context);

    public void initViews() {
    }
}
