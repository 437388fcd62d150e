/*
 * Shows one configurable action card (an icon, a main text, an optional second text and up to two
 * buttons) built entirely from the fragment arguments. onCreateView binds the views into mBinding,
 * onViewCreated fills them from the Bundle, and onDestroyView drops the binding again, so the
 * binding is only usable between those calls. The host hands in a StateListener through render.
 * onViewCreated reports HIDDEN before filling and CONTENT after, both under Module.ACTION_MODULE,
 * and reports nothing when render has not been called yet.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.tracking2.TrackableModule;
import de.calteto.android.data.screen.Module;
import de.calteto.getpodcast.R;
import app.ui.screen.ScreenEventListener;
import ui.listeners.StateListener;
import ui.state.LoadingState;
import ui.state.StatefulScreen;
import ui.state.StatefulView;
import ui.viewbinding.ActionModuleBinding;

public class ActionModuleFragment extends ModuleFragment2 implements StatefulView, StatefulScreen {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set by render and read in onViewCreated; it stays null until the host calls render, and then
     * state changes go unreported.
     */
    public StateListener mListener;

    public ScreenEventListener mModuleListener;

    /**
     * Non-null only from onCreateView until onDestroyView; onViewCreated dereferences it without a
     * check.
     */
    public ActionModuleBinding mBinding;

    public ActionModuleFragment() {
    }

    /**
     * The arguments must carry the ACTION_* keys read in onViewCreated; without a Bundle the card
     * stays hidden.
     */
    public static ActionModuleFragment newInstance(final Bundle args) {
        final ActionModuleFragment f = new ActionModuleFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        View rootView = inflater.inflate(R.layout.fragment_module_action, container, false);

        // id tracks the view currently being looked up, so the exception below names the first one
        // missing. For example, if button1 is absent, id holds R.id.button1 when the chain falls
        // through.
        int id = R.id.action_module_icon;
        final ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.action_module_icon);
        if (icon != null) {
            id = R.id.actionText;
            final TextView actionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionText);
            if (actionText != null) {
                id = R.id.actionTextSecondary;
                final TextView actionTextSecondary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionTextSecondary);
                if (actionTextSecondary != null) {
                    id = R.id.button1;
                    final AppCompatButton button1 = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button1);
                    if (button1 != null) {
                        id = R.id.button2;
                        final AppCompatButton button2 = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button2);
                        if (button2 != null) {
                            // The layout root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            final LinearLayout layout = (LinearLayout) rootView;
                            mBinding = new ActionModuleBinding(layout, icon, actionText, actionTextSecondary,
                                    button1, button2, 8);
                            return layout;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into a
        // readable resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view references so the fragment does not keep the destroyed view hierarchy.
        mBinding = null;
    }

    @Override
    public final TrackableModule getStateStore() {
        // The same module key is used when reporting loading states to mListener.
        return Module.ACTION_MODULE;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The card starts hidden and is reported as HIDDEN, so nothing half-filled shows while the
        // arguments are applied.
        if (getView() != null) {
            getView().setVisibility(View.GONE);
            final LoadingState loadingState = LoadingState.HIDDEN;
            if (mListener != null) {
                mListener.updateState(Module.ACTION_MODULE, loadingState);
            }
        }

        //Get arguments from bundle and setup the ui
        final Bundle arguments = getArguments();
        // With no arguments the method ends here, leaving the card GONE and its state HIDDEN.
        if (arguments != null) {
            //Set texts for action text, button1 text and button2 text
            mBinding.actionText.setText(arguments.getString("ACTION_TEXT"));

            final TextView actionTextSecondary = mBinding.actionTextSecondary;
            final String actionTextSecondaryText = arguments.getString("ACTION_TEXT_SECONDARY");
            // TextUtils.isEmpty treats null and an empty string alike, so a missing key hides the
            // secondary line instead of showing a blank one.
            if (!TextUtils.isEmpty(actionTextSecondaryText)) {
                actionTextSecondary.setText(actionTextSecondaryText);
                actionTextSecondary.setVisibility(View.VISIBLE);
            } else {
                actionTextSecondary.setVisibility(View.GONE);
            }

            final String button1Text;
            final String button2Text;
            final int button1Destination;
            final int button2Destination;
            final int button1Item;
            final int button2Item;
            final Bundle navArguments1;
            final Bundle navArguments2;

            // Each button takes a label, a destination int, an item int and an optional navigation
            // Bundle; getInt yields 0 and getBundle yields null for absent keys.
            button1Text = arguments.getString("ACTION_BUTTON1_TEXT");
            button2Text = arguments.getString("ACTION_BUTTON2_TEXT");
            //noinspection UnnecessaryLocalVariable
            button1Destination = arguments.getInt("ACTION_BUTTON1_DESTINATION");
            //noinspection UnnecessaryLocalVariable
            button2Destination = arguments.getInt("ACTION_BUTTON2_DESTINATION");
            //noinspection UnnecessaryLocalVariable
            button1Item = arguments.getInt("ACTION_BUTTON1_ITEM");
            //noinspection UnnecessaryLocalVariable
            button2Item = arguments.getInt("ACTION_BUTTON2_ITEM");
            //noinspection UnnecessaryLocalVariable
            navArguments1 = arguments.getBundle("ACTION_NAV_BUNDLE1");
            //noinspection UnnecessaryLocalVariable
            navArguments2 = arguments.getBundle("ACTION_NAV_BUNDLE2");

            AppCompatButton button = mBinding.button1;
            // A button without a label is hidden and gets no click listener. A labelled one hands
            // its destination, item and Bundle, together with this fragment, to
            // ActionButtonClickListener.
            if (!TextUtils.isEmpty(button1Text)) {
                button.setText(button1Text);
                button.setVisibility(View.VISIBLE);

                button.setOnClickListener(new ActionButtonClickListener(
                        this,
                        button1Destination,
                        button1Item,
                        navArguments1
                ));
            } else {
                button.setVisibility(View.GONE);
            }

            // The second button is handled the same way with its own arguments.
            button = mBinding.button2;
            if (!TextUtils.isEmpty(button2Text)) {
                button.setText(button2Text);
                button.setVisibility(View.VISIBLE);

                button.setOnClickListener(new ActionButtonClickListener(
                        this,
                        button2Destination,
                        button2Item,
                        navArguments2
                ));
            } else {
                button.setVisibility(View.GONE);
            }

            //Set drawable
            final int icon = arguments.getInt("ACTION_ICON");
            // Any value above -1 is taken as a drawable resource and shown, while -1 or lower
            // hides the icon. The drawable is only set while a Context exists.
            if (icon > -1) {
                mBinding.icon.setVisibility(View.VISIBLE);
                if (getContext() != null) {
                    mBinding.icon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), icon));
                }
            } else {
                mBinding.icon.setVisibility(View.GONE);
            }

            // The card becomes visible and reports CONTENT only after every view has been filled.
            if (getView() != null && getArguments() != null) {
                getView().setVisibility(View.VISIBLE);
                final LoadingState loadingState = LoadingState.CONTENT;
                if (mListener != null) {
                    mListener.updateState(Module.ACTION_MODULE, loadingState);
                }
            }
        }
    }

    @Override
    public final void render(final StateListener listener) {
        // Stores the listener only and redraws nothing, so it must be set before onViewCreated for
        // the two state reports to reach it.
        mListener = listener;
    }
}
