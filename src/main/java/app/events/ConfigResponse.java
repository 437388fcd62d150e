/*
 * A response value whose status code the no-argument constructor fixes at 1, so every instance
 * equals every other. toString shows the code through ConfigStatusNames.
 */
package app.events;

import app.config.ConfigStatusNames;
import iol.session.SessionUtils;

public final class ConfigResponse implements ApiResponse {
    public final int configStatusCode;

    public ConfigResponse() {
        SessionUtils.checkArgumentNotNull(1, "configStatusCode");
        this.configStatusCode = 1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigResponse)) {
            return false;
        }
        return this.configStatusCode == ((ConfigResponse) obj).configStatusCode;
    }

    public final int hashCode() {
        // Subtracting 1 turns the fixed code 1 into a hash of 0. Equal instances keep equal hashes
        // because equals and hashCode both read only the code.
        return this.configStatusCode - 1;
    }

    public final String toString() {
        return "Response(configStatusCode=" + ConfigStatusNames.describe(this.configStatusCode) + ")";
    }
}
