package identity;

/** The installation id of the measurement library, read once per process from its file. */
public abstract class InstallationIdHolder {

    public static String installationId;
}
