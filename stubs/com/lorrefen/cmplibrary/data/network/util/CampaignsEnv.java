// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The campaign environment.
package com.lorrefen.cmplibrary.data.network.util;

public enum CampaignsEnv {
    STAGE,
    PUBLIC
}
