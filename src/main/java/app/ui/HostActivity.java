package app.ui;

/**
 * The activity hosting content screens (the screens' screenListener): screens tell it the web
 * address of what they show, for the assistant's share content.
 */
public interface HostActivity {
    void setAssistUrl(String url);
}
