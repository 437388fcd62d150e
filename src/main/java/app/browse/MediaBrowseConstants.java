package app.browse;

public abstract class MediaBrowseConstants
{
    public static final        int pageSizeSmall;
    public static final        int pageSizeLarge;
    // when set before class initialization, both page sizes shrink to 2
    public static        boolean debugMode;

    /**
     * Any access to debugMode first runs this block, so it reads false here and the sizes are 15
     * and 10.
     */
    static
    {
        pageSizeSmall = MediaBrowseConstants.debugMode? 2 : 15;
        pageSizeLarge = MediaBrowseConstants.debugMode ? 2 : 10;
    }
}
