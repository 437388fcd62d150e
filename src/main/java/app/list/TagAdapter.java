package app.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.m4_2;
import com.google.firebase.messaging.s_2;

import de.calteto.android.domain.models.Tag;
import de.calteto.getpodcast.R;

import iol.session.TypedHolder;

import java.util.HashMap;

import logging.Logger2;
import logging.Logging;

import androidx.navigation.Navigation;

import util.AndroidUtils;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import android.view.LayoutInflater;

/**
 * Paged adapter for tags. Shows a section letter on the first tag of each initial and
 * navigates to the tag's subcategories or to its full playable list on click.
 */
public final class TagAdapter extends PagedListAdapter<Tag, RecyclerView.ViewHolder>
        implements View.OnClickListener
{

    /**
     * Maps adapter position, counting items in front of this list, to the section letter shown
     * there. A letter is stored at each position whose tag starts a new initial, and the entry is
     * updated whenever that position is bound.
     */
    public final HashMap<Integer, Character> sectionLetters = new HashMap<>();

    public TagAdapter() {
        super((DiffUtil.ItemCallback) new ItemDiffCallback(1));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on onCreateViewHolder always returning a TagViewHolder.
        TagViewHolder tag = (TagViewHolder) holder;
        Tag item = getItem(position);
        if (item != null && item.getName() != null) {
            // The position is stored for onClick. Rows with a null item or name are cleared and get
            // neither the tag nor the listener.
            tag.itemView.setTag(R.integer.list_item_position_tag, position);
            tag.itemView.setOnClickListener(this);
            tag.tagName.setText(item.getName());

            // Offset by the items placed in front of this list
            final int currentPosition =
                    getCurrentList() == null ? position : position + getCurrentList().getPositionOffset();
            // Upper-casing puts "rap" and "Rock" under the same letter, 'R'.
            char letter = Character.toUpperCase(item.getName().charAt(0));
            Character previousLetter = firstLetter(position - 1);
            if (previousLetter == null || previousLetter != letter) {
                sectionLetters.put(currentPosition, letter);
            } else {
                sectionLetters.remove(currentPosition);
            }

            // A row shows a letter only if its initial differs from the previous row's initial.
            Character sectionLetter = sectionLetters.get(currentPosition);
            if (sectionLetter != null) {
                letter = sectionLetter;
                tag.sectionView.setText(String.valueOf(letter));
                tag.sectionView.setVisibility(View.VISIBLE);
            } else {
                tag.sectionView.setVisibility(View.INVISIBLE);
            }
            // The separator shows when the next loaded row starts a different initial.
            Character nextLetter = firstLetter(position + 1);
            if (nextLetter != null && nextLetter != letter)
                tag.separator.setVisibility(View.VISIBLE);
            else
                tag.separator.setVisibility(View.INVISIBLE);
        } else {
            tag.itemView.setTag(R.integer.list_item_position_tag, null);
            tag.itemView.setOnClickListener(null);
            tag.tagName.setText(null);
            tag.sectionView.setVisibility(View.INVISIBLE);
            tag.separator.setVisibility(View.INVISIBLE);
        }
    }

    private Character firstLetter(int position) {
        if (position < 0 || position >= getItemCount()) return null;
        Tag other = getItem(position);
        if (other == null || other.getName() == null) return null;
        return Character.toUpperCase(other.getName().charAt(0));
    }

    @Override
    public void onClick(View v) {
        // This is the raw adapter position from onBindViewHolder, without the leading offset used
        // for the letter map.
        int position = (Integer) v.getTag(R.integer.list_item_position_tag);

        Logger2 log = Logging.logger;
        log.tag("q");
        log.debug("onClick called with: position = [%s]", position);
        if (getItemCount() > position) {
            Tag tag = (Tag) getItem(position);
            if (tag != null) {
                Bundle args = m4_2.f(tag);
                // Both destinations get the same arguments. Only the subcategory list decides
                // which screen opens.
                final boolean hasSubCategory = !tag.getSubCategories().isEmpty();
                if (hasSubCategory) {
                    Navigation.findNavController(v).navigate(R.id.nav_fragment_tag_subcategories, args, m4_2.d);
                } else
                    Navigation.findNavController(v).navigate(R.id.nav_fragment_playables_by_tag_full, args, m4_2.d);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag, parent, false);
        int missingId = R.id.include_separator;
        View separator = AndroidUtils.findChildViewById(R.id.include_separator, view);
        if (separator != null) {
            TypedHolder separatorHolder = new TypedHolder(8, separator, separator);
            missingId = R.id.sectionIndex;
            TextView sectionIndex = (TextView) AndroidUtils.findChildViewById(R.id.sectionIndex, view);
            if (sectionIndex != null) {
                missingId = R.id.tagName;
                TextView tagName = (TextView) AndroidUtils.findChildViewById(R.id.tagName, view);
                if (tagName != null) {
                    s_2 binding = new s_2((LinearLayout) view, separatorHolder, sectionIndex, tagName, 16);
                    return new TagViewHolder(binding);
                }
            }
        }
        // missingId moves forward before each lookup, so the exception names the first child view
        // that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
