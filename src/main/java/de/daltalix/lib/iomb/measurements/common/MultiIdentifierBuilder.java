package de.daltalix.lib.iomb.measurements.common;

/** The IOMB multi-identifier's serialised form (app.info.MultiIdentifierBuilder builds it). */
public final class MultiIdentifierBuilder {

    /** Library and client info, serialised together (Moshi, by field) into the identifier's JSON. */
    public static final class InternalMapper {
        public final LibraryInfoBuilder.Info libraryInfo;
        public final ClientInfoLegacyMapping clientInfo;

        public InternalMapper(LibraryInfoBuilder.Info libraryInfo, ClientInfoLegacyMapping clientInfo) {
            this.libraryInfo = libraryInfo;
            this.clientInfo = clientInfo;
        }
    }
}
