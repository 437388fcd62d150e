/* Stand-in for a library's payload factory interface (merged into app/bridge/Adapter; the library is not on the class path); only the member the file implements. */
package payloads;

import java.util.Map;

public interface PayloadFactory {
    Object create(int id, String name, Map map);
}
