/*
 * Shows a list of search terms as buttons, one per string in terms. onCreateViewHolder inflates
 * the term layout into a SearchTermViewHolder, which attaches the row's click handling.
 * onBindViewHolder sets the button text and tags the row with the term under the search_term key.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;

public final class SearchTermAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public View.OnClickListener clickListener;
    public final List terms;

    public SearchTermAdapter(ArrayList arrayList) {
        // The given list is kept rather than copied, so the caller's later changes to it appear
        // after the next notify call.
        this.terms = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.terms.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SearchTermViewHolder searchTermViewHolder = (SearchTermViewHolder) holder;
        String str = (String) this.terms.get(i);
        searchTermViewHolder.termView.setText(str);
        searchTermViewHolder.itemView.setTag(R.id.search_term, str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewI = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_search_term, viewGroup, false);
        if (viewI != null) {
            return new SearchTermViewHolder(this, (AppCompatButton) viewI);
        }
        throw new NullPointerException("rootView");
    }
}
