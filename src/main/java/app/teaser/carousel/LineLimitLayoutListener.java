/*
 * Runs once on the first layout change of a view, then removes itself. It sets the TextView's max
 * lines to the number of whole lines that fit in its laid-out height and sets the stored text
 * again.
 */
package app.teaser.carousel;

import android.view.View;
import android.widget.TextView;

import de.calteto.android.data.utils.CompatExtensionsKt;

import logging.Logging;

public final class LineLimitLayoutListener implements View.OnLayoutChangeListener {
    public final String logTag;
    public final TextView textView;
    public final String text;

    public LineLimitLayoutListener(String tag, TextView tv, String text) {
        this.logTag = tag;
        this.textView = tv;
        this.text = text;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so the relayout caused by setMaxLines and setText does not run this
        // listener again.
        v.removeOnLayoutChangeListener(this);
        Logging.logger.debug("onLayoutForItem with {%s}", logTag);
        TextView tv = textView;
        final int textLineHeight = CompatExtensionsKt.getLineHeightReal(tv);
        // A zero line height is skipped, which avoids dividing by zero below.
        if (textLineHeight != 0) {
            // Fit the number of lines to the height the view actually got
            int lines = tv.getHeight() / textLineHeight;
            // Integer division drops a partial line. For example, a height of 130 with a line
            // height of 40 gives 3 lines. Nothing changes when the count already matches.
            if (tv.getMaxLines() != lines) {
                Logging.logger.debug("Item {%s} from %s to %s", logTag, tv.getMaxLines(), lines);
                tv.setMaxLines(lines);
                // The stored text is set again after the line limit changes.
                tv.setText(text);
            }
        }
    }
}
