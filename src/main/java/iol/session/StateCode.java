package iol.session;

/** The kind of network connection a device has; notSet before the first check. */
public enum StateCode {
    notSet,
    off,
    mobile,
    wifi,
    ethernet,
    other
}
