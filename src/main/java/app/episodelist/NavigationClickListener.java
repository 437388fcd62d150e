/*
 * Opens a screen for the model stored in the clicked view's tag, with actionType choosing the
 * destination. 0 opens an episode, 1 a podcast, 2 a tag's subcategories or its full list, and any
 * other value the full tag list. All cases share the NavOptions from m4_2.d and build their
 * arguments from the tag, so the tag must hold the model type the case expects. Each case calls
 * callback.onPlayableClicked(false), before navigating for episodes and after navigating for the
 * rest.
 */
package app.episodelist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.m4_2;

import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.Tag;
import de.calteto.getpodcast.R;

import androidx.navigation.NavOptions;

import callbacks.FilterListener;

public final class NavigationClickListener implements View.OnClickListener {
    public final FilterListener callback;

    public final int actionType;

    public NavigationClickListener(@Nullable FilterListener callback, int actionType) {
        this.actionType = actionType;
        this.callback = callback;
    }



    @Override
    public final void onClick(View v) {
        NavOptions opts = m4_2.d;
        int resId;
        int actionType = this.actionType;
        FilterListener callback = this.callback;
        switch (actionType) {
            case 0: {
                // The cast is unchecked, so a tag that is not an Episode throws
                // ClassCastException.
                Episode e = (Episode) v.getTag();
                if (callback != null) {
                    callback.onPlayableClicked(false);
                }
                Bundle args = m4_2.b(e.getTitle(), e.getId(), e.getParentId());
                androidx.navigation.Navigation.findNavController(v).navigate(R.id.nav_fragment_episode_detail, args, opts);
                break;
            }
            case 1: {
                // A null or non-Playable tag fails this test and does nothing: no navigation and
                // no callback.
                if (v.getTag() instanceof Playable) {
                    Playable p = (Playable) v.getTag();
                    Bundle args = m4_2.d(p.getIdentifier(), false, true, false, false);
                    androidx.navigation.Navigation.findNavController(v).navigate(R.id.nav_fragment_podcast_detail, args, opts);
                    if (callback != null) {
                        callback.onPlayableClicked(false);
                    }
                }
                break;
            }
            case 2: {
                Tag tag = (Tag) v.getTag();
                Bundle args = m4_2.f(tag);
                // A tag with an empty subcategory list goes straight to
                // nav_fragment_playables_by_tag_full; any subcategories send it to
                // nav_fragment_tag_subcategories.
                if (tag.getSubCategories().isEmpty()) {
                    resId = R.id.nav_fragment_playables_by_tag_full;
                } else {
                    resId = R.id.nav_fragment_tag_subcategories;
                }
                androidx.navigation.Navigation.findNavController(v).navigate(resId, args, opts);
                callback.onPlayableClicked(false);
                break;
            }
            default: {
                Tag tag = (Tag) v.getTag();
                Bundle args = m4_2.f(tag);
                androidx.navigation.Navigation.findNavController(v).navigate(R.id.nav_fragment_playables_by_tag_full, args, opts);
                callback.onPlayableClicked(false);
                break;
            }
        }
    }
}
