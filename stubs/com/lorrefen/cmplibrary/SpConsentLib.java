// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The consent library the app drives.
package com.lorrefen.cmplibrary;

import com.lorrefen.cmplibrary.exception.CampaignType;

public interface SpConsentLib {

    /** Loads the consent message of the configured campaigns. */
    void loadMessage();

    /** Loads the privacy manager pmId of a campaign. */
    void loadPrivacyManager(String pmId, CampaignType campaignType);

    /** Releases the library. */
    void dispose();
}
