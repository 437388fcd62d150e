/*
 * Immutable value pairing a signature string with a release flag, compared and hashed on both
 * fields.
 */
package app.playback.session;

import app.di.Preconditions;

public final class KnownSignature {
    public final String signature;
    public final boolean release;

    public KnownSignature(String signature, boolean release) {
        super();
        this.signature = signature;
        this.release = release;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;

        if(this == other) {
            result = true;
        }

        else if(!(other instanceof KnownSignature)) {
            result = false;
        }

        else if(!Preconditions.areEqual(this.signature, ((KnownSignature)other).signature)) {
            result = false;
        }

        else if(this.release != ((KnownSignature)other).release) {
            result = false;
        }

        else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // The flag adds 1 when true and 0 when false. Two instances that differ only in the flag
        // therefore hash one apart, e.g. h*31 and h*31+1 for signature hash h.
        return this.signature.hashCode() * 0x1F + (this.release ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "KnownSignature(signature=" + this.signature + ", release=" + this.release + ')';
    }
}
