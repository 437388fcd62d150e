package iol.session;

public abstract class Flags {
    /**
     * All four flags hold the same Boolean.FALSE instance.
     */
    public static final Boolean falseFlag = Boolean.FALSE;
    public static final Boolean defaultFlag = falseFlag;
    public static final Boolean optOutFlag = defaultFlag;
    public static final Boolean logResponseHeaders = defaultFlag;
}
