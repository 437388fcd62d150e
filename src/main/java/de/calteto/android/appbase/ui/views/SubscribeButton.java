/*
 * Subscribe toggle that always plays the stage bell animation: theme and view mode are fixed at
 * AUTO and STAGE, and the layout inflated here supplies the Lottie view.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.getpodcast.R;

import app.ui.widget.AnimatedToggle;
import app.ui.widget.ThemeMode;
import app.ui.widget.ViewMode;

public class SubscribeButton extends AnimatedToggle {

    public SubscribeButton( Context context, AttributeSet attrs )
    {
        super( context, attrs, 70, 125 );
    }

    @NonNull
    @Override
    public final Pair<ThemeMode, ViewMode> parseAttributes( TypedArray a ) {
        // The TypedArray is not read, so theme or view mode attributes set in XML have no effect.
        return new Pair<>(ThemeMode.AUTO, ViewMode.STAGE);
    }

    @Override
    public final LottieAnimationView createAnimationView( Context context ) {
        inflate(context, R.layout.view_subscribe_button , this);
        return (LottieAnimationView) findViewById(R.id.animation_view_subscribe);
    }

    @Override
    public int getAnimationRes() {
        return R.raw.bell_stage;
    }
}
