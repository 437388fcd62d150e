/*
 * Reports whether any campaign in the list has the CCPA campaign type, stopping at the first
 * match.
 */
package com.lorrefen.cmplibrary.util.extensions

import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.exposed.SpCampaign

@JvmName("containsCcpa")
internal fun List<SpCampaign>.containsCcpa(): Boolean = this.find {
    it.campaignType == CampaignType.CCPA
} != null
