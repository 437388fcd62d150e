package app.ui2;

import android.content.Context;

import de.calteto.getpodcast.R;

import java.util.Arrays;

import zendesk.support.guide.HelpCenterActivity;

public abstract class HelpCenterLauncher
{
    /**
     * Shows the Help center and all available android FAQ articles
     *
     * @param context the current context
     */
    public static final void showHelpCenter( Context context )
    {
        // The single category id is read from an integer resource and widened to Long.
        HelpCenterActivity.builder()
                .withArticlesForCategoryIds( Arrays.asList( new Long[]{ Long.valueOf( context.getResources().getInteger( R.integer.android_category_id ) ) } ) )
                .show( context );
    }
}
