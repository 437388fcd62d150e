/*
 * Constraint layout that hosts one layout's view inside an elevated modal container and reports
 * taps that land outside that view. The static factory resolves placement (size, margin, position,
 * background colour) from the selector, wraps the inner view in the container, constrains the
 * container, and can attach an insets listener. Touch handling claims each down event so that the
 * matching up event arrives. It then compares the up point with the inner view's hit rectangle,
 * grown by the window touch slop. create() must run before any touch, since onTouchEvent reads
 * innerView.
 */
package com.urbanairship.android.layout.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bundle.ValueBundle;

import compat.ViewInsetsSupport;
import compat.ViewSupport;

import constraints.ConstraintParams;
import constraints.ConstraintRules;

import app.holder.StateHolder;

import java.util.WeakHashMap;

import model.LayoutInfo;
import model.PlacementSelector;

import properties.HorizontalPosition;
import properties.Margin;
import properties.Size;
import properties.VerticalPosition;

import util.ViewModelUtils;

import views.ViewBindings;

import widget.ModalContainerView;

public final class OutsideClickLayout extends ConstraintLayout {
    public LayoutInfo layoutModel;
    public PlacementSelector viewCreator;
    public ValueBundle environment;
    public ModalContainerView contentView;
    public View innerView;
    public OnClickListener outsideClickListener = null;
    /**
     * Window touch slop in pixels; an up event this close to the inner view still counts as
     * inside.
     */
    public int touchSlop;

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Returning true for ACTION_DOWN (0) claims the gesture, which is what lets the up
            // event reach this method.
            case 0:
                return true;
            case 1:
                Rect rect = new Rect();
                this.innerView.getHitRect(rect);
                // Negative insets grow the rectangle by the slop on every side: a hit rect of
                // (100,200)-(300,400) with slop 16 becomes (84,184)-(316,416), so a tap at
                // (90,190) still counts as inside.
                rect.inset(-this.touchSlop, -this.touchSlop);
                // The listener fires only when the point is outside the grown rectangle and a
                // listener is set; otherwise, and for every other action, the event goes to the
                // superclass.
                if (!(rect.contains((int) motionEvent.getX(), (int) motionEvent.getY()) || this.outsideClickListener == null)) {
                    this.outsideClickListener.onClick(this);
                    return true;
                }
        }
        return super.onTouchEvent(motionEvent);
    }

    public OutsideClickLayout(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    }

    public void setOnClickOutsideListener(OnClickListener onClickListener) {
        this.outsideClickListener = onClickListener;
    }

    public static OutsideClickLayout create(Context context, LayoutInfo layoutInfo, PlacementSelector placementSelector, ValueBundle valueBundle) {
        OutsideClickLayout outsideClickLayout = new OutsideClickLayout(context);
        outsideClickLayout.layoutModel = layoutInfo;
        outsideClickLayout.viewCreator = placementSelector;
        outsideClickLayout.environment = valueBundle;
        int i = layoutInfo.viewId;
        outsideClickLayout.setId(i);
        // The resolved bundle carries size, margin, position holder and colour spec in its four
        // slots; position, margin and colour may be null, and each is checked before use.
        ValueBundle placement = outsideClickLayout.viewCreator.resolve(outsideClickLayout.getContext());
        Size size = (Size) placement.primary;
        StateHolder stateHolder = (StateHolder) placement.tertiary;
        Margin margin = (Margin) placement.secondary;
        com.google.android.flexbox.c_2 colorSpec = (com.google.android.flexbox.c_2) placement.extra;
        Integer backgroundColor = colorSpec != null ? colorSpec.d(outsideClickLayout.getContext()) : null;
        outsideClickLayout.contentView = new ModalContainerView(outsideClickLayout.getContext(), size);
        outsideClickLayout.contentView.setId(View.generateViewId());
        ConstraintParams constraintParams = new ConstraintParams(0, 0);
        outsideClickLayout.contentView.setLayoutParams(constraintParams);
        outsideClickLayout.contentView.setElevation(ViewModelUtils.dpToPx(16, outsideClickLayout.getContext()));
        outsideClickLayout.innerView = ViewBindings.createView(outsideClickLayout.getContext(), outsideClickLayout.layoutModel, outsideClickLayout.environment);
        // The inner view fills the container and is centred (gravity 17) unless a position holder
        // adds its horizontal and vertical gravity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        if (stateHolder != null) {
            int i2 = ((HorizontalPosition) stateHolder.primary).gravity | 17;
            i = ((VerticalPosition) stateHolder.secondary).gravity;
            layoutParams.gravity = i2 | i;
        }
        if (margin != null) {
            layoutParams.setMargins(margin.start, margin.top, margin.end, margin.bottom);
        }
        outsideClickLayout.innerView.setLayoutParams(layoutParams);
        // The view tree is assembled and the container id read before the constraint rules are
        // built for that id and applied to this layout.
        outsideClickLayout.contentView.addView(outsideClickLayout.innerView);
        outsideClickLayout.addView(outsideClickLayout.contentView);
        int id = outsideClickLayout.contentView.getId();
        StateHolder constraintBuilder = new StateHolder(outsideClickLayout.getContext(), 15);
        constraintBuilder.resetConstraints(id);
        constraintBuilder.applyDimensions(size, id);
        constraintBuilder.applyPadding(id, margin);
        ConstraintRules transition = (ConstraintRules) constraintBuilder.primary;
        if (backgroundColor != null) {
            outsideClickLayout.setBackgroundColor(backgroundColor.intValue());
        }
        transition.applyTo(outsideClickLayout);
        // The insets listener is attached to the container only when the environment flag is set.
        if (outsideClickLayout.environment.flag) {
            ModalContainerView insetTarget = outsideClickLayout.contentView;
            com.google.firebase.messaging.a0_2 insetsListener = new com.google.firebase.messaging.a0_2(outsideClickLayout, 24);
            WeakHashMap viewMap = ViewSupport.viewMap;
            ViewInsetsSupport.setInsetsListener(insetTarget, insetsListener);
        }
        return outsideClickLayout;
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }
}
