/*
 * Holds a row whose binding.primary becomes itemView and whose binding.secondary, checked to be
 * non-null, becomes the button; ListItemDelegate passes the same button as both.
 */
package ui.actions;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import iol.session.TypedHolder;

import app.di.Preconditions;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public final MaterialButton button;

    public ButtonViewHolder(final TypedHolder binding) {
        super((MaterialButton) binding.primary);
        final MaterialButton title = (MaterialButton) binding.secondary;
        Preconditions.checkNotNullExpressionValue(title, "title");
        button = title;
    }
}
