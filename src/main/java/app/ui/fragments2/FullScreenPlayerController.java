/*
 * Drives a two-page ViewPager2 of full-screen player fragments inside a sliding-up panel. The
 * constructor installs a FragmentTabAdapter with swiping turned off, registers a
 * PanelStateListener on the panel and observes playback-state updates. As the panel moves, that
 * listener calls back into collapse, onScreenFullyVisible and setActiveScreen. The active flag
 * gates collapse and getCurrentPage. The fullyVisible flag makes the fully-visible notice fire
 * once per expansion.
 */
package app.ui.fragments2;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.radio.ui.MainActivity;
import app.tabs.FragmentTabAdapter;
import app.ui.fragments.AbstractFullscreenPlayerFragment;
import app.ui.fragments.FragmentObserver;
import app.viewmodel.PlayerViewModel;
import logging.Logger2;
import logging.Logging;
import panel.PanelState;

public final class FullScreenPlayerController
{
    public static final int START_POSITION = 0;

    public final ViewPager2 viewPager;
    public final ViewGroup container;
    public final MainActivity host;
    public final SlidingUpPanelLayout slidingPanel;


    public FragmentTabAdapter adapter;
    public boolean active = false;
    public boolean fullyVisible = false;

    public FullScreenPlayerController(MainActivity host, PlayerViewModel playerViewModel, ViewPager2 viewPager, LinearLayout container, SlidingUpPanelLayout slidingPanel) {
        Logger2 logger = Logging.logger;
        // Logging.logger is one shared static instance, so the tag is set again before each
        // message.
        logger.setTag("b");
        logger.info("FullScreenPlayerController:init");

        this.viewPager = viewPager;
        this.container = container;
        this.slidingPanel = slidingPanel;
        this.host = host;


        logger.setTag("b");
        logger.info("initViewPager");

        adapter = new FragmentTabAdapter(host);
        // With user input off, the page changes only through code, never by swiping.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(adapter);


        // Set up a listener that will be triggered when the sliding layout changes state
        PanelStateListener listener = new PanelStateListener(this);
        // The listener is added while holding the lock of the panel's own m0 list, so the add
        // cannot interleave with other code that locks that list.
        synchronized (slidingPanel.m0) {
            slidingPanel.m0.add(listener);
        }
        logger.setTag("b");
        logger.info("initSlidingLayout panelState = [%s], panelHeight = [%s]", slidingPanel.getPanelState(), slidingPanel.getPanelHeight());

        playerViewModel.getPlaybackStateUpdates().observe(host, new FragmentObserver(this, 11));
    }


    public final void collapse() {
        Logger2 logger = Logging.logger;
        logger.setTag("b");
        logger.info("collapseFullScreenPlayer");
        // When active is false, the panel's state is left untouched.
        if (active) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
    }

    /**
     * Returns a page only when an adapter exists, the current item is 0 or 1, and active is true.
     * For example, item 1 while inactive gives null.
     */
    public final AbstractFullscreenPlayerFragment getCurrentPage() {
        int i = viewPager.getCurrentItem();
        // The adapter holds two pages
        if (adapter != null && 2 > i && active) {
            return (AbstractFullscreenPlayerFragment)adapter.findFragment(viewPager, i);
        }
        return null;
    }

    public final void onScreenFullyVisible() {
        Logger2 logger = Logging.logger;
        logger.setTag("b");
        logger.debug("notifyScreenFullyVisible called");
        // Repeated calls do nothing until a collapse clears fullyVisible, so onPlaybackRequested
        // runs at most once per expansion.
        if (fullyVisible) {
            return;
        }

        fullyVisible = true;
        // This can be null while inactive; the flag stays set even then, so a later call in the
        // same expansion does not retry.
        AbstractFullscreenPlayerFragment fragment = getCurrentPage();
        if(fragment != null) {
            fragment.onPlaybackRequested();
        }

    }

    public final void setActiveScreen(int position)
    {
        Logging.logger.debug("setScreenActive called with position = {%s}", position);
        ViewPager2 pager = viewPager;
        // The adapter is read back from the pager rather than from the field; with no adapter,
        // nothing changes.
        FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();

        if (adapter == null)
        {
            return;
        }
        // Pages 0 and 1 are visited in turn, and pages not yet created are skipped. A position
        // such as -1 matches neither page, so both are marked inactive and released.
        for (int i = 0; i < 2; i++)
        {
            AbstractFullscreenPlayerFragment fragment = (AbstractFullscreenPlayerFragment) adapter.findFragment(pager, i);

            if (fragment != null)
            {
                if (i == position)
                {
                    fragment.isActive = true;
                    // Auto-progress is cancelled in both branches before the page is refreshed or
                    // released.
                    fragment.cancelAutoProgress();
                    fragment.refreshFullScreenView(false);
                }
                else
                {
                    fragment.isActive = false;
                    fragment.cancelAutoProgress();
                    fragment.releaseViews();
                }


            }
        }
    }

}
