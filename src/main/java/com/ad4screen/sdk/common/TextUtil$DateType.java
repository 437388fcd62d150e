package com.ad4screen.sdk.common;

public enum TextUtil$DateType {
    DEFAULT,

    // ISO 8601 extended (with T separator)
    ISO8601,

    // RFC 1123 (GMT portion instead of Z)
    RFC1123
}
