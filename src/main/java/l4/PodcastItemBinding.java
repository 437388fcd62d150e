/*
 * Binds the views of one podcast list row to typed fields. inflate builds the row from
 * list_item_podcast, optionally adds it to the parent, then hands it to bind. bind looks up each
 * child by id and throws with the resource name of the first missing one, so a finished binding
 * holds no null view. The constructor only stores the views, and getRoot returns the row's root
 * layout.
 */
package l4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.getpodcast.R;

/**
 * Holds the views of one podcast row (layout list_item_podcast).
 */
public final class PodcastItemBinding implements ViewBinding {

    /**
     * The row itself; bind casts the given view to ConstraintLayout, so the layout's root must be
     * one.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final FavoriteButton favorite;
    public final AppCompatCheckBox selectionCheckBox;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView number;

    public PodcastItemBinding(ConstraintLayout root, ConstraintLayout content, AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle, FavoriteButton favorite, AppCompatCheckBox selectionCheckBox, AppCompatImageView statusIcon, AppCompatTextView number) {
        this.root = root;
        this.content = content;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.favorite = favorite;
        this.selectionCheckBox = selectionCheckBox;
        this.statusIcon = statusIcon;
        this.number = number;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with attachToParent false, so the row is not added to
     * parent.
     */
    public static PodcastItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PodcastItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so this returns the row and not the parent; attaching happens
        // through addView below, so the row is added at most once.
        View root = inflater.inflate(R.layout.list_item_podcast, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PodcastItemBinding bind(View view) {
        // Lookups run in order, and the first missing view throws NullPointerException naming its
        // id resource (for example podcast_logo if the logo is absent); the views after it are not
        // looked up.
        ConstraintLayout content = ViewBindings.findChildViewById(view, R.id.podcast_container_content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.podcast_container_content));
        }
        AppCompatImageView icon = ViewBindings.findChildViewById(view, R.id.podcast_logo);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.podcast_logo));
        }
        AppCompatTextView title = ViewBindings.findChildViewById(view, R.id.podcast_name);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.podcast_name));
        }
        AppCompatTextView subtitle = ViewBindings.findChildViewById(view, R.id.podcast_info);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.podcast_info));
        }
        FavoriteButton favorite = ViewBindings.findChildViewById(view, R.id.podcast_favorite);
        if (favorite == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.podcast_favorite));
        }
        AppCompatCheckBox selectionCheckBox = ViewBindings.findChildViewById(view, R.id.podcast_checkbox);
        if (selectionCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.podcast_checkbox));
        }
        AppCompatImageView statusIcon = ViewBindings.findChildViewById(view, R.id.podcast_status_icon);
        if (statusIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.podcast_status_icon));
        }
        AppCompatTextView number = ViewBindings.findChildViewById(view, R.id.listNumber);
        if (number == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.listNumber));
        }
        // The cast comes after all children were found, so a root that isn't a ConstraintLayout
        // fails here with ClassCastException.
        return new PodcastItemBinding((ConstraintLayout) view, content, icon, title, subtitle, favorite, selectionCheckBox, statusIcon, number);
    }
}
