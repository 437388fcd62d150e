package app.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elliecoding.carouselview.CarouselView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.layout.ToolbarBinding;
import ui.binding.PackageValidator;

/**
 * The view binding shared by several screens, told apart by kind: 13 the web view screen
 * (root, toolbar binding, web view, progress indicator), 14 the teaser carousel module (root,
 * headline, call-to-action button, carousel), and the toolbar include made by {@link #bind(View)}
 * (app bar, toolbar, title). first/second/third hold the three views in the order given.
 */
public final class ContentBinding implements ViewBinding {

    public final int kind;
    public Object root;
    public Object first;
    public Object second;
    public Object third;

    /* toolbar include */
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public TextView titleView;

    /* teaser carousel module (kind 14) */
    public PackageValidator header;
    public MaterialButton button;
    public CarouselView pager;
    public CarouselView carousel;
    public CarouselView contentView;

    /* channel role: the queue it closes and drains */
    public Object queue;

    public ContentBinding(int kind) {
        this.kind = kind;
    }

    public ContentBinding(Object root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        if (kind == 14) {
            this.header = (PackageValidator) first;
            this.button = (MaterialButton) second;
            this.pager = (CarouselView) third;
            this.carousel = this.pager;
            this.contentView = this.pager;
        }
    }

    /** Binds the toolbar include: app bar (its root), toolbar and title. */
    public static ContentBinding bind(View view) {
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(view);
        ContentBinding binding = new ContentBinding(toolbarBinding.getRoot(), toolbarBinding.appBarLayout,
                toolbarBinding.toolbar, toolbarBinding.titleView, 0);
        binding.appBarLayout = toolbarBinding.appBarLayout;
        binding.toolbar = toolbarBinding.toolbar;
        binding.titleView = toolbarBinding.titleView;
        return binding;
    }

    @Override
    public View getRoot() {
        return (View) root;
    }
}
