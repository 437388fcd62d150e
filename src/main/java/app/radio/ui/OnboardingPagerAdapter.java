/*
 * Supplies pages for two different ViewPager2 screens, chosen by which constructor built it. Built
 * from the onboarding activity (index 0), it creates one fragment per onboarding screen, picks the
 * fragment type from the screen id and passes the screen in the fragment's arguments. Built from a
 * search results fragment (index 1), it serves three fixed tabs, all, podcasts and episodes, with
 * matching titles. For onboarding, createFragment and getItemCount both read the activity's
 * screens list, so that list must be set before the pager asks for its size.
 */
package app.radio.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.getpodcast.R;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.firebase.OnboardingScreen;

import app.di.Preconditions;

import java.util.Arrays;
import java.util.List;

import search.SearchResultsFragment;
import strings.TextJoiner;
import text.StringFormatter;

import app.search.PodcastSearchFragment;
import app.search.SearchAllFragment;
import app.search.SearchEpisodesFragment;

import onboarding.OnboardingInterestsFragment;
import onboarding.OnboardingPermissionFragment;
import onboarding.OnboardingPrimeFragment;

public final class OnboardingPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final int index;
    public final Object host;

    public OnboardingPagerAdapter(SearchResultsFragment searchResultsFragment, Fragment childFragmentManager) {
        // The search pager is bound to the owner fragment's child fragment manager and lifecycle,
        // so its pages live with that fragment and not with the activity.
        super(childFragmentManager.getChildFragmentManager(), childFragmentManager.getLifecycle());
        this.index = 1;
        this.host = searchResultsFragment;
        Preconditions.checkParameter(childFragmentManager, "owner");
    }

    public OnboardingPagerAdapter(OnboardingActivity onboardingActivity) {
        // The onboarding pager uses the activity's own fragment manager and lifecycle.
        super(onboardingActivity);
        this.index = 0;
        this.host = onboardingActivity;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.index) {
            case 0:
                List list = ((OnboardingActivity) this.host).screens;
                if (list == null) {
                    Preconditions.throwUninitialized("screens");
                    throw null;
                }
                // The position stays within the list because getItemCount returns the same list's
                // size.
                OnboardingScreen onboardingScreen = (OnboardingScreen) list.get(position);
                String id = onboardingScreen.getId();
                // A switch on a String throws NullPointerException if the id is null.
                switch (id) {
                    case "prime":
                        {
                            Fragment onboardingFragment_2 = new OnboardingPrimeFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("BUNDLE_KEY_SCREEN", onboardingScreen);
                            onboardingFragment_2.setArguments(bundle2);
                            return onboardingFragment_2;
                        }
                    case "interests":
                        {
                            Fragment onboardingFragment_3 = new OnboardingInterestsFragment();
                            Bundle bundle3 = new Bundle();
                            bundle3.putParcelable("BUNDLE_KEY_SCREEN", onboardingScreen);
                            onboardingFragment_3.setArguments(bundle3);
                            return onboardingFragment_3;
                        }
                    case "notifications":
                    // Both permission screens share one fragment type; which screen it is reaches
                    // the fragment only through the screen object in its arguments.
                    case "location":
                        {
                            Fragment onboardingFragment_ = new OnboardingPermissionFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("BUNDLE_KEY_SCREEN", onboardingScreen);
                            onboardingFragment_.setArguments(bundle);
                            return onboardingFragment_;
                        }
                    default:
                        // An id not handled above makes page creation fail with an
                        // IllegalStateException that names the id.
                        throw new IllegalStateException(StringFormatter.concat("Unknown screen ID ", onboardingScreen.getId(), " passed through validation"));
                }
            default:
                if (position == 0) {
                    // The all tab gets both search types through its list, not through arguments.
                    List list_ = Arrays.asList(SearchType.SEARCH_PODCASTS, SearchType.SEARCH_EPISODES);
                    SearchAllFragment searchAllFragment_ = new SearchAllFragment();
                    searchAllFragment_.searchTypes.addAll(list_);
                    return searchAllFragment_;
                }
                if (position == 1) {
                    Fragment podcastSearchFragment = new PodcastSearchFragment();
                    Bundle bundle_ = new Bundle();
                    bundle_.putString("searchType", SearchType.SEARCH_PODCASTS.name());
                    podcastSearchFragment.setArguments(bundle_);
                    return podcastSearchFragment;
                }
                if (position != 2) {
                    // Any position outside 0 to 2 throws an IllegalStateException.
                    throw new IllegalStateException(TextJoiner.join("Cannot create fragment for position [", position, "]"));
                }
                Fragment searchEpisodesFragment = new SearchEpisodesFragment();
                Bundle bundle_2 = new Bundle();
                // This tab passes String.valueOf, while the podcasts tab passes name(); both give
                // the constant's name unless the enum overrides toString.
                bundle_2.putString("searchType", String.valueOf(SearchType.SEARCH_EPISODES));
                searchEpisodesFragment.setArguments(bundle_2);
                return searchEpisodesFragment;
        }
    }

    /**
     * The tab title of a page: the search tabs all / podcasts / episodes; the onboarding pager has
     * no tabs.
     */
    public final CharSequence getTitle(int position) {
        if (this.index == 0) {
            return null;
        }
        Fragment fragment = (Fragment) this.host;
        switch (position) {
            case 0:
                return fragment.getString(R.string.word_all);
            case 1:
                return fragment.getString(R.string.word_podcasts);
            // Every position from 2 on gets the episodes title, though only 0 to 2 occur, since
            // the item count is 3.
            default:
                return fragment.getString(R.string.word_episodes);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.index) {
            case 0:
                List list = ((OnboardingActivity) this.host).screens;
                // For onboarding, the page count follows the screens list, which must already be
                // set.
                if (list != null) {
                    return list.size();
                }
                Preconditions.throwUninitialized("screens");
                throw null;
            default:
                // Fixed at 3, matching the positions handled in createFragment.
                return 3;
        }
    }
}
