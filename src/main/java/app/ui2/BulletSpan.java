/*
 * Draws a filled circular bullet in a paragraph's leading margin and reserves room for it. The
 * margin is two radii plus the gap. The bullet appears once per span, and the paint's style and
 * color are restored afterwards so the text drawn next is unaffected.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class BulletSpan implements LeadingMarginSpan
{
    private final int color;
    private final int gapWidth;
    private final int radius;
    private Path circlePath;

    public BulletSpan( int radius, int gapWidth ) {
        super();
        this.color = 0;
        this.radius = radius;
        this.gapWidth = gapWidth;
    }

    @Override
    public void drawLeadingMargin( Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout ) {
        // Later lines of a wrapped paragraph share the span but start at other offsets, so they
        // get no bullet.
        if ( ( (Spanned)text ).getSpanStart( this ) == start ) {
            Paint.Style savedStyle = p.getStyle();
            int savedColor = p.getColor();
            p.setStyle( Paint.Style.FILL );
            // The constructor sets color to 0, so the paint's current color is kept.
            if ( this.color != 0 ) {
                p.setColor( this.color );
            }
            float yPosition;
            if ( layout != null ) {
                int line = layout.getLineForOffset( start );
                // Example: radius 4 and a baseline at 40 put the center at y 32.
                yPosition = layout.getLineBaseline( line ) - (float)( this.radius * 2 );
            } else {
                yPosition = ( top + bottom ) / 2.0F;
            }
            float xPosition = (float)( x + this.radius * dir );
            // On hardware-accelerated canvases, a circle path is built once at the origin and then
            // translated to each position.
            if ( c.isHardwareAccelerated() ) {
                if ( this.circlePath == null ) {
                    this.circlePath = new Path();
                    this.circlePath.addCircle( 0.0F, 0.0F, (float)this.radius, Path.Direction.CW );
                }
                c.save();
                c.translate( xPosition, yPosition );
                c.drawPath( this.circlePath, p );
                c.restore();
            } else {
                c.drawCircle( xPosition, yPosition, (float)this.radius, p );
            }

            p.setStyle( savedStyle );
            p.setColor( savedColor );
        }
    }

    @Override
    public int getLeadingMargin( boolean first ) {
        // Example: radius 4 and gap 8 reserve 16 pixels.
        return this.radius * 2 + this.gapWidth;
    }
}
