package analytics.event;

import android.view.View;

import installations.InstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;

/**
 * One holder class for several small roles, told apart by kind:
 * 16 the preroll prime banner's views (root, backgroundLine, bannerPrimeButton, signet, subtitle, title);
 * 17 the search result list's views (root, placeholder, recyclerView, filterButton, filterButtonIcon,
 *    filterButtonText, resultTotalText);
 * 18 a selectable station row's views (root, checkbox, logoContainer, name, stationContainer, info, logo);
 * 12 the builder of a stored installation entry;
 * 0 the holder of the app-update manager factory (provider).
 */
public final class FragmentSearchResultBinding {

    public final int kind;

    public View root;
    public Object backgroundLine;
    public Object bannerPrimeButton;
    public Object signet;
    public Object subtitle;
    public Object title;

    public Object placeholder;
    public Object recyclerView;
    public Object filterButton;
    public Object filterButtonIcon;
    public Object filterButtonText;
    public Object resultTotalText;

    public Object checkbox;
    public Object logoContainer;
    public Object name;
    public Object stationContainer;
    public Object info;
    public Object logo;

    /** The factory of the app-update manager (kind 0). */
    public Object provider;

    public String fid;
    public RegistrationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String fisError;

    public FragmentSearchResultBinding(View root, Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, int kind) {
        this.kind = kind;
        this.root = root;
        switch (kind) {
            case 16:
                backgroundLine = o1;
                bannerPrimeButton = o2;
                signet = o3;
                subtitle = o5;
                title = o6;
                break;
            case 17:
                placeholder = o1;
                recyclerView = o2;
                filterButton = o3;
                filterButtonIcon = o4;
                filterButtonText = o5;
                resultTotalText = o6;
                break;
            default:
                checkbox = o1;
                logoContainer = o2;
                name = o3;
                stationContainer = o4;
                info = o5;
                logo = o6;
                break;
        }
    }

    /** The holder of the app-update manager factory. */
    public FragmentSearchResultBinding(Object provider) {
        this.kind = 0;
        this.provider = provider;
    }

    /** An empty installation entry builder (kind 12). */
    public FragmentSearchResultBinding(int kind) {
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }

    public final void setRegistrationStatus(RegistrationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = status;
    }

    /** The installation entry built from the values set. */
    public final InstallationEntry build() {
        if (registrationStatus == null) {
            throw new IllegalStateException("Missing required properties: registrationStatus");
        }
        return new InstallationEntry(fid, registrationStatus, authToken, refreshToken, expiresInSecs,
                tokenCreationEpochInSecs, fisError);
    }
}
