/*
 * Wraps the views of one carousel item layout so callers reach the logo image and name text
 * without looking them up again. inflate builds the layout against a parent without attaching it
 * and passes the result to bind. bind finds both children by id and throws if either is missing;
 * the root view itself serves as the clickable container.
 */
package carouselbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calteto.getpodcast.R;

/**
 * Holds the views of one carousel item (layout carousel_item): logo, name and the clickable
 * container, which is also the root.
 */
public final class CarouselItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout carouselItem;
    public final ImageView playableLogo;
    public final AppCompatTextView playableName;

    public CarouselItemBinding(LinearLayout rootView, LinearLayout carouselItem, ImageView playableLogo,
            AppCompatTextView playableName) {
        this.rootView = rootView;
        this.carouselItem = carouselItem;
        this.playableLogo = playableLogo;
        this.playableName = playableName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false leaves attaching to the caller, while the parent still supplies the layout
     * parameters for the root.
     */
    public static CarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.carousel_item, parent, false));
    }

    public static CarouselItemBinding bind(View view) {
        // id always holds the last id looked up, so the exception below names the first child not
        // found: the logo if it is missing, otherwise the name.
        int id = R.id.playable_logo;
        ImageView logo = ViewBindings.findChildViewById(view, id);
        if (logo != null) {
            id = R.id.playable_name;
            AppCompatTextView name = ViewBindings.findChildViewById(view, id);
            if (name != null) {
                // The root is cast to LinearLayout and passed twice, as both root and container,
                // because they are the same view.
                LinearLayout root = (LinearLayout) view;
                return new CarouselItemBinding(root, root, logo, name);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
