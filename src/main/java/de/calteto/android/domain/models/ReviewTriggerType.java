package de.calteto.android.domain.models;

/**
 * When the in-app review is asked for, as the remote config names it.
 */
public enum ReviewTriggerType
{
    APP_START( "app_start" ),
    STREAM_START( "stream_start" );

    private final String type;

    ReviewTriggerType( String type )
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public static ReviewTriggerType getDefault()
    {
        return STREAM_START;
    }

    /**
     * The constant with the given remote config name; an unknown or null name gives the default.
     */
    public static ReviewTriggerType of( String type )
    {
        for ( ReviewTriggerType value : values() )
        {
            if ( value.type.equals( type ) )
            {
                return value;
            }
        }
        return getDefault();
    }
}
