/* Stand-in for Airship's HTTP response parsing (urbanairship-core internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package response;

import com.urbanairship.json.JsonException;

import java.util.Map;

/** Turns a response's status, body and headers into a result. */
public interface ResponseParser {
    Object parseResponse(int status, String body, Map headers) throws JsonException;
}
