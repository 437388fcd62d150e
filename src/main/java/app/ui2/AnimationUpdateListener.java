/*
 * Applies each frame of a ValueAnimator to one view, and the mode chosen at construction decides
 * how. Mode 0, and any mode other than 1 or 2, reads an int and sets the layout height. Modes 1
 * and 2 read a Float and set alpha.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private final View target;
    private final int mode;

    public AnimationUpdateListener( View _target, int _mode )
    {
        mode = _mode;
        target = _target;

    }

    @Override
    public final void onAnimationUpdate( ValueAnimator anim )
    {
        switch ( mode )
        {
            case 0:
                // The animator must be built with ofInt here, because a Float value fails the int
                // cast.
                int value0 = (int) anim.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = value0;
                target.setLayoutParams( layoutParams );
                break;

            case 1:
                Float value = (Float) anim.getAnimatedValue();

                target.setAlpha( value );
                break;

            case 2:
                Float value2 = (Float) anim.getAnimatedValue();

                target.setAlpha( value2 );
                break;
            default:
                int value3 = (int) anim.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams2 = target.getLayoutParams();
                layoutParams2.height = value3;
                target.setLayoutParams( layoutParams2 );
                // Only the default mode hides the view, and only once the height reaches exactly
                // 0, for example at the end of an animation ending at 0.
                if(value3==0)target.setVisibility( View.GONE);
                break;
        }

    }
}
