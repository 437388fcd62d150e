// Stand-in for an Airship layout/automation class (Airship is not served by the registry), under the
// name the app's code uses; written from the callers. A media item of a layout: its kind (1 image, 2 video, other: web page) and URL.
package model;

public class MediaModel {

    public final int mediaType;
    public final String url;

    public MediaModel(int mediaType, String url) {
        this.mediaType = mediaType;
        this.url = url;
    }
}
