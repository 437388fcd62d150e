/*
 * Holds a row whose binding.primary becomes itemView and whose binding.secondary becomes the
 * MaterialTextView to fill; ActionDelegate passes the same text view as both.
 */
package ui.actions;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import iol.session.TypedHolder;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final MaterialTextView textView;

    public TextViewHolder(final TypedHolder binding) {
        super((MaterialTextView) binding.primary);
        textView = (MaterialTextView) binding.secondary;
    }
}
