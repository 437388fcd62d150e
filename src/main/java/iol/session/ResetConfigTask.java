/*
 * Runs on the session's task queue with a ConsentManager and a ConfigUpdateReason. Each run logs
 * the reason, writes an epoch expiry through AlarmPermissionConstants, and finishes by passing the
 * resulting config's isAutomaticProcess value to ConsentManager.setAutoProcess.
 */
package iol.session;

import android.content.Context;

import java.util.Date;

import com.google.android.play.core.appupdate.b_2;

import worker.QueuedTask;

/**
 * Forces a config refresh by moving the expiration to the epoch. C2 falls back to the default
 * config, C3 reloads through RemoteConfig.load, and other reasons keep the current
 * config.
 */
public final class ResetConfigTask extends QueuedTask {

    public final ConsentManager session;
    public final ConfigUpdateReason reason;

    public ResetConfigTask(ConsentManager consentManager, ConfigUpdateReason configUpdateReason) {
        super(1);
        this.session = consentManager;
        this.reason = configUpdateReason;
    }

    @Override
    public final void run() {
        ConfigUpdateReason configUpdateReason = this.reason;
        b_2.b("IOLSession starts processing code: " + configUpdateReason);
        ConsentManager consentManager = this.session;
        Context context = consentManager.context;
        SessionType sessionType = consentManager.type;
        // Date(0) is the epoch, so the stored expiry for this session type lies in the past.
        Date date = new Date(0L);
        AlarmPermissionConstants.setExpiration(context, date, sessionType);
        InfoLog.debug(configUpdateReason + ": Resetting config expiration date to " + DateFormatUtil.formatDate(date));
        if (configUpdateReason == ConfigUpdateReason.C2) {
            InfoLog.debug(configUpdateReason + ": Deleted current cached config: " + consentManager.config.configVersion);
            b_2.b(configUpdateReason + ": Deleted config json\n" + consentManager.config.toString());
            // Both replacing branches delete the cache and log the old version and JSON first;
            // after config is reassigned the old config survives only in those log lines.
            RemoteConfig.deleteCache(consentManager.context, consentManager.type);
            RemoteConfig loadDefault = RemoteConfig.loadDefault(consentManager.context, consentManager.type);
            consentManager.config = loadDefault;
            InfoLog.debug(configUpdateReason + ": Using default config: " + consentManager.config.configVersion);
            b_2.b(configUpdateReason + ": Default config json\n" + consentManager.config.toString());
        } else if (configUpdateReason == ConfigUpdateReason.C3) {
            InfoLog.debug(configUpdateReason + ": Deleted current cached config: " + consentManager.config.configVersion);
            b_2.b(configUpdateReason + ": Deleted config json\n" + consentManager.config.toString());
            RemoteConfig.deleteCache(consentManager.context, consentManager.type);
            // Unlike C2, this goes through RemoteConfig.load rather than loadDefault, with the
            // cache already deleted.
            RemoteConfig loadConfig = RemoteConfig.load(consentManager.context, consentManager.type);
            consentManager.config = loadConfig;
            InfoLog.debug(configUpdateReason + ": Using config: " + consentManager.config.configVersion);
            b_2.b(configUpdateReason + ": Config json\n" + consentManager.config.toString());
        }
        // Runs for every reason, so even reasons that keep the current config re-apply its
        // automatic-process flag.
        ConsentManager.setAutoProcess(consentManager, consentManager.config.isAutomaticProcess());
    }
}
