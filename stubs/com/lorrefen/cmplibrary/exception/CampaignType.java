// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The kinds of consent campaign.
package com.lorrefen.cmplibrary.exception;

public enum CampaignType {
    GDPR,
    CCPA
}
