package app.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calteto.getpodcast.R;

/**
 * Holds the header of a carousel module (layout module_carousel_header): title and the show-all action.
 */
public final class CarouselItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView titleView;
    public final TextView actionView;

    public CarouselItemBinding(ConstraintLayout rootView, AppCompatTextView titleView, TextView actionView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.actionView = actionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_carousel_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CarouselItemBinding bind(View view) {
        AppCompatTextView titleView = ViewBindings.findChildViewById(view, R.id.module_carousel_header_title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.module_carousel_header_title));
        }
        TextView actionView = ViewBindings.findChildViewById(view, R.id.module_carousel_header_action);
        if (actionView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.module_carousel_header_action));
        }
        return new CarouselItemBinding((ConstraintLayout) view, titleView, actionView);
    }
}
