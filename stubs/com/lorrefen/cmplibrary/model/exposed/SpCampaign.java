// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. A campaign of the configuration.
package com.lorrefen.cmplibrary.model.exposed;

import androidx.annotation.NonNull;

import com.lorrefen.cmplibrary.exception.CampaignType;

public final class SpCampaign {

    @NonNull
    private final CampaignType campaignType;

    public SpCampaign(@NonNull CampaignType campaignType) {
        this.campaignType = campaignType;
    }

    @NonNull
    public CampaignType getCampaignType() {
        return campaignType;
    }
}
