package media;

/**
 * The media attached to an in-app message, as the automation code reads it: where it is (url) and
 * what it is (type, e.g. "image").
 */
public final class MediaAttachment {
    public final String url;
    public final String type;

    public MediaAttachment(String url, String type) {
        this.url = url;
        this.type = type;
    }
}
