package auth;

/** A token issued for one channel id; valid until expiration (ms since epoch). */
public final class AuthToken {
    public final String identifier;
    public final String token;
    public final long expiration;

    public AuthToken(String identifier, String token, long expiration) {
        this.identifier = identifier;
        this.token = token;
        this.expiration = expiration;
    }
}
