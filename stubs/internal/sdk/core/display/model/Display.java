// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. How a landing page is shown.
package internal.sdk.core.display.model;

public class Display {

    public String url;
    public String template;
}
