package auth;

/**
 * Stand-in for the in-app messaging SDK's auth token provider settings (not served); app.holder.StateHolder kind 4 holds one.
 */
public class AuthConfig {
}
