/*
 * Shows a banner ad module whose placement and loading mode come from the fragment arguments. The
 * placement's slots value picks one of three shimmer layouts in onCreateView. onViewCreated takes
 * the ad container and placeholder from that binding, creates a BannerAdLoader, shows the shimmer,
 * and then either expands the module or starts a load. loadAd puts the loader listener's target
 * fragment into its loading state, configures the loader and starts the request. onDestroyView
 * cancels pending handler work and destroys the ad view before the binding is dropped.
 */
package banner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ads.AdPlacement;
import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.tracking2.TrackableModule;
import app.ui.fragments.ImageLoader;
import app.ui.fragments.ModuleFragment2;
import app.ui2.ViewUtils;
import app.wrap.MultiDelegate;

import ads.BannerAdLoader;

import ui.binding.ShimmerListBinding;
import ui.binding.ShimmerMrecBinding;
import ui.binding.ShimmerPlaceholderBinding;
import ui.state.RetryListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import de.calteto.android.data.inject.CoreApplication;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.getpodcast.R;

import java.lang.ref.WeakReference;

import logging.Logging;

import util.ViewHelpers;

public class AdDisplayFragment extends ModuleFragment2 implements RetryListener {

    public static final int DEFAULT_VALUE = 0;
    public static int instanceCount;

    /**
     * Passed to every BannerAdLoader created in onViewCreated; loadAd casts a listener's target
     * back to AdDisplayFragment, so that target must be an instance of this class.
     */
    public final MultiDelegate adLoadListener = new MultiDelegate(this, 28);

    /**
     * Both views are assigned only in onViewCreated from the current binding and stay null before
     * then.
     */
    public FrameLayout adContainer;
    public ShimmerFrameLayout loadingView;

    /**
     * With no arguments bundle this stays true, but a bundle lacking the refresh key sets it to
     * false, so the key's default differs from the field's default.
     */
    public boolean refreshOutside = true;
    public AdPlacement adType;
    public ViewBinding binding;
    /**
     * Null until onViewCreated, which makes loadAd a no-op before the view exists.
     */
    public BannerAdLoader adLoader;

    /**
     * Creates a new AdDisplayFragment taking a Bundle as arguments to setup the ad request properly
     *
     * @param args The arguments as Bundle to setup the fragment
     * @return new instance of the fragment
     */
    public static AdDisplayFragment newInstance(@Nullable Bundle args) {
        Logging.logger.setTag("b");
        Logging.logger.log("newInstance called with: bundle = [%s]", ViewHelpers.describe(args));

        // Fragment creation fails whenever ImageLoader.isPrime() returns true, so callers must
        // check that before asking for an instance.
        if (ImageLoader.isPrime()) {
            throw new IllegalStateException("DisplayAd on Prime");
        }

        AdDisplayFragment fragment = new AdDisplayFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void injectDependencies(@NonNull AppComponentImpl injector) {
        preferences = injector.settingsProvider.get();
    }

    @CallSuper
    @Override
    public final void readArguments(@Nullable Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            // Enum.valueOf throws if the tag is missing (null name) or does not match an
            // AdPlacement constant, so the arguments must always carry a valid tag.
            adType = AdPlacement.valueOf(arguments.getString("BUNDLE_KEY_AD_TAG"));
            refreshOutside = arguments.getBoolean("BUNDLE_KEY_AD_REFRESH_OUTSIDE", false);
        }
    }

    @Override
    public final void onRetry() {
        Logging.logger.setTag("b");
        Logging.logger.log("onAdModuleVisible with mAdType = [%s]", adType);
        // Reloads with the current placement; before onViewCreated, or after detach, loadAd
        // returns without doing anything.
        loadAd();
    }

    @Override
    public final boolean showsPlayerBar() {
        // Only the two full-screen placements hide the player bar; every other placement,
        // including a null one, shows it.
        return adType != AdPlacement.DISPLAY_FULLSCREEN_STATION && adType != AdPlacement.DISPLAY_FULLSCREEN_PODCAST;
    }

    public final void loadAd() {
        Logging.logger.setTag("b");
        Logging.logger.log("loadAdIntoModule with mAdType = [%s]", adType);

        // Guards against a detached fragment and a loader that onViewCreated has not created yet.
        if (getContext() == null || adLoader == null) {
            return;
        }

        BannerAdLoader loader = adLoader;
        AdPlacement placement = adType;
        Bundle arguments = getArguments();
        Logging.logger.log("loadAd called with: adType = [%s]", placement);

        // let the loader's listener switch its fragment into the loading state
        MultiDelegate listener = loader.callback;
        Logging.logger.setTag("b");
        Logging.logger.log("onAdLoading called with mAdType = [%s]", ((AdDisplayFragment) listener.target).adType);
        // The loading state is applied to the listener's target, which need not be this fragment.
        // It is skipped when that target has no view or no container. Otherwise removeSiblingViews
        // runs before the target's shimmer is made visible.
        if (((AdDisplayFragment) listener.target).getView() != null && ((AdDisplayFragment) listener.target).adContainer != null) {
            listener.removeSiblingViews();
            AdDisplayFragment target = (AdDisplayFragment) listener.target;
            Logging.logger.setTag("b");
            Logging.logger.log("showLoadingModule with mAdType = [%s]", target.adType);
            View targetLoadingView = target.loadingView;
            if (targetLoadingView != null) {
                targetLoadingView.setVisibility(View.VISIBLE);
            }
        }

        // These fields are reassigned on each call, so a reload picks up the current placement and
        // arguments.
        loader.adSpec = placement;
        // Without arguments no targeting identifier is sent.
        loader.mediaIdentifier = arguments == null ? null
                : (MediaIdentifier) arguments.getParcelable("BUNDLE_KEY_TARGETING_IDENTIFIER");
        // The version name comes from the application context, which must be a CoreApplication for
        // this cast to succeed.
        loader.appVersionName = ((CoreApplication) loader.contextRef.get().getApplicationContext()).getVersionName();
        loader.loadAd();
    }

    @Override
    public final TrackableModule getStateStore() {
        return Module.AD_DISPLAY;
    }

    /**
     * Expands the module to the padded ad height if it is not visible yet
     */
    public final void showModule() {
        Logging.logger.setTag("b");
        Logging.logger.log("showModule with mAdType = [%s]", adType);

        View view = getView();
        // Expansion happens only while the view is not yet visible, so calling this again on a
        // visible module does nothing.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            int height = getResources()
                    .getDimensionPixelSize(R.dimen.display_ad_mrec_lb_height_padded);

            ViewUtils.expandView(height, view);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logging.logger.setTag("b");
        Logging.logger.log("onCreateView called for {%s}", adType);

        // Inflate the layout for this fragment based on the given AdPlacements
        int layoutType = adType.slots;
        // A slots value of 2 uses the MREC layout, 3 the MLB layout, and 4 the restricted list
        // layout. onViewCreated repeats this mapping with matching casts, so both places must
        // change together.
        if (layoutType == 2) {
            View view = inflater.inflate(R.layout.fragment_ad_display_mrec_lb, container, false);
            FrameLayout layout = (FrameLayout) view;
            ShimmerFrameLayout placeholder = (ShimmerFrameLayout) ViewHelpers.findChildViewById(R.id.placeholder_item, view);
            // Fails immediately, naming the missing resource, instead of leaving a null
            // placeholder in the binding.
            if (placeholder == null) {
                String resourceName = view.getResources().getResourceName(R.id.placeholder_item);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The inflated FrameLayout is passed twice, as the binding's root and as its content
            // container.
            binding = new ShimmerMrecBinding(layout, layout, placeholder);
        } else if (layoutType == 3) {
            View view = inflater.inflate(R.layout.fragment_ad_display_mlb_lb, container, false);
            FrameLayout layout = (FrameLayout) view;
            ShimmerFrameLayout placeholder = (ShimmerFrameLayout) ViewHelpers.findChildViewById(R.id.placeholder_item, view);
            if (placeholder == null) {
                String resourceName = view.getResources().getResourceName(R.id.placeholder_item);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            binding = new ShimmerPlaceholderBinding(layout, layout, placeholder);
        } else if (layoutType == 4) {
            View view = inflater.inflate(R.layout.fragment_ad_display_mlb_lb_restricted, container, false);
            FrameLayout layout = (FrameLayout) view;
            ShimmerFrameLayout placeholder = (ShimmerFrameLayout) ViewHelpers.findChildViewById(R.id.placeholder_item, view);
            if (placeholder == null) {
                String resourceName = view.getResources().getResourceName(R.id.placeholder_item);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            binding = new ShimmerListBinding(layout, layout, placeholder);
        } else {
            // Any other slots value has no layout, so the fragment cannot be shown for that
            // placement.
            throw new UnsupportedLayoutException(adType);
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        Logging.logger.setTag("b");
        Logging.logger.log("onDestroyView with mAdType = [%s]", adType);

        BannerAdLoader loader = adLoader;
        if (loader != null) {
            Logging.logger.log("destroy called");
            // mainHandler is static, so removing with a null token clears every callback and
            // message posted to it, not only those of this loader.
            BannerAdLoader.mainHandler.removeCallbacksAndMessages(null);
            AdManagerAdView adView = loader.adManagerView;
            if (adView != null) {
                // The ad view is destroyed and the reference dropped so that the loader holds no
                // view after this fragment's view is gone.
                adView.destroy();
                loader.adManagerView = null;
            }
        }
        super.onDestroyView();
        // Cleared after super returns; the binding stays null until onCreateView runs again.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pick the ad container and the placeholder from the binding of the given layout type
        int layoutType = adType.slots;
        // These casts rely on onCreateView having built the binding type that matches the same
        // slots value.
        if (layoutType == 2) {
            adContainer = ((ShimmerMrecBinding) binding).contentLayout;
            loadingView = ((ShimmerMrecBinding) binding).shimmerLayout;
        } else if (layoutType == 3) {
            adContainer = ((ShimmerPlaceholderBinding) binding).contentLayout;
            loadingView = ((ShimmerPlaceholderBinding) binding).shimmerLayout;
        } else if (layoutType == 4) {
            adContainer = ((ShimmerListBinding) binding).listLayout;
            loadingView = ((ShimmerListBinding) binding).shimmerLayout;
        } else {
            throw new UnsupportedLayoutException(adType);
        }

        // A new loader is created for each view, holding the context only weakly.
        adLoader = new BannerAdLoader(new WeakReference<>(requireContext()), adLoadListener, preferences);

        Logging.logger.setTag("b");
        Logging.logger.log("showLoadingModule with mAdType = [%s]", adType);

        // The placeholder is visible at once, before either branch below runs.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        Logging.logger.setTag("b");
        Logging.logger.log("start called with mRefreshOutside = [%s] for {%s}", refreshOutside, adType);

        // refreshed from outside: only show the module
        if (refreshOutside) {
            showModule();
        }
        // otherwise load the ad here
        else {
            loadAd();
        }
    }
}
