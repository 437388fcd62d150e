// Stand-in for the consent platform library's error codes (the library is only partly in the repo
// and the registry does not serve it), under the shrunk name the repo's exception classes use.
package i.k.a.o0;

public final class b {
    public static final String a = "invalid_local_data";
    public static final String b = "invalid_response_web_message";
    public static final String c = "invalid_response_native_message";
    public static final String d = "invalid_response_consent";
    public static final String e_4 = "invalid_event_payload";
    public static final String f = "invalid_on_action_event_payload";
    public static final String g = "web_view_error";
    public static final String h = "resource_not_found";
    public static final String i = "generic_sdk_error";
    public static final String j = "unable_to_load_js_receiver";
    public static final String k = "invalid_request";

    private b() {
    }
}
