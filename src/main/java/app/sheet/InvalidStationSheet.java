/*
 * Bottom sheet shown when a playable cannot be streamed, configured by a StreamErrorConfig whose
 * kind picks the error reason. It inflates and binds its views, then logs an analytics event each
 * time it starts. It then loads up to three similar stations into a horizontal list. When the user
 * clicks one, the sheet dismisses itself and records a play or an interaction for the configured
 * tracking module. It relies on inject having set playableViewModel and preferences before
 * onViewCreated runs.
 */
package app.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.h_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.FilterBy;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.getpodcast.R;

import app.analytics.Analytics;
import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.list.MediaQueueAdapter;
import app.tracking.events.AnalyticsTracker;
import app.tracking3.StreamErrorReason;
import app.viewmodel.StationListViewModel;
import app.views.ClickHandler;

import binding.FragmentBinding;

import lambdas.IndexedLambda;

import callbacks.FilterListener;

import logging.Logger;
import logging.Logging;

import sheetconfig.SheetConfig;

import streamerror.StreamErrorConfig;

import java.util.List;

import util.ViewHelpers;

public final class InvalidStationSheet extends BaseBottomSheet implements FilterListener {
    public final SheetConfig args;
    public final PlayableIdentifier playableIdentifier;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentBinding binding;
    public StationListViewModel playableViewModel;
    public AppSettings preferences;

    public InvalidStationSheet(StreamErrorConfig args, PlayableIdentifier playableIdentifier) {
        this.args = args;
        this.playableIdentifier = playableIdentifier;
    }

    @Override
    public void inject(AppComponentImpl appComponent) {
        this.playableViewModel = (StationListViewModel) appComponent.stationListViewModelProvider.get();
        this.preferences = appComponent.preferences.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Before each lookup, id is set to the view being looked up. If any required child is
        // missing, the exception names the first one not found.
        View view = inflater.inflate(R.layout.bottomsheet_invalid_station_error, container, false);
        ConstraintLayout root = (ConstraintLayout) view;
        int id = R.id.buttonSearch;
        MaterialButton buttonSearch = (MaterialButton) ViewHelpers.findChildViewById(R.id.buttonSearch, view);
        if (buttonSearch != null) {
            id = R.id.headline;
            TextView headline = (TextView) ViewHelpers.findChildViewById(R.id.headline, view);
            if (headline != null) {
                id = R.id.similarPlayableRecycler;
                RecyclerView similarPlayableRecycler = (RecyclerView) ViewHelpers.findChildViewById(R.id.similarPlayableRecycler, view);
                if (similarPlayableRecycler != null) {
                    id = R.id.subline;
                    TextView subline = (TextView) ViewHelpers.findChildViewById(R.id.subline, view);
                    if (subline != null) {
                        this.binding = new FragmentBinding(root, root, buttonSearch, headline, similarPlayableRecycler, subline, 7);
                        return this.binding.getRoot();
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not hold the destroyed view tree.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        StreamErrorReason reason;
        // Kind 0 maps to BLOCKED_BY_COUNTRY; any other kind maps to INVALID_STREAMS.
        int i = ((StreamErrorConfig) args).kind;
        if (i == 0) {
            reason = StreamErrorReason.BLOCKED_BY_COUNTRY;
        } else {
            reason = StreamErrorReason.INVALID_STREAMS;
        }
        AnalyticsTracker.traceCall("trackSheetStreamError", this.playableIdentifier);
        Bundle bundle = new Bundle();
        bundle.putString("stream_id", this.playableIdentifier.getIdentifierSlug());
        bundle.putString("sheet_stream_error_reason", reason.value);
        // Sent on every onStart, so the event repeats if the sheet is started again.
        Analytics.logEvent(context, "show_sheet_stream_error", bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) this.binding.listView).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) this.binding.listView).setAdapter(new MediaQueueAdapter(requireActivity(), this.preferences, this));
        // args is always a StreamErrorConfig here, because the constructor only accepts that type.
        StreamErrorConfig config = (StreamErrorConfig) this.args;
        ((MaterialButton) this.binding.actionButton).setText(getString(config.getTexts().buttonTextResourceId));
        ((MaterialButton) this.binding.actionButton).setOnClickListener(new ClickHandler(this, 2));

        TextView tv = (TextView) this.binding.headlineView;
        Integer headlineResourceId = config.getTexts().headlineResourceId;
        // A null headline resource hides the headline view entirely instead of showing empty text.
        if (headlineResourceId != null) {
            tv.setText(getString(headlineResourceId.intValue()));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

        // Requests at most three similar stations for this playable's slug, in centered-title
        // carousel form. Both config kinds pass the same two filters.
        int itemLimit = 3;
        DisplayType displayType = DisplayType.CAROUSEL_CENTERED_TITLE;
        String playableId = this.playableIdentifier.getIdentifierSlug();
        FilterBy[] filterArr = config.kind == 1 ? new FilterBy[]{FilterBy.IS_NOT_BLOCKED, FilterBy.HAS_VALID_STREAMS} : new FilterBy[]{FilterBy.IS_NOT_BLOCKED, FilterBy.HAS_VALID_STREAMS};
        List filters = ViewHelpers.listOf(filterArr);

        Logger logger = Logging.tree;
        logger.tag("f");
        logger.debug("getSimilarStationsFullList called with: playableId = [%s]", playableId);
        LiveData similarStations = this.playableViewModel.stationListRepository.fetchAllSimilarStations(playableId, displayType, itemLimit, filters);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        IndexedLambda onResult = new IndexedLambda(this, 24);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // results never reach a cleared binding.
        similarStations.observe(viewLifecycleOwner, new h_2(onResult, 18));
    }

    @Override
    public void onPlayableClicked(boolean b) {
        // The sheet closes first. A true flag is tracked as a module play, and false as a module
        // interaction.
        dismiss();

        if (b) {
            AnalyticsTracker.trackModulePlay(getContext(), ((StreamErrorConfig) this.args).getTracking().trackingModule);
        } else {
            AnalyticsTracker.trackModuleInteraction(getContext(), ((StreamErrorConfig) this.args).getTracking().trackingModule);
        }
    }
}
