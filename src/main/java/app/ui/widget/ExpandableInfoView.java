package app.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.viewbinding.ExpandableInfoBinding;

import logging.Logging;

/**
 * Module view with a title, a description that collapses to two lines, and a link. A click on the
 * description toggles expanded.
 */
public final class ExpandableInfoView extends FrameLayout {
    public final ExpandableInfoBinding binding;
    /**
     * True once the description has been laid out and can be collapsed.
     */
    public boolean bound;
    public boolean expanded;

    public ExpandableInfoView(Context context) {
        super(context);
        binding = ExpandableInfoBinding.inflate(LayoutInflater.from(context), this, true);
        binding.descriptionView.setOnClickListener(v -> toggle());
    }

    public final void toggle() {
        expanded = !expanded;
        binding.descriptionView.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        binding.descriptionView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }

    /**
     * Called after the description is laid out: text longer than two lines starts collapsed.
     */
    public final void onDescriptionLayout() {
        bound = true;
        if (!expanded && binding.descriptionView.getLineCount() > 2) {
            binding.descriptionView.setMaxLines(2);
            binding.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public final void openLink(String url) {
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logging.tree.log("Unable to open Browser for target [%s]", url);
        }
    }
}
