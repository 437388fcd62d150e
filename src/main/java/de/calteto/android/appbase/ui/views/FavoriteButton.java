/*
 * Lottie toggle on AnimatedToggle that reads theme and view mode from XML, inflates its own layout
 * to get the animation view, and picks the animation file from those two values. The two ints
 * passed to the base constructor belong to AnimatedToggle's contract.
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

public class FavoriteButton extends AnimatedToggle {

    public FavoriteButton( Context context, AttributeSet attrs )
    {
        super( context, attrs, 33, 47 );
    }

    private int getAnimationByTheme() {
        // theme ordinal 1 is the light, 2 the dark theme
        switch ( theme.ordinal() ) {
            case 1:
                return R.raw.favorite_lightmode;
            case 2:
                return R.raw.favorite_darkmode;
            default:
                return R.raw.favorite_automode;
        }
    }

    @NonNull
    @Override
    public final Pair<ThemeMode, ViewMode> parseAttributes( TypedArray a ) {
        // Index 1 is the theme and index 0 the view mode, the reverse of DownloadButton, since
        // each styleable lists its own attributes; missing values become 0.
        final ThemeMode theme = ThemeMode.fromValue( a.getInt( 1, 0 ) );
        final ViewMode viewMode = ViewMode.fromValue( a.getInt( 0, 0 ) );

        return new Pair<>(theme, viewMode);
    }

    @Override
    public final LottieAnimationView createAnimationView( Context context ) {
        inflate(context, R.layout.view_favorite_button , this);
        return (LottieAnimationView) findViewById(R.id.animation_view_favorite);
    }

    @Override
    public int getAnimationRes() {
        // View mode ordinal 0 always uses the stage file; otherwise the theme decides, and any
        // ordinal other than 1 or 2 falls back to the auto file.
        if ( viewMode.ordinal() != 0 ) {
            return getAnimationByTheme();
        }
        return R.raw.favorite_stage;
    }
}
