package image;

/**
 * Stand-in for the in-app messaging SDK's image request (not served): the URL to load.
 */
public class ImageRequestOptions {
    public final String url;

    public ImageRequestOptions(String url) {
        this.url = url;
    }
}
