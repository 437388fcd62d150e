package installations;

import com.google.firebase.installations.local.PersistedInstallation;

/**
 * The stored state of this app installation's Firebase installation: its id, registration status,
 * tokens and their times, and the last error. Built by the kind-12 builder
 * (analytics.event.FragmentSearchResultBinding) and written as JSON by app.holder.StateHolder.
 */
public final class InstallationEntry {

    /**
     * Read before an entry is built from the stored JSON; carries no value of its own.
     */
    public static final int DEFAULT_FLAG = 0;

    public final String fid;
    public final PersistedInstallation.RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationEntry(String fid, PersistedInstallation.RegistrationStatus registrationStatus, String authToken,
                             String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
