/*
 * Builds and binds episode rows for a list of UiListItem. onCreateViewHolder inflates
 * list_item_episode, finds each required child in a fixed order and throws, naming the first one
 * it cannot find. onBindViewHolder always sets the title, tag, click listener, play button target
 * and logo. Without payloads it stops with a paused button and a hidden progress bar. With
 * payloads it parses the first one through EpisodePayload and then binds download state, share,
 * favorite, subtitle, the "new" chip, progress and either item controls or selection controls. The
 * static chip fields are shared by every instance, while the two maps keyed by episode id belong
 * to one adapter and persist between binds.
 */
package app.episodelist;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.f_2;

import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Identifiable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import app.ui.fragments.ImageLoader;
import app.ui.fragments.SelectionHost;
import app.ui2.AppStateHolder;
import app.ui2.ViewUtils;
import app.di.Preconditions;
import iol.session.TypedHolder;
import ui.binding.EpisodeItemBinding;
import util.AndroidUtils;
import callbacks.DragHandler;
import callbacks.EpisodeActions;
import callbacks.FilterListener;
import player.PlayerHolder;
import callbacks.StationTheme;
import androidx.core.text.PrecomputedTextCompat;
import logging.LogTree;
import logging.Logging;
import util.Durations;

import java.util.Objects;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import android.view.LayoutInflater;

public final class EpisodeListAdapter extends BaseEpisodeAdapter {
    /**
     * Static, so shared by all adapters; reset to 0 whenever the chip string changes, and while it
     * stays 0 each bind waits for the chip's layout instead of indenting the title.
     */
    public static int chipShownCount;

    /**
     * Passed with chipShownCount to ViewUtils.applyHangingIndent when the title is indented.
     */
    public static int chipAnchorId;
    /**
     * Last chip string seen; a different string resets chipShownCount so the chip is measured
     * again.
     */
    public static String lastChipText;

    /**
     * Episode id to download progress; onBindViewHolder only refreshes entries whose id is already
     * present.
     */
    public final HashMap downloadProgresses = new HashMap();
    /**
     * Episode id to Boolean; set true once an episode is within its last second and back to false
     * while it is the playing episode. A true entry keeps the "finished" text even if the progress
     * later drops below the end.
     */
    public final HashMap finishedEpisodes = new HashMap();
    public final Context context;
    public final PlayerHolder playControls;
    public final EpisodeActions displayedEpisodeActions;

    public EpisodeListAdapter(Context context, StationTheme theme, SelectionHost dataSource, DragHandler dragHandler, PlayerHolder playControls, EpisodeActions displayedEpisodeActions, FilterListener itemClickListener) {
        super(theme, dataSource, dragHandler);
        this.context = context;
        this.playControls = playControls;
        // A null actions object fails at construction with this message instead of later during a
        // bind.
        this.displayedEpisodeActions = Objects.requireNonNull(displayedEpisodeActions, "Interaction with displayed episodes must always be possible");
        // The given listener is wrapped once in a NavigationClickListener in mode 0 (open the
        // episode detail), and that single instance is set on every row.
        super.itemClickListener = new NavigationClickListener(itemClickListener, 0);
    }

    @Override
    public final boolean isForViewType(int adapterPosition, List list) {
        // Only Episode items claim this delegate, and loading-list episodes are not handled here.
        return list.get(adapterPosition) instanceof Episode && (((Episode) list.get(adapterPosition)) != null && ((Episode) list.get(adapterPosition)).getDisplayType() != DisplayType.LOADING_LIST);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_episode, parent, false);
        // id of the first required child view that could not be found
        int missingId = R.id.episode_button_container_end;
        FrameLayout buttonContainerEnd = (FrameLayout) AndroidUtils.findChildViewById(R.id.episode_button_container_end, view);
        if (buttonContainerEnd != null) {
            missingId = R.id.episode_checkbox;
            AppCompatCheckBox episodeCheckbox = (AppCompatCheckBox) AndroidUtils.findChildViewById(R.id.episode_checkbox, view);
            if (episodeCheckbox != null) {
                // The root ConstraintLayout is passed twice to the binding, as the root and as the
                // container that bindSelectionState animates.
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.episode_container_content;
                if ((ConstraintLayout) AndroidUtils.findChildViewById(R.id.episode_container_content, view) != null) {
                    missingId = R.id.episode_drag;
                    AppCompatImageView dragIcon = (AppCompatImageView) AndroidUtils.findChildViewById(R.id.episode_drag, view);
                    if (dragIcon != null) {
                        missingId = R.id.episode_info;
                        AppCompatTextView infoText = (AppCompatTextView) AndroidUtils.findChildViewById(R.id.episode_info, view);
                        if (infoText != null) {
                            missingId = R.id.episode_logo;
                            AppCompatImageView logoImage = (AppCompatImageView) AndroidUtils.findChildViewById(R.id.episode_logo, view);
                            if (logoImage != null) {
                                missingId = R.id.episode_name;
                                AppCompatTextView nameText = (AppCompatTextView) AndroidUtils.findChildViewById(R.id.episode_name, view);
                                if (nameText != null) {
                                    missingId = R.id.episode_play;
                                    PlayPauseButton playButton = (PlayPauseButton) AndroidUtils.findChildViewById(R.id.episode_play, view);
                                    if (playButton != null) {
                                        missingId = R.id.episode_progress;
                                        ProgressBar progressBar = (ProgressBar) AndroidUtils.findChildViewById(R.id.episode_progress, view);
                                        if (progressBar != null) {
                                            missingId = R.id.include_chip;
                                            View chipView = AndroidUtils.findChildViewById(R.id.include_chip, view);
                                            if (chipView != null) {
                                                AppCompatTextView chipText = (AppCompatTextView) chipView;
                                                TypedHolder chipBinding = new TypedHolder(11, chipText, chipText);
                                                missingId = R.id.include_separator;
                                                // The separator is only checked for presence and is
                                                // not kept in the binding.
                                                if (AndroidUtils.findChildViewById(R.id.include_separator, view) != null) {
                                                    missingId = R.id.list_item_episode_bookmarks;
                                                    CheckBox bookmarksBox = (CheckBox) AndroidUtils.findChildViewById(R.id.list_item_episode_bookmarks,
                                                            view);
                                                    if (bookmarksBox != null) {
                                                        missingId = R.id.list_item_episode_download;
                                                        DownloadButton downloadButton = (DownloadButton) AndroidUtils.findChildViewById(R.id.list_item_episode_download,
                                                                view);
                                                        if (downloadButton != null) {
                                                            missingId = R.id.list_item_episode_share;
                                                            LottieAnimationView shareView = (LottieAnimationView) AndroidUtils.findChildViewById(R.id.list_item_episode_share,
                                                                    view);
                                                            if (shareView != null) {
                                                                missingId = R.id.list_item_episode_text_container;
                                                                if ((RelativeLayout) AndroidUtils.findChildViewById(R.id.list_item_episode_text_container,
                                                                        view) != null) {
                                                                    missingId = R.id.listNumber;
                                                                    TextView listNumber = (TextView) AndroidUtils.findChildViewById(R.id.listNumber,
                                                                            view);
                                                                    if (listNumber != null) {
                                                                        EpisodeItemBinding binding = new EpisodeItemBinding(root, buttonContainerEnd, episodeCheckbox,
                                                                                root, dragIcon, infoText, logoImage, nameText,
                                                                                playButton, progressBar, chipBinding, bookmarksBox, downloadButton, shareView,
                                                                                listNumber);
                                                                        return new EpisodeViewHolder(binding);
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
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Each lookup sets missingId just before it runs, so if, for example, episode_play is
        // absent, the message names episode_play and no later id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(List list, int adapterPosition, RecyclerView.ViewHolder viewHolder, List payloads) {
        // Empty lists, negative positions and other holder types are left untouched; the position
        // must also be within the list, since get is called next.
        if (list.isEmpty() || adapterPosition < 0 || !(viewHolder instanceof EpisodeViewHolder)) {
            return;
        }

        Episode itemToBind = (Episode) list.get(adapterPosition);

        // A null entry returns before anything is set, so the recycled row keeps its previous
        // content.
        if (itemToBind == null) return;

        EpisodeViewHolder vh = (EpisodeViewHolder) viewHolder;

        LogTree logger = Logging.logger;
        logger.setTag("m");
        logger.logInfo("setupBaseItem: setting episode [%s]", itemToBind);

        vh.titleView.setText(itemToBind.getTitle());

        // The shared itemClickListener gets this view, and the tag is how it reaches this episode.
        vh.itemView.setTag(itemToBind);

        vh.itemView.setOnClickListener(itemClickListener);

        MediaIdentifier mediaIdentifier = itemToBind.getMediaIdentifier();

        vh.playPauseButton.mediaIdentifier = mediaIdentifier;
        // The button carries its media id and reports play or pause to playControls.
        vh.playPauseButton.playPauseListener = playControls;

        AppCompatImageView logo = vh.imageView;
        Context context = logo.getContext();
        String iconUrl = itemToBind.getIconUrl();
        ImageLoader
                .load(context, iconUrl)
                .into(logo);

        // A bind without payloads ends here; every step below runs only when payloads are present.
        if (payloads.isEmpty()) {
            vh.playPauseButton.setPaused();
            vh.progressBar.setVisibility(View.GONE);
            return;
        }

        // Only the first payload is parsed; any further entries are ignored.
        EpisodePayload payload = EpisodePayload.fromPayload(payloads);
        vh.playPauseButton.setDimmed(payload.isPlaying);

        final View.OnClickListener downloadClickListener;

        // An id already tracked gets its stored progress refreshed and an initial button.
        // Otherwise a download never requested shows the initial state, progress below 100 shows
        // loading, and 100 or more shows finished; for example, progress 42 calls
        // setLoadingState(42, false).
        if (downloadProgresses.containsKey(itemToBind.getId())) {
            downloadProgresses.put(itemToBind.getId(), itemToBind.getUserState().getDownloadProgress());
            vh.downloadButton.setInitialState();
        } else {
            if (!itemToBind.getUserState().isDownloadRequested()) {
                vh.downloadButton.setInitialState();
            } else {
                if (itemToBind.getUserState().getDownloadProgress() < 100) {
                    vh.downloadButton.setLoadingState(itemToBind.getUserState().getDownloadProgress(), false);
                } else {
                    vh.downloadButton.setFinishedState(true);
                }
            }
        }

        // Share uses mode 0 on the Lottie view; the listener captures this episode, so it is
        // rebuilt on every bind.
        EpisodeClickListener shareClickListener = new EpisodeClickListener(this, itemToBind, 0);
        vh.lottieView.setOnClickListener(shareClickListener);

        // Download-list rows use EpisodeClickListener mode 1, and every other row uses the
        // holder-aware EpisodeActionClickListener mode 0.
        if (itemToBind.getDisplayType() == DisplayType.DOWNLOAD_LIST) {
            downloadClickListener = new EpisodeClickListener(this, itemToBind, 1);
            vh.downloadButton.setOnClickListener(downloadClickListener);
        } else {
            downloadClickListener = new EpisodeActionClickListener(this, vh, itemToBind, 0);
            vh.downloadButton.setOnClickListener(downloadClickListener);
        }

        // The box mirrors the favorite flag; playlist rows use EpisodeClickListener mode 2 and all
        // others use EpisodeActionClickListener mode 1.
        vh.selectionBox.setChecked(itemToBind.getUserState().isFavorite());
        if(itemToBind.getDisplayType() == DisplayType.EPISODE_PLAYLIST) {
            vh.selectionBox.setOnClickListener(new EpisodeClickListener(this, itemToBind, 2));
        } else {
            vh.selectionBox.setOnClickListener(new EpisodeActionClickListener(this, vh, itemToBind, 1));
        }
        final long publishDateMillis = itemToBind.getPublishDate();
        final String publicationDateFormatted = f_2.F(this.context, publishDateMillis);

        // Duration is in seconds, and zero or less yields an empty string, so a subtitle then ends
        // with the separator, such as "<date>  -  ".
        String durationFormatted = itemToBind.getDuration() > 0
                ? Durations.formatDurationSeconds(itemToBind.getDuration())
                : "";

        if (itemToBind.getDisplayType() == DisplayType.DOWNLOAD_LIST) {
            // Download-list rows add the download size as a third part.
            vh.subtitleView.setText(String.format("%s  -  %s  -  %s", publicationDateFormatted, durationFormatted, itemToBind.getDownloadSize()));
        } else {
            vh.subtitleView.setText(String.format("%s  -  %s", publicationDateFormatted, durationFormatted));
        }

        // The same list element is read again as Identifiable to compare its id with the payload's
        // playing id.
        Identifiable identifiable = (UiListItem) list.get(adapterPosition);

        String playingItemId = payload.playingId;

        PlaybackStateCompat playbackState = payload.playbackState;
        // Live playback state drives the button only for the episode whose id equals the payload's
        // playingId; every other row shows paused.
        if (playbackState != null
                && playingItemId != null
                && playingItemId.equals(identifiable.getId())) {
            vh.playPauseButton.onPlaybackStateChanged(playbackState.getState());
        } else {
            vh.playPauseButton.setPaused();
        }

        // The chip shows the "new" string only for episodes new to the user and is hidden
        // otherwise.
        if (itemToBind.getUserState().isNewForUser()) {
            final Resources resources = vh.itemView.getContext().getResources();
            String chipText = resources.getString(R.string.list_item_chip_new);
            // A string that differs from the last one seen, or the first one seen, resets the
            // measure count.
            if (!Objects.equals(lastChipText, chipText)) {
                chipShownCount = 0;
                lastChipText = chipText;
            }

            vh.infoView.setText(chipText);
            vh.infoView.setVisibility(View.VISIBLE);
            if (chipShownCount > 0) {
                // Chip was already measured, apply the hanging indent to the title
                ViewUtils.applyHangingIndent(chipAnchorId, chipShownCount, vh.titleView);
            } else {
                // Wait for the chip to be laid out first
                vh.infoView.getViewTreeObserver().addOnGlobalLayoutListener(vh.layoutListener);
            }
        } else {
            vh.infoView.setVisibility(View.GONE);
        }

        // Without a playback state, speed defaults to 1.0, so the remaining time is not scaled.
        float currentPlaySpeed = playbackState != null
                ? playbackState.getPlaybackSpeed()
                : 1.0F;

        // Progress comes from the live position only for the playing episode. Finished episodes
        // use their full duration in milliseconds, and the rest use their stored progress, which
        // is compared against milliseconds below.
        long progressMillis;
        if (playbackState != null) {
            logger.setTag("m");
            logger.logDebug("updateProgress episode: [%s], from playbackupdate", itemToBind.getId());
            // active playback episode gets updated by playback state
            if (playingItemId != null && playingItemId.equals(itemToBind.getId())) {
                // reset state for next display
                finishedEpisodes.put(itemToBind.getId(), false);
                // if playback position is 0, but the episode was started, set to 1 for display
                if (playbackState.getPosition() == 0 && itemToBind.getUserState().getStartedTime() > 0) {
                    // 1 ms instead of 0 keeps the bar visible, since progress of 0 or less hides
                    // it.
                    progressMillis = 1L;
                } else {
                    logger.setTag("m");
                    logger.logInfo("updateProgress episode: [%s], from playbackupdate playbackUpdate.getPosition", itemToBind.getId());
                    progressMillis = playbackState.getPosition();
                }
            } else {

                if (itemToBind.getUserState().isPlaybackDone()) {
                    logger.setTag("m");
                    logger.logInfo("updateProgress episode: [%s], from episode episode.getDuration",itemToBind.getId());
                    // Seconds become milliseconds so the bar reads full; for example, 1800 s gives
                    // 1,800,000 ms.
                    progressMillis = TimeUnit.SECONDS.toMillis(itemToBind.getDuration());
                } else {
                    // other episodes get updated by the episode's own state
                    logger.setTag("m");
                    logger.logInfo("updateProgress episode: [%s], from episode episode.getProgress",itemToBind.getId());
                    progressMillis = itemToBind.getProgress();
                }
            }
        } else {
            // playbackState is null
            if (itemToBind.getUserState().isPlaybackDone()) {
                logger.setTag("m");
                logger.logDebug("updateProgress episode: [%s], from episode duration",itemToBind.getId());
                progressMillis = TimeUnit.SECONDS.toMillis(itemToBind.getDuration());
            } else {
                logger.setTag("m");
                logger.logDebug("updateProgress episode: [%s], from episode",itemToBind.getId());
                progressMillis = itemToBind.getProgress();
            }
        }
        logger.setTag("m");
        logger.logInfo("updateProgress episode: [%s], progressMillis: [%s] ",itemToBind.getId(), progressMillis);

        // With no progress the bar hides and the date and duration subtitle stays.
        if (progressMillis <= 0) {
            vh.progressBar.setVisibility(View.GONE);
        } else {
            long durationMillis = TimeUnit.SECONDS.toMillis(itemToBind.getDuration());
            logger.setTag("m");
            logger.logInfo("updateProgress episode: [%s], durationMillis: [%s] ",itemToBind.getId(), durationMillis);
            vh.progressBar.setVisibility(View.VISIBLE);
            // The percentage is truncated: 450,000 of 1,800,000 ms gives 25.
            vh.progressBar.setProgress((int) ((progressMillis / (double) durationMillis) * 100));

            final Context context1 = vh.itemView.getContext();
            String derivedProgressString;
            // check if less than one second remains, mark episode as finished in that case
            boolean isDoneWithEpisode = progressMillis >= durationMillis
                    || (long) Math.max(0.0f, (durationMillis - progressMillis) / currentPlaySpeed) < TimeUnit.SECONDS.toMillis(1);

            if (isDoneWithEpisode) {
                derivedProgressString = context1.getResources().getString(R.string.continue_episode_finished,
                        f_2.F(context1, itemToBind.getPublishDate()));
                finishedEpisodes.put(itemToBind.getId(), true);
            } else {
                // Boxed true from put is the cached Boolean.TRUE, so == matches it, while an id
                // with no entry yields null and falls through.
                if (finishedEpisodes.get(itemToBind.getId()) == Boolean.TRUE) {
                    derivedProgressString = context1.getResources().getString(R.string.continue_episode_finished,
                            f_2.F(context1, itemToBind.getPublishDate()));
                } else {
                    // Otherwise the text shows the time left, which Preconditions.formatTimeLeft
                    // derives from duration, progress and speed.
                    derivedProgressString = context1.getResources().getString(R.string.continue_episode_info,
                            f_2.F(context1, itemToBind.getPublishDate()),
                            Preconditions.formatTimeLeft(durationMillis, progressMillis, currentPlaySpeed)
                    );
                }
            }
            // The string is precomputed with the subtitle's own text metrics and replaces the date
            // and duration subtitle set earlier.
            vh.subtitleView.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(derivedProgressString, vh.subtitleView.getTextMetricsParamsCompat(), null)
            );
        }

        // selection
        if (payload.selectionMode) {
            // Selection mode lets bindSelectionState set up the drag handle and checkbox, then
            // hides the four item controls.
            bindSelectionState(itemToBind, vh, payload.selected, payload.selectedIds, vh.statusIcon, vh.favoriteCheckBox, vh.container);
            // Hide item controls
            vh.playPauseButton.setVisibility(View.GONE);
            vh.downloadButton.setVisibility(View.GONE);
            vh.selectionBox.setVisibility(View.GONE);
            vh.lottieView.setVisibility(View.GONE);
        } else {
            // Hide selection controls
            vh.favoriteCheckBox.setVisibility(View.GONE);
            // Show item controls
            vh.playPauseButton.setVisibility(View.VISIBLE);
            // Outside selection mode the drag handle is hidden even when a drag handler exists.
            vh.statusIcon.setVisibility(View.GONE);
            vh.downloadButton.setVisibility(View.VISIBLE);
            vh.selectionBox.setVisibility(View.VISIBLE);
            vh.lottieView.setVisibility(View.VISIBLE);
        }


    }
}
