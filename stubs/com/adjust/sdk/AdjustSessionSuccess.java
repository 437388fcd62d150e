// Stand-in for the Adjust SDK's session result (not served by the registry).
package com.adjust.sdk;

public final class AdjustSessionSuccess {
    public String adid;
    public String message;
    public String timestamp;
}
