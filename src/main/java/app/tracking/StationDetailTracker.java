package app.tracking;

import logging.Logging;

public final class StationDetailTracker extends PlayableExtrasBuilder {

    public static final int DEFAULT_VALUE = 0;



    @Override
    public final void track( Object value ) {
        // A non-String value throws ClassCastException here; the rest runs later on the handler's
        // thread.
        String stationId = (String) value;
        Logging.logger.tag( "g" ); Logging.logger.info( "track called with: stationId = [%s]", stationId );

        handler.post( new com.urbanairship.android.layout.view.k_2( 13, this, stationId ) );
    }
}
