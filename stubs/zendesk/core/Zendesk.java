// Stand-in for the Zendesk core SDK (served only from Zendesk's own repository, not here): keeps
// the help-centre settings and the identity the app gives it; nothing is contacted.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Context context;
    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.context = context.getApplicationContext();
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }
}
