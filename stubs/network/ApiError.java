package network;

/**
 * Stand-in for the shape of a failed API call as the in-app messaging SDK reports it (not served); app.holder.StateHolder
 * implements it over a retrofit response or a throwable.
 */
public interface ApiError {
    String getContentType();

    String getErrorMessage();

    boolean isHttpError();

    boolean isNetworkError();

    String getErrorBody();

    int getStatus();

    String getUrl();
}
