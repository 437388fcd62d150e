package zendesk.belvedere;

/**
 * Stand-in for Zendesk Belvedere's keyboard listener (shrunk name c0). Zendesk is not served.
 */
public interface c0_2 {
    void onKeyboardVisible();

    void onKeyboardDismissed();
}
