package de.calteto.android.domain.consts.api;

/**
 * Which API server the app talks to; each mode has its own api_base_url string.
 */
public enum ApiMode
{
    PROD,
    BETA,
    TEST
}
