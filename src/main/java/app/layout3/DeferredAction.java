/*
 * Defers one of two actions, chosen by kind, to whenever it is run. For kind 0 the target, an
 * InputModel, bubbles a new InputEvent about itself. For any other kind the target, an
 * ItemViewHolder, has insets requested on its item view.
 */
package app.layout3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.handler.InsetsHelper;
import app.handler.ViewRegistry;
import app.model.BaseModel;
import app.model.InputModel;

import java.util.WeakHashMap;

import ui.radio.InputEvent;

public final class DeferredAction implements Runnable {

    public final int kind;

    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's type must match kind, or the cast throws ClassCastException when run.
        switch (this.kind) {
            case 0:
                BaseModel model = (InputModel) this.target;
                model.bubbleEvent(new InputEvent(model), com.urbanairship.android.layout.reporting.i_2.d);
                break;
            default:
                RecyclerView.ViewHolder holder = (ItemViewHolder) this.target;
                // Static reads ensure the classes are initialized before use
                int layoutId = ItemViewHolder.layoutId;
                View itemView = holder.itemView;
                WeakHashMap registry = ViewRegistry.entries;
                // Runs after the static reads above, so those classes are already initialized.
                InsetsHelper.requestApplyInsets(itemView);
                break;
        }
    }
}
