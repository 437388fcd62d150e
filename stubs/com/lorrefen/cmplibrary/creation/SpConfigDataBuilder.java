// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. Builds the library configuration.
package com.lorrefen.cmplibrary.creation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv;
import com.lorrefen.cmplibrary.exception.CampaignType;
import com.lorrefen.cmplibrary.model.MessageLanguage;

import java.util.ArrayList;
import java.util.List;

public final class SpConfigDataBuilder {

    private int accountId;
    private int propertyId;
    @Nullable
    private String propertyName;
    private final List<CampaignType> campaigns = new ArrayList<>();
    private CampaignsEnv campaignsEnv = CampaignsEnv.PUBLIC;
    @Nullable
    private MessageLanguage messageLanguage;
    @Nullable
    private Object logger;

    @NonNull
    public SpConfigDataBuilder addAccountId(int accountId) {
        this.accountId = accountId;
        return this;
    }

    @NonNull
    public SpConfigDataBuilder addPropertyId(int propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    @NonNull
    public SpConfigDataBuilder addPropertyName(@NonNull String propertyName) {
        this.propertyName = propertyName;
        return this;
    }

    @NonNull
    public SpConfigDataBuilder addCampaign(@NonNull CampaignType campaignType) {
        campaigns.add(campaignType);
        return this;
    }

    @NonNull
    public SpConfigDataBuilder addCampaignsEnv(@NonNull CampaignsEnv campaignsEnv) {
        this.campaignsEnv = campaignsEnv;
        return this;
    }

    @NonNull
    public SpConfigDataBuilder addMessageLanguage(@NonNull MessageLanguage messageLanguage) {
        this.messageLanguage = messageLanguage;
        return this;
    }

    @NonNull
    public SpConfigDataBuilder addLogger(@NonNull Object logger) {
        this.logger = logger;
        return this;
    }

    @NonNull
    public SpConfig build() {
        return new SpConfig(accountId, propertyId, propertyName, campaigns, campaignsEnv, messageLanguage, logger);
    }
}
