/*
 * Holds a library name and version string, both required non-null. Equality and hashing use both
 * fields, and toString renders LibraryVersion{libraryName=…, version=…}.
 */
package app.version;

import text.StringFormatter;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Each null check runs before its field is set, and its message names the missing field.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return StringFormatter.concat(sb, this.version, "}");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion that = (LibraryVersion) o;
        return this.libraryName.equals(that.libraryName) && this.version.equals(that.version);
    }

    @Override
    public int hashCode() {
        // Mixes both hashes; int overflow simply wraps.
        int hash = (this.libraryName.hashCode() ^ 1000003) * 1000003;
        return this.version.hashCode() ^ hash;
    }
}
