/*
 * No-argument function whose result depends on a kind code. It reports the activity fully drawn,
 * returns the Favoriteable stored as the root view's tag of one of two bindings, or builds a
 * full-width ExpandableInfoView for a fragment.
 */
package androidx.activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import de.calteto.android.domain.models.Favoriteable;

import app.ui.fragments.ExpandableInfoFragment;
import functions.NoArgFunction;
import listitems.ItemBinding;
import settings.SettingsHeaderBinding;
import app.ui.widget.ExpandableInfoView;

public final class ValueProvider implements NoArgFunction {

    public final Object target;
    public final int kind;

    public ValueProvider(final Object field, final int action) {
        this.kind = action;
        this.target = field;
    }

    @Override
    public final Object invoke() {
        Object obj;

        switch (this.kind) {
            case 0:
                ((ComponentActivity) this.target).reportFullyDrawn();
                return null;
            case 1:
                Object item = ((ItemBinding) this.target).root;
                Object tag = ((ConstraintLayout) item).getTag();
                // Throws ClassCastException if the tag holds anything other than a Favoriteable or
                // a view type other than ConstraintLayout; a null tag is returned as null.
                obj = ((Favoriteable) tag);
                break;
            case 2:
                Object tag2 = ((SettingsHeaderBinding) this.target).getRoot().getTag();
                obj = ((Favoriteable) tag2);
                break;
            default:
                ExpandableInfoFragment fragment = (ExpandableInfoFragment) this.target;
                ExpandableInfoView viewWrapper = new ExpandableInfoView(fragment.requireContext());
                // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the view fills
                // the parent's width and wraps its own height.
                viewWrapper.setLayoutParams(new FlexboxLayout.LayoutParams(-1, -2));
                obj = viewWrapper;
                break;
        }
        return obj;
    }
}
