/*
 * Holds one search-term button row. The button is the root view, and its search_term_button child
 * supplies the text view. A click listener built from this holder is attached once, at creation,
 * rather than on every bind.
 */
package app.list;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.v_2;

import de.calteto.getpodcast.R;

public final class SearchTermViewHolder extends RecyclerView.ViewHolder {
    public final SearchTermAdapter adapter;
    public final TextView termView;

    public SearchTermViewHolder(final SearchTermAdapter searchTermAdapter, AppCompatButton appCompatButton) {
        super(appCompatButton);
        this.adapter = searchTermAdapter;
        this.termView = (TextView) appCompatButton.findViewById(R.id.search_term_button);
        appCompatButton.setOnClickListener(new v_2(this, 8));
    }
}
