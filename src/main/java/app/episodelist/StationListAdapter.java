/*
 * Displays station playables as list rows with a title, a country and genre subtitle, optional
 * now-playing text, a favourite button, a logo and, for numbered lists, a position number.
 * isForViewType accepts a Playable of type STATION whose display type is null, LIST or
 * NUMBERED_LIST, leaving other display types to other delegates. onCreateViewHolder inflates
 * list_item_station, checks that every required child exists and wraps them in a binding and a
 * StationViewHolder; onBindViewHolder fills that holder from the playable at the given position.
 * One click handler built in the constructor is shared by all rows, and each row's root view
 * carries its playable as a tag.
 */
package app.episodelist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

import app.data.AppSettings;
import app.listeners.ClickHandler;
import app.ui.fragments.ImageLoader;
import app.ui.fragments.SelectionHost;

import androidx.core.text.PrecomputedTextCompat;

import iol.session.AlarmPermissionConstants;
import iol.session.SeparatorBinding;

import callbacks.DragHandler;
import callbacks.FavoriteCallbacks;
import callbacks.FilterListener;
import callbacks.StationTheme;

import util.AndroidUtils;

import bindings.SettingsHeaderBinding;

import java.util.List;
import android.view.LayoutInflater;

public final class StationListAdapter extends PlayableListDelegate {

    public StationListAdapter(final AppSettings preferences,
            final StationTheme stationTheme,
            final SelectionHost selectionHost, final DragHandler dragHandler,
            final FavoriteCallbacks favoriteCallbacks,
            final FilterListener interactionListener) {
        // Theme, selection host, drag handler and favourite callbacks go to the parent; the
        // preferences are not stored here and are used only inside the click handler.
        super(stationTheme, selectionHost, dragHandler, favoriteCallbacks, interactionListener);

        // Built once and stored in the inherited itemClickListener, this handler is attached to
        // every row in onBindViewHolder instead of a new one per bind.
        itemClickListener = new ClickHandler(6, this, preferences);

    }

    @Override
    public boolean isForViewType(final int position,
            @NonNull final List items) {
        // Example: a STATION with NUMBERED_LIST or no display type is accepted, a STATION with
        // CAROUSEL_CENTERED_TITLE is not, and a playable of any other type is rejected whatever
        // its display type.
        if (items.get(position) instanceof Playable) {
            final Playable playable = (Playable) items.get(position);
            if (playable != null && playable.getType() == PlayableType.STATION) {
                if (playable.getDisplayType() == null ||
                        (playable.getDisplayType() == DisplayType.LIST
                                || playable.getDisplayType() == DisplayType.NUMBERED_LIST)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull final List items,
            final int position,
            @NonNull final RecyclerView.ViewHolder holder,
            @NonNull final List payloads) {
        // Only an empty list and a negative position are caught here; a position past the end
        // still throws from get.
        if (items.isEmpty() || position < 0) {
            return;
        }

        // A holder of another type is left untouched instead of being cast.
        if (!(holder instanceof StationViewHolder)) {
            return;
        }

        // The item is cast without a type check, relying on isForViewType having routed only
        // Playables here; a null entry ends the bind.
        final Playable playable = (Playable) items.get(position);
        if (playable == null) {
            return;
        }

        final StationViewHolder holder1 = (StationViewHolder) holder;

        // A null title becomes an empty string so the text precomputation always receives text.
        String title = playable.getTitle();
        if (title == null) {
            title = "";
        }
        // getTextFuture lays the text out off the UI thread, on the library's default executor
        // because none is given, using the view's own metrics params, and setTextFuture applies it
        // when the view is measured.
        holder1.title.setTextFuture(
                PrecomputedTextCompat.getTextFuture(title, holder1.title.getTextMetricsParamsCompat(), null));

        // Country and genres are merged into one subtitle line; the middle argument is passed as
        // null.
        final String sub = AlarmPermissionConstants.formatSubtitle(playable.getCountry(),
                null, playable.getGenres());
        holder1.genres.setTextFuture(
                PrecomputedTextCompat.getTextFuture(sub, holder1.genres.getTextMetricsParamsCompat(), null));

        // The now-playing text and the equalizer are shown and hidden together: both visible for
        // non-empty info, both GONE for null or empty, so a recycled row never keeps another
        // station's now-playing line.
        final String info = playable.getPlayableInfo();
        if (!TextUtils.isEmpty(info)) {
            holder1.playingSong.setTextFuture(PrecomputedTextCompat.getTextFuture(info,
                    holder1.playingSong.getTextMetricsParamsCompat(), null));
            holder1.playingSong.setVisibility(View.VISIBLE);
            holder1.equalizer.setVisibility(View.VISIBLE);
        } else {
            holder1.playingSong.setVisibility(View.GONE);
            holder1.equalizer.setVisibility(View.GONE);
        }

        holder1.itemView.setTag(playable);

        holder1.itemView.setOnClickListener(itemClickListener);

        holder1.favoriteButton.setFavoriteState(playable.isFavorite(), false,
                true);
        // The favourite button is tagged with the playable's id, while the row itself is tagged
        // with the whole playable.
        holder1.favoriteButton.setTag(playable.getId());

        // The holder's own listener, created once in its constructor, is reattached on every bind.
        holder1.favoriteButton.setInteractionListener(holder1.interactionListener);

        // The image is loaded with the logo view's own context.
        ImageLoader.load(holder1.logo.getContext(), holder1.logo, playable.getIconUrl());

        // Selection visibility follows the payload. A bind without payloads resets the checkbox,
        // drag handle and favourite button to the normal state.
        final EpisodePayload payload = payloads.isEmpty() ? null : EpisodePayload.fromPayload(payloads);
        // Example: a payload with selectionMode true hides the favourite button and lets
        // bindSelectionState set the checkbox and drag handle from selected and selectedIds; a
        // payload with selectionMode false takes the else branch exactly like a bind without
        // payloads.
        if (payload != null && payload.selectionMode) {
            bindSelectionState(playable, holder1, payload.selected,
                    payload.selectedIds, holder1.dragHandle, holder1.checkbox,
                    holder1.containerContent);
            holder1.favoriteButton.setVisibility(View.GONE);
        } else {
            holder1.checkbox.setVisibility(View.GONE);
            holder1.dragHandle.setVisibility(View.GONE);
            holder1.favoriteButton.setVisibility(View.VISIBLE);
        }

        // Numbers are 1-based adapter positions over the whole items list: position 0 shows "1",
        // position 9 shows "10".
        if (playable.getDisplayType() == DisplayType.NUMBERED_LIST) {
            holder1.listNumber.setVisibility(View.VISIBLE);
            holder1.listNumber.setText(String.valueOf(position + 1));
        } else {
            holder1.listNumber.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_station, parent, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.include_separator;
        // missingId is set just before each lookup, so when any lookup returns null the nested ifs
        // are all skipped and the throw below reports exactly that id.
        final View separator = AndroidUtils.findChildViewById(R.id.include_separator, view);
        if (separator != null) {
            final SeparatorBinding separatorBinding = SeparatorBinding.bind(separator);
            missingId = R.id.listNumber;
            final AppCompatTextView listNumber = (AppCompatTextView) AndroidUtils.findChildViewById(R.id.listNumber, view);
            if (listNumber != null) {
                missingId = R.id.station_checkbox;
                final AppCompatCheckBox checkbox = (AppCompatCheckBox) AndroidUtils.findChildViewById(R.id.station_checkbox, view);
                if (checkbox != null) {
                    // The inflated root is cast to ConstraintLayout and passed twice to the
                    // binding; a layout whose root or any child has another type throws
                    // ClassCastException rather than reaching the missing-view message.
                    final ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.station_container_content;
                    final ConstraintLayout containerContent =
                            (ConstraintLayout) AndroidUtils.findChildViewById(R.id.station_container_content, view);
                    if (containerContent != null) {
                        missingId = R.id.station_drag;
                        final AppCompatImageView dragHandle =
                                (AppCompatImageView) AndroidUtils.findChildViewById(R.id.station_drag, view);
                        if (dragHandle != null) {
                            missingId = R.id.station_end_button_container;
                            final FrameLayout endButtonContainer =
                                    (FrameLayout) AndroidUtils.findChildViewById(R.id.station_end_button_container, view);
                            if (endButtonContainer != null) {
                                missingId = R.id.station_equalizer;
                                final EqualizerView equalizer =
                                        (EqualizerView) AndroidUtils.findChildViewById(R.id.station_equalizer, view);
                                if (equalizer != null) {
                                    missingId = R.id.station_favorite;
                                    final FavoriteButton favoriteButton =
                                            (FavoriteButton) AndroidUtils.findChildViewById(R.id.station_favorite, view);
                                    if (favoriteButton != null) {
                                        missingId = R.id.station_info;
                                        final AppCompatTextView info =
                                                (AppCompatTextView) AndroidUtils.findChildViewById(R.id.station_info, view);
                                        if (info != null) {
                                            missingId = R.id.station_logo;
                                            final AppCompatImageView logo =
                                                    (AppCompatImageView) AndroidUtils.findChildViewById(R.id.station_logo, view);
                                            if (logo != null) {
                                                missingId = R.id.station_name;
                                                final AppCompatTextView name =
                                                        (AppCompatTextView) AndroidUtils.findChildViewById(R.id.station_name, view);
                                                if (name != null) {
                                                    missingId = R.id.station_playing_song;
                                                    final AppCompatTextView playingSong =
                                                            (AppCompatTextView) AndroidUtils.findChildViewById(R.id.station_playing_song, view);
                                                    if (playingSong != null) {
                                                        // The binding takes every found child in a fixed
                                                        // positional order, which StationViewHolder then
                                                        // reads by field name.
                                                        final SettingsHeaderBinding binding = new SettingsHeaderBinding(
                                                                root, separatorBinding, listNumber, checkbox, root,
                                                                containerContent, dragHandle, endButtonContainer,
                                                                equalizer, favoriteButton, info, logo, name,
                                                                playingSong, 4);
                                                        // favoriteManager, not declared in this class, is
                                                        // handed to the holder, which builds its per-row
                                                        // interaction listener from it.
                                                        return new StationViewHolder(binding, favoriteManager);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package-qualified name of the form package:id/station_logo,
        // so the message names the exact missing view.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
