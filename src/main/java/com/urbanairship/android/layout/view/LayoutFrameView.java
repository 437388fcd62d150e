/*
 * Frame layout that only holds state for a layout: its model, its environment bundle, a content
 * holder that starts null, and a tagged delegate built around this view.
 */
package com.urbanairship.android.layout.view;

import android.content.Context;
import android.widget.FrameLayout;

import bundle.ValueBundle;

import model.LayoutModel;

import ui.TaggedDelegate;

import widget.ContentHolderView;

public final class LayoutFrameView extends FrameLayout {
    public LayoutModel model;
    public ValueBundle environment;
    public ContentHolderView contentHolder = null;
    public final TaggedDelegate eventListener = new TaggedDelegate(this, 12);

    public LayoutFrameView(Context context) {
        super(context);
    }
}
