// Stand-in for the CarouselView library (not served by the registry): a pager of `size` pages
// inflated from one layout resource; the listener fills page `position` once b() builds them;
// autoPlay moves to the next page every autoPlayDelayMillis.
package com.elliecoding.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CarouselView extends FrameLayout {

    public interface CarouselViewListener {
        void onBindView(int position);
    }

    private final List<View> pages = new ArrayList<>();
    private int resource;
    private int size;
    private int current;
    private boolean autoPlay;
    private long autoPlayDelayMillis = 3000L;
    private IndicatorAnimationType indicatorAnimationType = IndicatorAnimationType.NONE;
    private CarouselViewListener listener;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && size > 1) {
                show((current + 1) % size);
                postDelayed(this, autoPlayDelayMillis);
            }
        }
    };

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCarouselViewListener(CarouselViewListener listener) {
        this.listener = listener;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        removeCallbacks(nextPage);
        if (autoPlay && !pages.isEmpty()) {
            postDelayed(nextPage, autoPlayDelayMillis);
        }
    }

    public void setAutoPlayDelayMillis(long autoPlayDelayMillis) {
        this.autoPlayDelayMillis = autoPlayDelayMillis;
    }

    public IndicatorAnimationType getIndicatorAnimationType() {
        return indicatorAnimationType;
    }

    public void setIndicatorAnimationType(IndicatorAnimationType indicatorAnimationType) {
        this.indicatorAnimationType = indicatorAnimationType;
    }

    public View getView(int position) {
        return pages.get(position);
    }

    /** Builds the pages, lets the listener fill each, and shows the first. */
    public void b() {
        removeAllViews();
        pages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < size; i++) {
            View page = inflater.inflate(resource, this, false);
            pages.add(page);
            addView(page);
            if (listener != null) {
                listener.onBindView(i);
            }
        }
        current = 0;
        if (size > 0) {
            show(0);
        }
        setAutoPlay(autoPlay);
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }
}
