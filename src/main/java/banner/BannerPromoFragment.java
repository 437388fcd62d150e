/*
 * Shows a PromoBanner whose PromoLocation is stored as an ordinal in the arguments or saved state.
 * When neither source supplies it, the location is read from XML attributes during inflation.
 * onViewCreated attaches promoEventListener, and onDestroyView detaches it. For PREROLL the module
 * starts hidden and follows the player view model's ad-state updates through a ScreenObserver; any
 * other location is shown straight away and keeps the player bar. onSaveInstanceState writes the
 * ordinal back so the location survives recreation.
 */
package banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.feedback.PromoBanner;
import app.tracking2.TrackableModule;
import app.ui.fragments.ModuleFragment2;
import app.ui.fragments.ScreenObserver;
import de.calteto.getpodcast.R;
import app.viewmodel.PlayerViewModel;

import de.calteto.android.data.screen.Module;

import app.placement.PromoLocation;

import push.callbacks.CallbackDispatcher;

import ui.listeners.StateListener;


import logging.Logging;

import ui.TaggedDelegate;
import ui.state.StatefulView;

public class BannerPromoFragment extends ModuleFragment2 implements StatefulView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Injected here and used only for the PREROLL location, to observe player ad-state updates.
     */
    public PlayerViewModel playerViewModel;

    /**
     * Null until arguments, saved state or inflation attributes set it; onSaveInstanceState
     * dereferences it, so it must be set by then.
     */
    public PromoLocation location;

    /**
     * Attached to the PromoBanner in onViewCreated and removed in onDestroyView.
     */
    public final TaggedDelegate promoEventListener = new TaggedDelegate(this, 21);


    @Override
    public final void injectDependencies(@NonNull AppComponentImpl injector) {
        preferences = injector.settingsProvider.get();
        playerViewModel = injector.playerViewModelProvider.get();
    }

    @CallSuper
    @Override
    public final void readArguments(@Nullable Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            // A missing key reads as 0 and selects values()[0]; an ordinal beyond the enum's size
            // throws ArrayIndexOutOfBoundsException.
            location = PromoLocation.values()[arguments.getInt("BUNDLE_KEY_PROMO_LOCATION")];
        }
    }

    @Override
    public final boolean showsPlayerBar() {
        return location != PromoLocation.PREROLL;
    }

    /**
     * Hides the module view
     */
    public final void hideModule() {
        Logging.logger.log("hideModule called");
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    /** Shows the module's view again (the counterpart of hideModule). */
    public final void showBanner() {
        Logging.logger.log("showBanner called");
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final TrackableModule getStateStore() {
        return Module.BANNER_PROMO;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A saved location takes precedence over the one read from the arguments.
        if (savedInstanceState != null) {
            location = PromoLocation.values()[savedInstanceState.getInt("BUNDLE_KEY_PROMO_LOCATION")];
        }

        Logging.logger.setTag("g");
        Logging.logger.log("onCreateView with location [%s]", location);

        // The third argument is false only for PREROLL.
        return new PromoBanner(requireContext(), location, location != PromoLocation.PREROLL);
    }

    @Override
    public final void onDestroyView() {
        Logging.logger.setTag("g");
        Logging.logger.log("onDestroyView called with mLocation = [%s]", location);

        if (getView() != null) {
            // detach the promo event listener
            ((PromoBanner) getView()).setOnPromoEventListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        Logging.logger.log("onInflate called with savedInstanceState = [%s], mLocation = [%s]", savedInstanceState, location);

        super.onInflate(context, attrs, savedInstanceState);

        if (savedInstanceState != null) {
            location = PromoLocation.values()[savedInstanceState.getInt("BUNDLE_KEY_PROMO_LOCATION")];
        }

        // Attributes are consulted only when neither saved state nor earlier arguments gave a
        // location. The styled attributes go to a CallbackDispatcher bound to this fragment, and
        // the log afterwards shows the resulting location.
        if (location == null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerPromoFragment);
            try {
                new CallbackDispatcher(this, 11).parse(typedArray);
            } finally {
                // The finally block returns the TypedArray even if parsing throws.
                typedArray.recycle();
            }

            Logging.logger.log("onInflate set : mLocation = [%s]", location);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logging.logger.log("onSaveInstanceState called with: mLocation = [%s]", location);
        // Stored as an ordinal, matching the lookups through PromoLocation.values() above.
        outState.putInt("BUNDLE_KEY_PROMO_LOCATION", location.ordinal());
    }

    @Override
    public final void render(@NonNull StateListener listener) {

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PromoBanner promoView = (PromoBanner) view;

        promoView.setOnPromoEventListener(promoEventListener);
        // The PREROLL banner stays hidden until the observer reacts to the player's ad-state
        // updates.
        if (location == PromoLocation.PREROLL) {
            hideModule();

            playerViewModel.viewContainerProvider.getPlayerAdStateUpdates()
                    .observe(getViewLifecycleOwner(), new ScreenObserver(this, promoView, 2));
        } else {
            Logging.logger.log("showContent called");
            if (getView() != null) {
                getView().setVisibility(View.VISIBLE);
            }
        }
    }
}
