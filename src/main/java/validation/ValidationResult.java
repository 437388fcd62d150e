package validation;

/**
 * Whether a station can wake the user, or why not.
 */
public enum ValidationResult {
    VALID,
    BLOCKED_BY_COUNTRY,
    INVALID_STREAMS,
    SUBSCRIPTION_NOT_SUFFICIENT
}
