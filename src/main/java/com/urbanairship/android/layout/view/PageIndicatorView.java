/*
 * Horizontal, centred row of checkable indicator icons, one per page. setCount builds the icons
 * from the model's checked and unchecked styles and spaces them evenly. setPosition then checks
 * the icon at the given index and unchecks the rest. The model's id map ties each index to one
 * view id, so icons built again for the same model reuse their ids.
 */
package com.urbanairship.android.layout.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.appcompat.app.y0_2;

import app.holder.StateHolder;

import java.util.HashMap;

import model.IndicatorStyle;
import model.PageIndicatorModel;

import util.ViewModelUtils;

import widget.IndicatorIconView;

public final class PageIndicatorView extends LinearLayout {
    public PageIndicatorModel state;
    public final y0_2 delegate = new y0_2(this);

    public PageIndicatorView(Context context) {
        super(context);
        setId(View.generateViewId());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int i) {
        Context context = getContext();
        PageIndicatorModel model = this.state;
        StateHolder styles = model.styles;
        IndicatorStyle checkedStyle = (IndicatorStyle) styles.primary;
        IndicatorStyle uncheckedStyle = (IndicatorStyle) styles.secondary;
        int m = (int) ViewModelUtils.dpToPx(model.spacing, context);
        // Half the spacing goes on each inner side, so neighbours sit m apart and the ends get a
        // full m. For 8dp at density 2, m is 16 and i2 is 8, giving three icons the margins 16/8,
        // 8/8 and 8/16; a single icon gets m on both sides.
        int i2 = (int) (((float) m) / 2.0f);
        int i3 = 0;
        while (i3 < i) {
            IndicatorIconView iconView = new IndicatorIconView(getContext(), checkedStyle.shape(), uncheckedStyle.shape(), checkedStyle.icon(), uncheckedStyle.icon());
            HashMap indicatorIds = this.state.indicatorIds;
            Integer viewId;
            if (indicatorIds.containsKey(i3)) {
                viewId = (Integer) indicatorIds.get(i3);
            } else {
                viewId = null;
            }
            if (viewId == null) {
                viewId = View.generateViewId();
                indicatorIds.put(i3, viewId);
            }
            iconView.setId(viewId);
            iconView.setAdjustViewBounds(true);
            LayoutParams layoutParams = new LayoutParams(-2, -1);
            layoutParams.setMarginStart(i3 == 0 ? m : i2);
            layoutParams.setMarginEnd(i3 == i - 1 ? m : i2);
            addView(iconView, layoutParams);
            i3++;
        }
    }

    public void setPosition(int i) {
        // Every child must be Checkable; an index outside 0..childCount-1 leaves all icons
        // unchecked.
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            ((Checkable) getChildAt(i2)).setChecked(i2 == i);
        }
    }
}
