package app.ui;

/**
 * The activity hosting content screens: screens tell it the web address of what they show, for
 * the assistant's share content.
 */
public interface HostActivity {
    void setAssistUrl(String url);
}
