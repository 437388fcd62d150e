// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The library configuration.
package com.lorrefen.cmplibrary.creation;

import androidx.annotation.Nullable;

import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv;
import com.lorrefen.cmplibrary.exception.CampaignType;
import com.lorrefen.cmplibrary.model.MessageLanguage;

import java.util.Collections;
import java.util.List;

public final class SpConfig {

    public final int accountId;
    public final int propertyId;
    @Nullable
    public final String propertyName;
    public final List<CampaignType> campaigns;
    public final CampaignsEnv campaignsEnv;
    @Nullable
    public final MessageLanguage messageLanguage;
    @Nullable
    public final Object logger;

    SpConfig(int accountId, int propertyId, @Nullable String propertyName, List<CampaignType> campaigns,
             CampaignsEnv campaignsEnv, @Nullable MessageLanguage messageLanguage, @Nullable Object logger) {
        this.accountId = accountId;
        this.propertyId = propertyId;
        this.propertyName = propertyName;
        this.campaigns = Collections.unmodifiableList(campaigns);
        this.campaignsEnv = campaignsEnv;
        this.messageLanguage = messageLanguage;
        this.logger = logger;
    }
}
