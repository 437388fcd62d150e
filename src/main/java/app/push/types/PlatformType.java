/*
 * Gives each platform a fixed integer code exposed through CodedEnum, with 0 set aside for an
 * unknown platform.
 */
package app.push.types;

import proto.CodedEnum;

/**
 * Platform types
 */
public enum PlatformType implements CodedEnum {
    /**
     * Unknown
     */
    UNKNOWN_OS(0),
    /**
     * Android
     */
    ANDROID(1),
    /**
     * iOS
     */
    IOS(2),
    /**
     * Web
     */
    WEB(3);


    public final int code;

    PlatformType(int value) {
        this.code = value;
    }

    @Override
    public final int getCode() {
        return code;
    }
}
