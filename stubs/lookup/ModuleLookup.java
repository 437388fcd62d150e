/* Stand-in for Airship's module lookup interface (urbanairship-core internals, not served) that app/bridge/Adapter is declared to implement; the file calls none of its members. */
package lookup;

public interface ModuleLookup {
}
