package views;

/**
 * Stands in for an Airship layout internal (the SDK is not served): a view of an in-app layout that
 * can be enabled or disabled. app.ui.MultiHandler forwards to com.urbanairship.android.layout.view.f_2.
 */
public interface EnableableView {

    void setEnabled(boolean enabled);
}
