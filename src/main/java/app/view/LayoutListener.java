/*
 * Handles global layout passes for one target object chosen by kind. Kinds 0 and 1 keep a shown,
 * non-modal popup tied to its anchor: they dismiss it when the anchor is null or hidden, and
 * otherwise call show() again. Kind 2 measures an episode row's info chip, stores its height and
 * its width plus margin in static fields of EpisodeListAdapter, indents the title with those
 * values and gives the title a top margin picked by the system font scale. The last kind decides
 * after layout whether the description is hidden, shown in full or collapsed to two lines with an
 * arrow. Kind 2 and the last kind unregister themselves on their first pass, while kinds 0 and 1
 * stay registered.
 */
package app.view;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import app.episodelist.EpisodeListAdapter;
import app.episodelist.EpisodeViewHolder;
import app.viewbinding.ExpandableInfoBinding;
import app.ui.widget.ExpandableInfoView;
import app.ui2.ViewUtils;

import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.Iterator;

import logging.Logger2;
import logging.Logging;

public final class LayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public LayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                MenuPopup popup = (MenuPopup) target;
                if (popup.isShowing()) {
                    ArrayList<MenuPopupItem> list = popup.showingMenus;
                    // Only the first showing menu's window is checked for modality; if it is
                    // modal, nothing is re-shown or dismissed.
                    if (list.size() > 0 && !list.get(0).window.isModal()) {
                        View anchor = popup.shownAnchorView;
                        // A null or no-longer-shown anchor leaves the popup nothing to stay
                        // beside, so it is dismissed rather than shown again.
                        if (anchor == null || !anchor.isShown()) {
                            popup.dismiss();
                        } else {
                            Iterator<MenuPopupItem> items = list.iterator();
                            while (items.hasNext()) {
                                items.next().window.show();
                            }
                        }
                    }
                }
                return;
            case 1:
                ListPopup popup2 = (ListPopup) target;
                if (popup2.isShowing()) {
                    ListPopupWindow popupWindow = popup2.popupWindow;
                    if (!popupWindow.isModal()) {
                        View anchor = popup2.shownAnchorView;
                        if (anchor == null || !anchor.isShown()) {
                            popup2.dismiss();
                        } else {
                            popupWindow.show();
                        }
                    }
                }

                return;
            case 2:
                final EpisodeViewHolder viewHolder = (EpisodeViewHolder) target;
                View chip = viewHolder.infoView;
                View itemView = viewHolder.itemView;

                // Measured sizes are valid here because layout has finished. The height goes into
                // chipAnchorId and the width plus end margin into chipShownCount, so a 120px chip
                // with an 8px margin stores 128.
                int chipHeight = chip.getMeasuredHeight();
                EpisodeListAdapter.chipAnchorId = chipHeight;

                final int chipWidth = chip.getMeasuredWidth();
                final int chipShownCount = chipWidth + itemView.getContext().getResources().getDimensionPixelSize(R.dimen.list_chip_margin_end);
                EpisodeListAdapter.chipShownCount = chipShownCount;

                // Reads back the static values just written, so this row and later rows use the
                // same chip measurements.
                ViewUtils.applyHangingIndent(EpisodeListAdapter.chipAnchorId, EpisodeListAdapter.chipShownCount, viewHolder.titleView);

                // A new params object replaces the title's existing one, so any rules or margins
                // the title had are dropped; only the top margin set below applies.
                ViewGroup.MarginLayoutParams titleViewLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                Context context = viewHolder.itemView.getContext();

                // The system font scale is only queried while it has not been reported missing
                float fontScale = 1.0F;
                if (com.urbanairship.util.b_2.b) {
                    try {
                        fontScale = Settings.System.getFloat(context.getContentResolver(), "font_scale");
                        Logger2 logger = Logging.logger;
                        logger.tag("ViewUtils");
                        logger.debug("font settings on device= [%f]", fontScale);
                    } catch (Settings.SettingNotFoundException e) {
                        // Once the setting is found missing, the flag checked above is cleared, so
                        // later passes skip the lookup and keep the 1.0 default.
                        com.urbanairship.util.b_2.b = false;
                        Logger2 logger = Logging.logger;
                        logger.tag("ViewUtils");
                        logger.debug("font settings not found");
                    }
                }
                // Sorts the font scale into four margin sizes: below 0.86 small, below 1.01
                // normal, below 1.16 big, else very big. The default 1.0 picks normal, and 1.15
                // picks big.
                int marginDimen = fontScale < 0.86F ? R.dimen.settings_text_size_small
                        : fontScale < 1.01F ? R.dimen.settings_text_size_normal
                        : fontScale < 1.16F ? R.dimen.settings_text_size_big : R.dimen.settings_text_size_very_big;

                titleViewLayoutParams.setMargins(0, context.getResources().getDimensionPixelSize(marginDimen), 0, 0);

                viewHolder.titleView.setLayoutParams(titleViewLayoutParams);
                // Without this removal every later layout pass would rewrite the static sizes and
                // replace the title's params again.
                viewHolder.infoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            default:
                ExpandableInfoView expandableInfoView = (ExpandableInfoView) target;
                final ExpandableInfoBinding state1 = expandableInfoView.binding;
                // Unregisters first, because the visibility and line changes below request another
                // layout, which would otherwise call this again.
                state1.descriptionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Empty text hides both the arrow and the description, and the line limit is reset
                // to unlimited rather than left at two.
                if (TextUtils.isEmpty(state1.descriptionView.getText())) {
                    state1.descriptionView.setMaxLines(Integer.MAX_VALUE);

                    state1.arrowView.setVisibility(View.GONE);
                    state1.descriptionView.setVisibility(View.GONE);
                } else {
                    // getLineCount is meaningful here because the text has been laid out; an
                    // unbound view or text of two lines or fewer is shown in full without an
                    // arrow.
                    if (!expandableInfoView.bound || state1.descriptionView.getLineCount() <= 2) {
                        state1.descriptionView.setMaxLines(Integer.MAX_VALUE);

                        state1.arrowView.setVisibility(View.GONE);

                        state1.descriptionView.setVisibility(View.VISIBLE);
                        state1.descriptionView.setEllipsize(null);
                    } else {
                        // The same listener instance is set on the arrow, the title and the
                        // description.
                        com.google.android.material.datepicker.v_2 clickListener =
                                new com.google.android.material.datepicker.v_2(expandableInfoView, 27);

                        state1.arrowView.setVisibility(View.VISIBLE);

                        state1.arrowView.setOnClickListener(clickListener);
                        state1.titleView.setOnClickListener(clickListener);
                        state1.descriptionView.setOnClickListener(clickListener);

                        // When not expanded, the text is clamped to two lines with a trailing
                        // ellipsis; when expanded, the current line limit and ellipsis are left
                        // unchanged.
                        if (!expandableInfoView.expanded) {
                            state1.descriptionView.setMaxLines(2);
                            state1.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
                        }

                        state1.descriptionView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
