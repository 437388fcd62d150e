// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. An action the user took on a consent message.
package com.lorrefen.cmplibrary.model;

import androidx.annotation.NonNull;

import com.lorrefen.cmplibrary.exception.CampaignType;

public final class ConsentAction {

    @NonNull
    public final CampaignType campaignType;
    @NonNull
    public final String actionType;

    public ConsentAction(@NonNull CampaignType campaignType, @NonNull String actionType) {
        this.campaignType = campaignType;
        this.actionType = actionType;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConsentAction(campaignType=" + campaignType + ", actionType=" + actionType + ")";
    }
}
