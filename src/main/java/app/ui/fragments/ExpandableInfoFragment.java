/*
 * Builds a module list with an expandable info module that shows a title, a description and a
 * link, and fills that module on demand. onViewCreated registers the EXPANDABLE module with a
 * factory that creates an ExpandableInfoView, lets the subclass add its own modules in
 * configureExpandable, then builds the list. updateContent looks the module's view up later and
 * rebinds it only when the given title, description or link differs from the text it already
 * shows. If the module view is not an ExpandableInfoView, updateContent does nothing.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.fragments2.ModuleListBuilder;
import app.ui.widget.ExpandableInfoView;
import app.viewbinding.ExpandableInfoBinding;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;

import java.util.Objects;

public abstract class ExpandableInfoFragment extends StaticModuleListFragment {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        final ModuleListBuilder builder = createModuleAdapter();
        // Registered before configureExpandable runs, so the builder holds this module ahead of
        // any the subclass adds, and build() comes only after both.
        builder.addSimpleModule(Module.EXPANDABLE, -1, () -> new ExpandableInfoView(getContext()));

        configureExpandable(builder);

        builder.build();
    }

    public final void updateContent(PlayableType type, String title, String text, String link) {
        final View view = findModuleView(Module.EXPANDABLE);

        if (view instanceof ExpandableInfoView) {
            final ExpandableInfoView infoView = (ExpandableInfoView) view;
            logging.LogTree logger = logging.Logging.logger;
            logger.tag("e");
            logger.debug("updateContent with: type = [%s], title = [%s], description = [%s], url = [%s]",
                    new Object[]{type, title, text, link});

            // With all three values empty the view is hidden, yet the comparison and rebind below
            // still run.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text) && TextUtils.isEmpty(link)) {
                infoView.setVisibility(View.GONE);
            }

            ExpandableInfoBinding binding = infoView.binding;
            // only rebind when the shown content differs
            if (!(Objects.equals(((TextView) binding.titleView).getText(), title)
                    && Objects.equals(((TextView) binding.descriptionView).getText(), text)
                    && Objects.equals(((AppCompatTextView) binding.linkView).getText(), link))) {
                final TextView descriptionView = (TextView) binding.descriptionView;
                // The listener removes itself on its first call, so onDescriptionLayout runs once
                // per rebind, after the new text has been laid out.
                descriptionView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                descriptionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                infoView.onDescriptionLayout();
                            }
                        });

                // An empty title hides the title view instead of showing blank text; the
                // description below follows the same rule.
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) binding.titleView).setText(title);
                    ((TextView) binding.titleView).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) binding.titleView).setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(text)) {
                    ((TextView) binding.descriptionView).setVisibility(View.GONE);
                } else {
                    ((TextView) binding.descriptionView).setVisibility(View.VISIBLE);
                    // The Spanned made from the text is shown with LinkMovementMethod, which makes
                    // any link spans in it respond to taps.
                    Spanned spanned = com.google.android.gms.internal.cast.j0_2.J(text);
                    ((TextView) binding.descriptionView).setText(spanned);
                    ((TextView) binding.descriptionView).setMovementMethod(LinkMovementMethod.getInstance());
                }

                // Only STATION gets the station link label; every other type gets the podcast
                // label.
                String linkLabel = infoView.getContext()
                        .getString(type == PlayableType.STATION ? R.string.expandable_info_link_station
                                : R.string.expandable_info_link_podcast);

                if (!TextUtils.isEmpty(link) && !link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://".concat(link);
                }

                if (TextUtils.isEmpty(link)) {
                    ((AppCompatTextView) binding.linkView).setVisibility(View.GONE);
                } else {
                    // A final copy is needed because link is reassigned above and the click lambda
                    // may only capture effectively final locals.
                    final String url = link;
                    ((AppCompatTextView) binding.linkView).setText(linkLabel);
                    ((AppCompatTextView) binding.linkView).setOnClickListener(v -> infoView.openLink(url));
                    ((AppCompatTextView) binding.linkView).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called from onViewCreated between registering the expandable module and build(), to add the
     * subclass's own modules.
     */
    public abstract void configureExpandable(ModuleListBuilder builder);
}
