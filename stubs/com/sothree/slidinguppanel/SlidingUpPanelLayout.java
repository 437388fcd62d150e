// Stand-in for the SlidingUpPanel library (served only against the old support library): a layout
// whose second child is a panel that is collapsed to panelHeight at the bottom or expanded over
// the first child, which is laid out above the shown panel (the library overlays it only when told
// to); m0 holds the listeners told of every state change. A shown panel slides: its
// new state holds once the slide has ended (a frame later), as the library's does.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import panel.PanelState;

public class SlidingUpPanelLayout extends FrameLayout {

    /** Told of every state change of the panel. */
    public interface PanelSlideListener {
        void onPanelStateChanged(PanelState previousState, PanelState newState);
    }

    public final List<PanelSlideListener> m0 = new ArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;
    /** The state a shown panel slides to, or null while it rests. */
    private PanelState target;
    private int panelHeight;
    private boolean touchEnabled = true;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == (target != null ? target : panelState)) {
            return;
        }
        if (!isLaidOut()) {
            settle(state);
            return;
        }
        if (target == null) {
            postOnAnimation(() -> {
                if (target != null) {
                    settle(target);
                }
            });
        }
        target = state;
    }

    private void settle(PanelState state) {
        target = null;
        if (state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        requestLayout();
        List<PanelSlideListener> listeners;
        synchronized (m0) {
            listeners = new ArrayList<>(m0);
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(previous, state);
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1 && panelState != PanelState.HIDDEN) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - panelHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View panel = getChildAt(1);
        int height = bottom - top;
        int panelTop;
        if (panelState == PanelState.EXPANDED || panelState == PanelState.ANCHORED) {
            panelTop = 0;
        } else if (panelState == PanelState.HIDDEN) {
            panelTop = height;
        } else {
            panelTop = height - panelHeight;
        }
        panel.layout(0, panelTop, right - left, panelTop + height);
    }
}
