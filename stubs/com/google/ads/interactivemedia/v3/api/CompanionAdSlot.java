/* Stand-in for the IMA SDK (Interactive Media Ads), which the registry does not serve: the API the app calls; no ads are requested or shown. */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class CompanionAdSlot {

    public interface ClickListener {
        void onCompanionAdClick();
    }

    private ViewGroup container;
    private int width;
    private int height;
    private final List<ClickListener> clickListeners = new ArrayList<>();

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void addClickListener(ClickListener listener) {
        clickListeners.add(listener);
    }
}
