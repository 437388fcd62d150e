/*
 * Holds a device snapshot as a value object compared field by field: screen, locale, carrier,
 * connection type, OS version, platform and device name. The OS identifier is fixed to "android"
 * and a uuids slot always counts as null, so neither can make two instances differ. equals,
 * hashCode and toString walk the fields in the same order.
 */
package app.info;

import app.di.Preconditions;
import app.events.CarrierInfo;
import iol.session.SessionUtils;
import network.ConnectionType;

import java.util.Locale;

public final class InfoInternal {

    public final Screen screen;

    public final Locale locale;

    public final CarrierInfo carrier;

    public final ConnectionType network;

    public final String osIdentifier;

    public final String osVersion;

    public final String platform;

    public final String deviceName;

    /**
     * Only platform is checked for null here. Screen, locale, carrier and network must still be
     * non-null before an instance is hashed, because hashCode dereferences them.
     */
    public InfoInternal(Screen screen, Locale locale, CarrierInfo carrierInfo, ConnectionType type, String osVersion, String platform, String deviceName) {
        Preconditions.checkNotNullParameter(platform, "platform");
        this.screen = screen;
        this.locale = locale;
        this.carrier = carrierInfo;
        this.network = type;
        // This is set here rather than passed in, so every instance reports the same OS identifier
        // and it never affects equality.
        this.osIdentifier = "android";
        this.osVersion = osVersion;
        this.platform = platform;
        this.deviceName = deviceName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Fields are compared in declaration order, and the first mismatch returns false. Any
        // object that is not an InfoInternal, including null, is unequal.
        if (obj instanceof InfoInternal) {
            InfoInternal infoInternal = (InfoInternal) obj;
            // uuids is always null on both sides
            if (!Preconditions.areEqual(null, (Object) null)) {
                return false;
            }
            if (!Preconditions.areEqual(this.screen, infoInternal.screen)) {
                return false;
            }
            if (!Preconditions.areEqual(this.locale, infoInternal.locale)) {
                return false;
            }
            if (!Preconditions.areEqual(this.carrier, infoInternal.carrier)) {
                return false;
            }
            if (!Preconditions.areEqual(this.network, infoInternal.network)) {
                return false;
            }
            if (!Preconditions.areEqual(this.osIdentifier, infoInternal.osIdentifier)) {
                return false;
            }
            if (!Preconditions.areEqual(this.osVersion, infoInternal.osVersion)) {
                return false;
            }
            if (!Preconditions.areEqual(this.platform, infoInternal.platform)) {
                return false;
            }
            return Preconditions.areEqual(this.deviceName, infoInternal.deviceName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This throws NullPointerException if screen is null; the same happens for locale and
        // carrier in the expression below.
        int hashCode = this.screen.hashCode();
        // Fields are combined in order with factor 31: screen, a zero slot for uuids, locale,
        // carrier, network.code, osIdentifier, osVersion, platform, then deviceName. A null
        // deviceName counts as 0.
        return SessionUtils.combineHash(this.platform, SessionUtils.combineHash(this.osVersion, SessionUtils.combineHash(this.osIdentifier, ((((((hashCode + 0) * 31) + this.locale.hashCode()) * 31) + this.carrier.hashCode()) * 31 + this.network.code) * 31, 31), 31), 31) + (this.deviceName == null ? 0 : this.deviceName.hashCode());
    }

    @Override
    public final String toString() {
        // uuids is printed as a literal null, so the text matches the always-null slot used by
        // equals and hashCode.
        StringBuilder sb = new StringBuilder("InfoInternal(uuids=null, screen=");
        sb.append(this.screen);
        sb.append(", locale=");
        sb.append(this.locale);
        sb.append(", carrier=");
        sb.append(this.carrier);
        sb.append(", network=");
        sb.append(this.network);
        sb.append(", osIdentifier=");
        sb.append(this.osIdentifier);
        sb.append(", osVersion=");
        sb.append(this.osVersion);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", deviceName=");
        return SessionUtils.appendWithChar(sb, this.deviceName, ')');
    }
}
