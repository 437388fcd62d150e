/*
 * Serves every clickable row of the settings screen through one listener class, with the action
 * code fixed at construction choosing the row. Edit rows read the row's current summary pair from
 * the fragment and open a text-input or radio-group dialog for that row id, passing the pair's
 * first element (checked for null) and its second. Other rows compose feedback or debug emails, or
 * open web views for legal pages with URLs from preferences. The rest drive the consent
 * controller, the help center or in-app review, start onboarding, or remove all downloads.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.offline.DownloadService;

import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.domain.models.firebase.OnboardingConfig;
import de.calteto.android.download.EpisodeDownloadService;
import de.calteto.getpodcast.R;

import java.util.Arrays;

import app.di.Preconditions;

import app.ui2.HelpCenterLauncher;

import app.download.DownloadController;

import app.review.ReviewController;


import media.IdNamePair;

import logging.LogTree;
import logging.Logging;

import ui.binding.SettingsBinding;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final AbstractSettingsFragment fragment;

    public SettingsClickListener(AbstractSettingsFragment abstractSettingsFragment, int i) {
        this.action = i;
        this.fragment = abstractSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        AbstractSettingsFragment settingsFragment = fragment;
        // The fragment is null-checked inside each branch, so the check runs only on a click;
        // codes 8 to 11 log nothing, and code 12 logs just before removal.
        switch (i) {
            case 0:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onRewindForwardClicked() called");
                // Opens a text dialog for the rewind/forward row with the seconds label as unit,
                // plus a hint; first and second of the summary pair fill its remaining arguments.
                IdNamePair itemNamePair = settingsFragment.getPreferenceSummary(R.id.item_rewind_forward);
                // first is cast to String after its null check, while second gets no null check
                // before its cast.
                Object obj = itemNamePair.first;
                Preconditions.checkNotNullExpressionValue(obj, "first");
                settingsFragment.showEditTextDialog(R.id.item_rewind_forward, (String) obj, settingsFragment.getString(R.string.seconds), settingsFragment.getString(R.string.settings_input_rewind_forward_hint), (String) itemNamePair.second);
                return;
            case 1:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onFeedbackClicked() called");
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // Builds the mail URI from three encoded parts: getScreenTitle() fills the address
                // slot, then come the feedback subject and the debug info body. Encoding keeps
                // reserved characters from splitting the query; for example, a body of a&b becomes
                // a%26b, and a space becomes %20.
                String format = String.format("mailto:%s?subject=%s&body=%s", Arrays.copyOf(new Object[]{Uri.encode(settingsFragment.getScreenTitle()), Uri.encode(settingsFragment.getString(R.string.settings_feedback)), Uri.encode(settingsFragment.buildDebugInfo())}, 3));
                Preconditions.checkNotNullExpressionValue(format, "format(format, *args)");
                Uri parse = Uri.parse(format);
                Preconditions.checkNotNullExpressionValue(parse, "parse(...)");
                intent.setData(parse);
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that
                // scheme; the chooser is titled with the localized send-mail text.
                settingsFragment.startActivity(Intent.createChooser(intent, settingsFragment.getString(R.string.settings_feedback_sendmail)));
                return;
            case 2:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onPrivacyManagerClicked() called");
                // The consent controller is used straight from the fragment, with no null check
                // here, unlike the controllers in codes 10 and 12.
                settingsFragment.consentController.showPrivacyManager();
                return;
            case 3:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onNightModeClicked() called");
                IdNamePair itemNamePair2 = settingsFragment.getPreferenceSummary(R.id.item_nightmode);
                Object obj2 = itemNamePair2.first;
                Preconditions.checkNotNullExpressionValue(obj2, "first");
                // Night mode is chosen from a radio group rather than typed.
                settingsFragment.showRadioGroupDialog(R.id.item_nightmode, (String) obj2, (String) itemNamePair2.second);
                return;
            case 4:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onImprintClicked() called");
                String string = settingsFragment.getString(R.string.imprint);
                Preconditions.checkNotNullExpressionValue(string, "getString(...)");
                // Codes 4 to 6 differ only in the title string and in which preferences URL the
                // web view loads.
                settingsFragment.openWebView(string, settingsFragment.preferences.getLegalUrl());
                return;
            case 5:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onTermsClicked() called");
                String string2 = settingsFragment.getString(R.string.terms);
                Preconditions.checkNotNullExpressionValue(string2, "getString(...)");
                settingsFragment.openWebView(string2, settingsFragment.preferences.getTermsConditionsUrl());
                return;
            case 6:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onPrivacyPolicyClicked() called");
                String string3 = settingsFragment.getString(R.string.privacy);
                Preconditions.checkNotNullExpressionValue(string3, "getString(...)");
                settingsFragment.openWebView(string3, settingsFragment.preferences.getPrivacyUrl());
                return;
            case 7:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onFaqClicked() called");
                Context it = settingsFragment.requireContext();
                Preconditions.checkNotNullExpressionValue(it, "requireContext(...)");
                // requireContext throws if the fragment is detached, so the help center opens only
                // from an attached fragment.
                HelpCenterLauncher.showHelpCenter(it);
                return;
            case 8:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                SettingsBinding settingsBinding = settingsFragment.binding;
                // The binding must be non-null here; the mail body is the version text as shown on
                // screen.
                Preconditions.checkNotNull(settingsBinding);
                String debugInfo = settingsBinding.versionText.getText().toString();
                Intent intent2 = new Intent(Intent.ACTION_SENDTO);
                // Two encoded parts fill the subject and the body; the copied argument array has
                // exactly as many entries as the format has %s slots.
                String format2 = String.format("mailto:ADDRESS?subject=%s&body=%s", Arrays.copyOf(new Object[]{Uri.encode("DebugInfo"), Uri.encode(debugInfo)}, 2));
                Preconditions.checkNotNullExpressionValue(format2, "format(format, *args)");
                Uri parse2 = Uri.parse(format2);
                Preconditions.checkNotNullExpressionValue(parse2, "parse(...)");
                intent2.setData(parse2);
                // Unlike the feedback mail, the chooser title here is the fixed string DebugInfo.
                settingsFragment.startActivity(Intent.createChooser(intent2, "DebugInfo"));
                return;
            case 9:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                // Resets consent directly, with no log line and no confirmation step in this code.
                settingsFragment.consentController.resetConsent();
                return;
            case 10:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                ReviewController reviewController = settingsFragment.mReviewController;
                if (reviewController == null) {
                    Preconditions.throwUninitializedPropertyAccessException("mReviewController");
                    throw null;
                }
                // start receives the activity before requestReview is called; the field is read
                // and checked again for that second call.
                reviewController.start(settingsFragment.requireActivity());
                ReviewController reviewController2 = settingsFragment.mReviewController;
                if (reviewController2 != null) {
                    reviewController2.requestReview();
                    return;
                } else {
                    Preconditions.throwUninitializedPropertyAccessException("mReviewController");
                    throw null;
                }
            case 11:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
                OnboardingConfig onboardingConfig = remoteConfigManager.getOnboardingConfig();
                String str2;
                // Without a loaded onboarding config nothing starts, and the toast says so; with
                // one, OnboardingActivity opens with the config under BUNDLE_KEY_CONFIG. A long
                // toast is shown in both cases.
                if (onboardingConfig == null) {
                    str2 = "Remote Config not loaded yet";
                } else {
                    Intent intent3 = new Intent(settingsFragment.requireContext(), OnboardingActivity.class);
                    intent3.putExtra("BUNDLE_KEY_CONFIG", onboardingConfig);
                    settingsFragment.startActivity(intent3);
                    str2 = "Remember that app restart is required after setting new interests";
                }
                Toast.makeText(settingsFragment.requireContext(), str2, Toast.LENGTH_LONG).show();
                return;
            case 12:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                // The download controller is used only for its context; the removal itself goes to
                // the download service.
                DownloadController downloadController = settingsFragment.mDownloadController;
                if (downloadController != null) {
                    DownloadController downloadControllerImpl = downloadController;
                    LogTree tree = Logging.tree;
                    tree.tag("a");
                    tree.log("removeAllDownloads called");
                    // Asks ExoPlayer's DownloadService, here EpisodeDownloadService, to remove all
                    // downloads; false means the service is not started in the foreground.
                    DownloadService.sendRemoveAllDownloads(downloadControllerImpl.context, EpisodeDownloadService.class, false);
                    return;
                } else {
                    // An unset controller throws here instead of skipping the removal.
                    Preconditions.throwUninitializedPropertyAccessException("mDownloadController");
                    throw null;
                }
            case 13:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onAutoDeleteInputClicked() called");
                IdNamePair itemNamePair3 = settingsFragment.getPreferenceSummary(R.id.item_episode_auto_delete_input);
                Object obj3 = itemNamePair3.first;
                Preconditions.checkNotNullExpressionValue(obj3, "first");
                // The auto-delete input uses hours as its unit.
                settingsFragment.showEditTextDialog(R.id.item_episode_auto_delete_input, (String) obj3, settingsFragment.getString(R.string.hours), settingsFragment.getString(R.string.settings_input_autodelete_hint), (String) itemNamePair3.second);
                return;
            case 14:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                // This log line matches code 13's, though this row is the auto-download input and
                // opens a radio dialog instead.
                Logging.tree.log("onAutoDeleteInputClicked() called");
                IdNamePair itemNamePair4 = settingsFragment.getPreferenceSummary(R.id.item_episode_auto_download_input);
                Object obj4 = itemNamePair4.first;
                Preconditions.checkNotNullExpressionValue(obj4, "first");
                settingsFragment.showRadioGroupDialog(R.id.item_episode_auto_download_input, (String) obj4, (String) itemNamePair4.second);
                return;
            case 15:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onApiUrlClicked() called");
                IdNamePair itemNamePair5 = settingsFragment.getPreferenceSummary(R.id.item_debug_api_url);
                Object obj5 = itemNamePair5.first;
                Preconditions.checkNotNullExpressionValue(obj5, "first");
                // Codes 14 to 16 all open radio dialogs, each for its own row id.
                settingsFragment.showRadioGroupDialog(R.id.item_debug_api_url, (String) obj5, (String) itemNamePair5.second);
                return;
            case 16:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onWebEngineClicked() called");
                IdNamePair itemNamePair6 = settingsFragment.getPreferenceSummary(R.id.item_debug_player_datasource);
                Object obj6 = itemNamePair6.first;
                Preconditions.checkNotNullExpressionValue(obj6, "first");
                settingsFragment.showRadioGroupDialog(R.id.item_debug_player_datasource, (String) obj6, (String) itemNamePair6.second);
                return;
            default:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.log("onDebugStreamClicked() called");
                IdNamePair itemNamePair7 = settingsFragment.getPreferenceSummary(R.id.item_debug_stream);
                Object obj7 = itemNamePair7.first;
                Preconditions.checkNotNullExpressionValue(obj7, "first");
                // Any code other than 0 to 16 lands here; the stream dialog has no unit (null) and
                // a literal Stream URL hint.
                settingsFragment.showEditTextDialog(R.id.item_debug_stream, (String) obj7, null, "Stream URL", (String) itemNamePair7.second);
                return;
        }
    }
}
