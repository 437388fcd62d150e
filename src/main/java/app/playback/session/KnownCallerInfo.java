/*
 * Immutable value record pairing a caller's name and package name with the set of signatures
 * accepted for it. equals and hashCode cover all three fields.
 */
package app.playback.session;

import app.di.Preconditions;

import java.util.LinkedHashSet;
import java.util.Set;

public final class KnownCallerInfo {
    public final String name;

    public final String packageName;

    public final Set signatures;

    /**
     * Takes a LinkedHashSet, which keeps signatures in insertion order, but stores it under the
     * plain Set type without copying it.
     */
    public KnownCallerInfo(String name, String packageName, LinkedHashSet signatures) {
        super();
        this.name = name;
        this.packageName = packageName;
        this.signatures = signatures;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;

        if(this == other) {
            result = true;
        }

        else if(!(other instanceof KnownCallerInfo)) {
            result = false;
        }

        else if(!Preconditions.areEqual(this.name, ((KnownCallerInfo)other).name)) {
            result = false;
        }

        else if(!Preconditions.areEqual(this.packageName, ((KnownCallerInfo)other).packageName)) {
            result = false;
        }

        else if(!Preconditions.areEqual(this.signatures, ((KnownCallerInfo)other).signatures)) {
            result = false;
        }

        else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier chain over name, packageName and signatures. None of them is null-checked
        // here, so each must be non-null for hashing.
        return (this.name.hashCode() * 0x1F + this.packageName.hashCode()) * 0x1F + this.signatures.hashCode();
    }

    @Override
    public final String toString() {
        return "KnownCallerInfo(name=" + this.name + ", packageName=" + this.packageName + ", signatures=" + this.signatures + ')';
    }
}
