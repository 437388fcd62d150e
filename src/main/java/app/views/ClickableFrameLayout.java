package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ClickableFrameLayout extends FrameLayout {
    public ClickableFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setup(View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
        // The view appears as soon as a listener is attached.
        setVisibility(View.VISIBLE);
    }
}
