/*
 * Base fragment that, on attach, pulls settings from the application's dependency component, lets
 * subclasses inject more and parse their arguments, and keeps the host context under several
 * listener-typed fields. Its lifecycle callbacks log their own names under the fragment's class
 * name. onAttach calls injectDependencies first and readArguments second, so subclasses can
 * override either.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.data.AppSettings;
import app.playback.session.PlaybackListener;

import app.ui.HostActivity;

import app.ui.base.BaseActivity;
import events.FavoriteListener;
import app.navigation.HostNavigator;
import app.playback.session.PlaybackListener;

import logging.Logging;

public abstract class ComponentFragment extends Fragment {

    // #########################################################################################
    //     Fields
    // #########################################################################################

    public HostNavigator navigationListener;

    /**
     * dialogListener and playerListener come from the same PlaybackListener check, so they hold
     * the same object or are both null.
     */
    public PlaybackListener dialogListener;

    public HostActivity screenListener;

    public PlaybackListener playerListener;

    public BaseActivity mainListener;

    public FavoriteListener mainActivityListener;

    /**
     * Set by injectDependencies during onAttach. It stays null if there is no activity at attach
     * time, or if a subclass override does not call super.
     */
    public AppSettings preferences;

    // #########################################################################################
    //     Methods
    // #########################################################################################

    public final String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    public View getContentView() {
        // requireActivity throws IllegalStateException when the fragment has no activity, so call
        // this only while the fragment is attached.
        return requireActivity().findViewById(android.R.id.content);
    }

    public final int getIntegerResource(int resourceId) {
        return getResources().getInteger(resourceId);
    }

    // #########################################################################################
    //     Fragment overrides
    // #########################################################################################

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logging.logger.setTag("n");
        Logging.logger.log("onAttach: [%s] to [%s]", this.getClass().getSimpleName(),
                context.getClass().getSimpleName());

        if (getActivity() != null) {
            // The application must be an ApplicationBase, or this cast throws. Injection runs
            // before readArguments so argument parsing can use injected objects. Both run before
            // the listener fields below are set, so overrides cannot rely on those fields.
            // getArguments may return null.
            AppComponentImpl component = ((ApplicationBase) getActivity().getApplication()).component;
            injectDependencies(component);
            readArguments(getArguments());
        }

        // Each listener field holds the context when it implements that type and null otherwise,
        // so callers must check for null. All of them are reassigned on each attach.
        this.navigationListener = context instanceof HostNavigator ?
                (HostNavigator) context : null;
        this.dialogListener = context instanceof PlaybackListener ?
                (PlaybackListener) context : null;
        this.screenListener = context instanceof HostActivity ?
                (HostActivity) context : null;
        this.playerListener = context instanceof PlaybackListener ?
                (PlaybackListener) context : null;
        this.mainListener = context instanceof BaseActivity ?
                (BaseActivity) context : null;
        this.mainActivityListener = context instanceof FavoriteListener ?
                (FavoriteListener) context : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logging.logger is reached statically and shared, so this override and the others below
        // reset the tag to this class's name before each log call.
        Logging.logger.setTag(this.getSimpleClassName());
        Logging.logger.log("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logging.logger.setTag(this.getSimpleClassName());
        Logging.logger.log("onDestroyView");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logging.logger.setTag(this.getSimpleClassName());
        Logging.logger.log("onHiddenChanged with hidden = [%s] ", hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logging.logger.setTag(this.getSimpleClassName());
        Logging.logger.log("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logging.logger.setTag(this.getSimpleClassName());
        Logging.logger.log("onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logging.logger.setTag(this.getSimpleClassName());
        Logging.logger.log("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logging.logger.setTag(this.getSimpleClassName());
        Logging.logger.log("onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logging.logger.setTag(this.getSimpleClassName());
        Logging.logger.log("onViewCreated with savedInstanceState = [%s]", savedInstanceState);
    }

    // #########################################################################################
    //     Methods
    // #########################################################################################

    public void readArguments(Bundle bundle) {}

    public void injectDependencies(AppComponentImpl component) {
        // Default injection reads only preferences. Overrides should call super, or preferences
        // stays null.
        preferences = component.preferences.get();
    }
}
