// Stand-in for the Adjust SDK's attribution (not served by the registry).
package com.adjust.sdk;

public final class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
}
