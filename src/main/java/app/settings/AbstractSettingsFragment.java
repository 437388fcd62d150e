/*
 * Builds the settings screen. onCreateView inflates the layout and wraps its rows in a
 * SettingsBinding. onViewCreated adds the flavour's header once and calls setupPreferences, which
 * fills each row from the preferences and attaches a listener carrying that row's action number.
 * Value rows are edited in a text dialog or a radio dialog, and both end in applySettingValue,
 * which stores the parsed value and rewrites the row's description through summaryOf; summaryOf
 * turns a stored value back into its choice label. The binding exists only between onCreateView
 * and onDestroyView, so code that runs later, such as a dialog's OK, checks it for null.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.di.AppComponentImpl;
import app.di.ComponentFragment;
import app.download.DownloadController;
import app.network.ConnectivityHelper;
import app.review.ReviewController;

import consent.ConsentController;

import de.calteto.android.appbase.ui.activities.WebViewActivity;
import de.calteto.android.appbase.ui.views.settings.SettingsItemText;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch;
import de.calteto.android.domain.consts.PlayerDataSourceMode;
import de.calteto.android.domain.consts.api.ApiMode;
import de.calteto.getpodcast.R;

import header.HeaderFragment;

import logging.Logging;

import media.IdNamePair;

import ui.binding.SettingsBinding;

/**
 * The settings screen: playback and download switches, the values edited in small dialogs (skip
 * seconds, night mode, auto-delete age, auto-download count), help, feedback and legal links,
 * and, in debug mode, the developer rows. Every row hands its click or switch change to
 * SettingsClickListener or SettingsCheckedChangeListener with the action number of that row.
 * The flavour supplies the header, the feedback address and the app name.
 */
public abstract class AbstractSettingsFragment extends ComponentFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView; null whenever the view does not exist.
     */
    public SettingsBinding binding;
    /**
     * These four fields are filled in injectDependencies from the component's providers and are
     * null before it runs.
     */
    public ConsentController consentController;
    public ConnectivityHelper mConnectivityHelper;
    public DownloadController mDownloadController;
    public ReviewController mReviewController;

    /**
     * Called only when the header container holds no fragment yet, so a header is created once and
     * is not replaced after the fragment is restored.
     */
    public abstract HeaderFragment createHeaderFragment();

    /**
     * The address that feedback mails go to.
     */
    public abstract String getScreenTitle();

    /**
     * Placed at the head of the feedback mail body by buildDebugInfo.
     */
    public abstract String getAppName();

    @Override
    public void injectDependencies(AppComponentImpl component) {
        super.injectDependencies(component);
        consentController = component.consentController.get();
        mConnectivityHelper = component.connectivityHelper.get();
        mDownloadController = component.playlistController.get();
        mReviewController = component.stationViewModel.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        // The arguments must follow the order of SettingsBinding's constructor, so a row added to
        // the layout has to be passed at the matching place here.
        binding = new SettingsBinding(
                (ConstraintLayout) root,
                root.findViewById(R.id.settings_switch_1),
                root.findViewById(R.id.settings_switch_2),
                root.findViewById(R.id.settings_switch_3),
                root.findViewById(R.id.item_rewind_forward),
                root.findViewById(R.id.settings_switch_4),
                root.findViewById(R.id.settings_switch_5),
                root.findViewById(R.id.settings_switch_6),
                root.findViewById(R.id.settings_switch_7),
                root.findViewById(R.id.settings_switch_8),
                root.findViewById(R.id.item_nightmode),
                root.findViewById(R.id.settings_switch_9),
                root.findViewById(R.id.settings_switch_10),
                root.findViewById(R.id.item_episode_auto_delete_input),
                root.findViewById(R.id.settings_switch_11),
                root.findViewById(R.id.item_episode_auto_download_input),
                root.findViewById(R.id.item_debug_api_url),
                root.findViewById(R.id.settings_text_1),
                root.findViewById(R.id.settings_text_2),
                root.findViewById(R.id.settings_text_3),
                root.findViewById(R.id.item_debug_player_datasource),
                root.findViewById(R.id.settings_switch_12),
                root.findViewById(R.id.settings_text_4),
                root.findViewById(R.id.settings_text_5),
                root.findViewById(R.id.item_debug_stream),
                root.findViewById(R.id.settings_text_6),
                root.findViewById(R.id.settings_switch_13),
                root.findViewById(R.id.settings_switch_14),
                (AppCompatButton) root.findViewById(R.id.settings_button_primary),
                (AppCompatButton) root.findViewById(R.id.settings_button_secondary),
                (TextView) root.findViewById(R.id.settings_version_text),
                (AppCompatButton) root.findViewById(R.id.settings_button_3),
                root.findViewById(R.id.settings_divider),
                (AppCompatButton) root.findViewById(R.id.settings_button_4),
                (AppCompatButton) root.findViewById(R.id.settings_button_5),
                (TextView) root.findViewById(R.id.settings_footer_text));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the fragment manager restores the child header by itself; this check keeps
        // a second header from being added over it.
        if (getChildFragmentManager().findFragmentById(R.id.settings_header_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.settings_header_container, createHeaderFragment())
                    .commit();
        }
        // commit only schedules the header transaction, so the rows are bound before the header
        // fragment is attached.
        setupPreferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep the destroyed view hierarchy alive;
        // applySettingValue checks for this null.
        binding = null;
    }

    /**
     * Binds every row to its current value and its listener. Flavours adjust rows first and then
     * call this.
     */
    public void setupPreferences() {
        // setupPreferences must run only while the view exists, because every row below is reached
        // through the binding.
        SettingsBinding b = binding;
        // Switches: the action number is the case of SettingsCheckedChangeListener.
        b.switchSetting1.bind(preferences.isAutoDeleteEnabled(), new SettingsCheckedChangeListener(this, 0));
        b.switchSetting2.bind(preferences.isAutoplayAllowed(), new SettingsCheckedChangeListener(this, 1));
        // Switches 3 and 14 show the inverse of the stored flag: on means that metered downloads
        // (or metered streams) are not allowed.
        b.switchSetting3.bind(!preferences.isMeteredDownloadAllowed(), new SettingsCheckedChangeListener(this, 2));
        b.switchSetting14.bind(!preferences.isMeteredStreamAllowed(), new SettingsCheckedChangeListener(this, 3));
        b.switchSetting4.bind(preferences.isPlaybackSkipSilence(), new SettingsCheckedChangeListener(this, 4));
        b.switchSetting5.bind(preferences.isLogForced(), new SettingsCheckedChangeListener(this, 5));
        b.switchSetting6.bind(preferences.isPrebidEnabled(), new SettingsCheckedChangeListener(this, 6));
        b.switchSetting7.bind(preferences.isConsentStagingMode(), new SettingsCheckedChangeListener(this, 7));
        b.switchSetting8.bind(preferences.isTimeoutsDisabled(), new SettingsCheckedChangeListener(this, 8));
        b.switchSetting9.bind(preferences.isAdTesting(), new SettingsCheckedChangeListener(this, 9));
        b.switchSetting10.bind(preferences.isAdMultiSize(), new SettingsCheckedChangeListener(this, 10));
        b.switchSetting11.bind(preferences.isSpeechTracking(), new SettingsCheckedChangeListener(this, 11));
        b.switchSetting12.bind(preferences.isAutoProgress(), new SettingsCheckedChangeListener(this, 12));
        b.switchSetting13.bind(preferences.hasDebugPopups(), new SettingsCheckedChangeListener(this, 13));

        // Value rows: the action number is the case of SettingsClickListener.
        b.descriptionSetting1.bind(summaryOf(R.id.item_rewind_forward), new SettingsClickListener(this, 0));
        // Action numbers do not follow row order. Each number names a case in
        // SettingsClickListener, so a moved row must keep its number.
        b.descriptionSetting2.bind(summaryOf(R.id.item_nightmode), new SettingsClickListener(this, 3));
        b.descriptionSetting3.bind(summaryOf(R.id.item_episode_auto_delete_input), new SettingsClickListener(this, 13));
        b.descriptionSetting4.bind(summaryOf(R.id.item_episode_auto_download_input), new SettingsClickListener(this, 14));
        b.descriptionSetting5.bind(summaryOf(R.id.item_debug_api_url), new SettingsClickListener(this, 15));
        b.descriptionSetting6.bind(summaryOf(R.id.item_debug_player_datasource), new SettingsClickListener(this, 16));
        b.descriptionSetting7.bind(summaryOf(R.id.item_debug_stream), new SettingsClickListener(this, 17));

        // Text rows and buttons take the remaining click actions. Together with the value rows,
        // each number from 0 to 17 is used exactly once.
        b.textSetting1.setOnClickListener(new SettingsClickListener(this, 11));
        b.textSetting2.setOnClickListener(new SettingsClickListener(this, 7));
        b.textSetting3.setOnClickListener(new SettingsClickListener(this, 1));
        b.textSetting4.setOnClickListener(new SettingsClickListener(this, 10));
        b.textSetting5.setOnClickListener(new SettingsClickListener(this, 2));
        b.textSetting6.setOnClickListener(new SettingsClickListener(this, 12));
        b.buttonPrimary.setOnClickListener(new SettingsClickListener(this, 4));
        b.buttonSecondary.setOnClickListener(new SettingsClickListener(this, 5));
        b.button3.setOnClickListener(new SettingsClickListener(this, 6));
        b.button4.setOnClickListener(new SettingsClickListener(this, 8));
        b.button5.setOnClickListener(new SettingsClickListener(this, 9));

        // The developer rows show only in debug mode.
        int debugVisibility = preferences.isDebugMode() ? View.VISIBLE : View.GONE;
        // Fourteen rows: switches 5 to 13, the API, data source and stream value rows, and buttons
        // 4 and 5. With debug mode off they are GONE and take no space in the layout.
        View[] debugRows = {b.switchSetting5, b.switchSetting6, b.switchSetting7, b.switchSetting8, b.switchSetting9,
                b.switchSetting10, b.switchSetting11, b.switchSetting12, b.switchSetting13, b.descriptionSetting5,
                b.descriptionSetting6, b.descriptionSetting7, b.button4, b.button5};
        for (View row : debugRows) {
            row.setVisibility(debugVisibility);
        }
    }

    /** The value of a row as the row shows it: by the name its choice dialog gives it, if it has one. */
    private String summaryOf(int id) {
        // For example, night mode stored as MODE_NIGHT_NO gives that constant as text. This
        // matches the second entry of choicesOf, so the row shows that entry's label. A row
        // without choices, such as skip seconds, shows the raw number.
        String value = (String) getPreferenceSummary(id).second;
        for (IdNamePair choice : choicesOf(id)) {
            if (choice.second.equals(value)) {
                return (String) choice.first;
            }
        }
        // With no matching choice, or for a row that has no choices, the stored text itself is
        // shown.
        return value;
    }

    /**
     * The title of a value row (first) and its current value as text (second).
     */
    public IdNamePair getPreferenceSummary(int id) {
        // Titles of the developer rows are fixed English text; the other titles come from string
        // resources.
        String title;
        String value;
        if (id == R.id.item_rewind_forward) {
            title = getString(R.string.settings_rewind_forward);
            value = String.valueOf(preferences.getSkipSeconds());
        } else if (id == R.id.item_nightmode) {
            title = getString(R.string.settings_nightmode);
            // Nothing stored (-100) is the system's mode, as the app's start applies it.
            int nightMode = preferences.getNightMode();
            value = String.valueOf(nightMode == -100 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : nightMode);
        } else if (id == R.id.item_episode_auto_delete_input) {
            title = getString(R.string.settings_autodelete);
            value = String.valueOf(preferences.getAutoDeleteAgeHours());
        } else if (id == R.id.item_episode_auto_download_input) {
            title = getString(R.string.settings_autodownload);
            value = String.valueOf(preferences.getAutoDownloadCount());
        } else if (id == R.id.item_debug_api_url) {
            title = "API";
            // An unset API mode is shown as PROD, and an unset data source as LEGACY's
            // description. Choice matching in summaryOf then treats these defaults as the current
            // choice.
            value = preferences.getApiMode() == null ? ApiMode.PROD.name() : preferences.getApiMode().name();
        } else if (id == R.id.item_debug_player_datasource) {
            title = "Player data source";
            value = preferences.getPlayerDataSource() == null ? PlayerDataSourceMode.LEGACY.getDescription()
                    : preferences.getPlayerDataSource().getDescription();
        } else {
            // Any id not matched above lands here, so the debug stream row is the fallback for
            // every other id.
            title = "Debug stream";
            value = preferences.getDebugStream() == null ? "" : preferences.getDebugStream();
        }
        return new IdNamePair(title, value);
    }

    /**
     * The choices of a radio group row: pairs of label and stored value.
     */
    private List<IdNamePair> choicesOf(int id) {
        // Rows not listed get an empty list. summaryOf then returns their raw value, and a radio
        // dialog for such a row would show no buttons.
        List<IdNamePair> choices = new ArrayList<>();
        if (id == R.id.item_nightmode) {
            choices.add(new IdNamePair(getString(R.string.settings_nightmode_system), String.valueOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)));
            choices.add(new IdNamePair(getString(R.string.settings_nightmode_off), String.valueOf(AppCompatDelegate.MODE_NIGHT_NO)));
            choices.add(new IdNamePair(getString(R.string.settings_nightmode_on), String.valueOf(AppCompatDelegate.MODE_NIGHT_YES)));
        } else if (id == R.id.item_episode_auto_download_input) {
            // Only 0, 1, 3 and 5 are offered. A stored count outside these is shown as its number,
            // and no button starts checked.
            for (int count : new int[]{0, 1, 3, 5}) {
                choices.add(new IdNamePair(String.valueOf(count), String.valueOf(count)));
            }
        } else if (id == R.id.item_debug_api_url) {
            for (ApiMode mode : ApiMode.values()) {
                choices.add(new IdNamePair(mode.name(), mode.name()));
            }
        } else if (id == R.id.item_debug_player_datasource) {
            for (PlayerDataSourceMode mode : PlayerDataSourceMode.values()) {
                // Label and value are both the description, which applySettingValue turns back
                // into a mode with fromDescription.
                choices.add(new IdNamePair(mode.getDescription(), mode.getDescription()));
            }
        }
        return choices;
    }

    /**
     * Dialog with one text field; OK stores the entered text through applySettingValue.
     */
    public void showEditTextDialog(int id, String title, String unit, String hint, String value) {
        Context context = requireContext();
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setText(value);
        // Stream URLs are text, the other rows take a number.
        input.setInputType(unit == null ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI : InputType.TYPE_CLASS_NUMBER);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // A width of 0 with weight 1 lets the field fill the row, leaving the unit text its
        // natural width at the end.
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (unit != null) {
            TextView unitView = new TextView(context);
            unitView.setText(unit);
            layout.addView(unitView);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String entered = input.getText().toString().trim();
                    // Empty input and an unchanged value are dropped, so OK without an edit does
                    // not rewrite the preference. A non-numeric text for a number row still
                    // reaches applySettingValue, which ignores it on NumberFormatException.
                    if (!entered.isEmpty() && !entered.equals(value)) {
                        applySettingValue(id, entered);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Dialog with one radio button per choice of the row, the current value checked; OK applies
     * a changed choice (RadioChoiceListener).
     */
    public void showRadioGroupDialog(int id, String title, String currentValue) {
        Context context = requireContext();
        RadioGroup group = new RadioGroup(context);
        // Maps each generated button id to the stored value of its choice, so the OK listener can
        // turn the checked id back into a value.
        SparseArray<String> buttonStates = new SparseArray<>();
        for (IdNamePair choice : choicesOf(id)) {
            RadioButton button = new RadioButton(context);
            // Each button gets its own generated id because RadioGroup tracks the checked button
            // by id.
            button.setId(View.generateViewId());
            button.setText((String) choice.first);
            group.addView(button);
            buttonStates.put(button.getId(), (String) choice.second);
            // If no choice equals the current value, no button starts checked.
            if (choice.second.equals(currentValue)) {
                group.check(button.getId());
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(group)
                .setPositiveButton(android.R.string.ok, new RadioChoiceListener(buttonStates, group, currentValue, this, id))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Stores the value chosen for a row and shows it.
     */
    public void applySettingValue(int id, String value) {
        Logging.tree.log("applySettingValue called with: id = [%s], value = [%s]", id, value);
        // Only NumberFormatException from Integer.parseInt is caught. IllegalArgumentException
        // from ApiMode.valueOf on an unknown name passes out of this method.
        try {
            if (id == R.id.item_rewind_forward) {
                preferences.setRewindForwardSeconds(Integer.parseInt(value));
            } else if (id == R.id.item_nightmode) {
                int mode = Integer.parseInt(value);
                preferences.setNightmode(mode);
                // Applying the mode at once recreates running activities in the new mode, in
                // addition to storing it for the next start.
                AppCompatDelegate.setDefaultNightMode(mode);
            } else if (id == R.id.item_episode_auto_delete_input) {
                preferences.setAutoDeleteHours(Integer.parseInt(value));
            } else if (id == R.id.item_episode_auto_download_input) {
                preferences.setAutoDownloadCount(Integer.parseInt(value));
            } else if (id == R.id.item_debug_api_url) {
                preferences.setApiMode(ApiMode.valueOf(value));
            } else if (id == R.id.item_debug_player_datasource) {
                preferences.setPlayerDataSource(PlayerDataSourceMode.fromDescription(value));
            } else if (id == R.id.item_debug_stream) {
                preferences.setDebugStream(value);
            }
        } catch (NumberFormatException e) {
            Logging.tree.log("Ignoring value [%s] that is no number", value);
            // Returns before the refresh, so the row keeps showing the old value.
            return;
        }
        // A dialog's OK may arrive after the view is gone, so the row is refreshed only while the
        // binding exists.
        if (binding != null) {
            // The row is looked up by the same id that chose the preference, so each value row's
            // view id must be its preference id. A row that is not found is left as it is.
            SettingsItemTextDescription row = binding.rootLayout.findViewById(id);
            if (row != null) {
                // summaryOf reads the value just stored, so the row shows the choice label, such
                // as a night-mode name, rather than the raw number.
                row.setDescription(summaryOf(id));
            }
        }
    }

    /**
     * The body of a feedback mail: app, version and device.
     */
    public String buildDebugInfo() {
        // Locale.ROOT keeps the SDK number in ASCII digits in any user language, and %n puts a
        // line separator between the app, device and Android lines.
        return String.format(Locale.ROOT, "%s%nDevice: %s %s%nAndroid: %s (%d)", getAppName(), Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
    }

    public void openWebView(String title, String url) {
        // The url and the title are passed as extras under these keys, so the web view screen must
        // read them by the same names.
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
