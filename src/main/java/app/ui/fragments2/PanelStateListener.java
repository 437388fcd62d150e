/*
 * Turns sliding-panel state changes into collapse, visible, fully-visible and hidden notices on
 * the FullScreenPlayerController it was built with.
 */
package app.ui.fragments2;

import logging.Logger2;
import logging.Logging;
import panel.PanelState;

public final class PanelStateListener implements com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
{
    public final FullScreenPlayerController controller;

    public PanelStateListener(FullScreenPlayerController ctr) {
        super();

        this.controller = ctr;
    }



    public final void onPanelStateChanged(PanelState previousState, PanelState newState)
    {
        Logger2 logger = Logging.logger;
        logger.setTag("b");
        logger.debug("onPanelStateChanged called with: previousState = [%s], newState = [%s]", previousState, newState);
        // Reaching ANCHORED asks the controller to collapse, which acts only while it is active,
        // and nothing else runs for this change.
        if (newState == PanelState.ANCHORED)
        {
            controller.collapse();
            return;
        }

        // The else branch runs only when the previous state is not EXPANDED, DRAGGING or ANCHORED,
        // the new state is not COLLAPSED, and the controller is active. An example is COLLAPSED to
        // DRAGGING, which activates the current page.
        if (!(previousState != PanelState.EXPANDED && previousState != PanelState.DRAGGING && previousState != PanelState.ANCHORED) || newState == PanelState.COLLAPSED || !controller.active)
        {
            // Leaving EXPANDED by dragging only logs; the pages stay as they are.
            if (previousState == PanelState.EXPANDED && newState == PanelState.DRAGGING)
            {
                logger.setTag("b");
                logger.debug("notifyScreenBecomesInvisible");
                return;
            }
            // DRAGGING to EXPANDED reaches here, while COLLAPSED to EXPANDED on an active
            // controller takes the else branch instead.
            if (newState == PanelState.EXPANDED)
            {
                controller.onScreenFullyVisible();
            } else if (newState == PanelState.COLLAPSED)
            {
                logger.debug("notifyScreenFullyInvisible called");
                if (controller.fullyVisible)
                {
                    // Only a collapse that follows a full expansion re-applies the host's current
                    // page.
                    controller.host.setActivePage(controller.host.activePage);
                }

                controller.fullyVisible = false;
                // -1 matches no page, so both pages are released.
                controller.setActiveScreen(-1);
            }

        }
        else
        {
            logger.setTag("b");
            logger.debug("notifyScreenBecomesVisible()");
            controller.setActiveScreen(controller.viewPager.getCurrentItem());
        }
    }
}
