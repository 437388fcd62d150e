package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Indents the first lines of a text by a margin, leaving room for a view drawn beside them (the
 * equalizer of the playing episode); the lines after them start at the left edge.
 */
public final class IndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {
    private final int lines;
    private final int margin;

    public IndentSpan(int lines, int margin) {
        this.lines = lines;
        this.margin = margin;
    }

    @Override
    public int getLeadingMarginLineCount() {
        return lines;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return first ? margin : 0;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean first, Layout layout) {
    }
}
