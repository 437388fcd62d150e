package de.calteto.android.domain.models;

/**
 * Where a tapped station starts playing at once, as the remote config names it: in the sponsored
 * module only, also in carousels, or also in lists.
 */
public enum AutostartStationType
{
    NONE( "none", false, false ),
    SPONSORED( "sponsored", false, false ),
    SPONSORED_AND_CAROUSEL( "sponsored_and_carousel", true, false ),
    SPONSORED_AND_CAROUSEL_AND_LIST( "sponsored_and_carousel_and_list", true, true );

    private final String type;
    private final boolean carousel;
    private final boolean list;

    AutostartStationType( String type, boolean carousel, boolean list )
    {
        this.type = type;
        this.carousel = carousel;
        this.list = list;
    }

    public boolean carousel()
    {
        return carousel;
    }

    public boolean list()
    {
        return list;
    }

    /**
     * The constant with the given remote config name; an unknown or null name gives NONE.
     */
    public static AutostartStationType of( String type )
    {
        for ( AutostartStationType value : values() )
        {
            if ( value.type.equals( type ) )
            {
                return value;
            }
        }
        return NONE;
    }
}
