/*
 * Immutable value record for a calling package: a display name, package name, uid, an optional
 * signature string and a set of permissions. Equality and hashing cover all five fields, so two
 * instances match only when every field matches, and the type can serve as a set element or map
 * key.
 */
package app.playback.session;

import app.di.Preconditions;

import java.util.Set;

public final class CallerPackageInfo {
    public final String name;

    public final String packageName;
    public final int uid;

    /**
     * May be null; hashCode counts a null signature as 0.
     */
    public final String signature;

    /**
     * Raw, untyped Set, stored as the reference the constructor receives with no copy, so later
     * changes to that set show through here.
     */
    public final Set permissions;

    public CallerPackageInfo(String name, String packageName,
                             int uid, String signature, Set permissions) {
        super();
        this.name = name;
        this.packageName = packageName;
        this.uid = uid;
        this.signature = signature;
        this.permissions = permissions;
    }

    @Override
    public final boolean equals(Object other) {
        // Checks run from the identity test through each field in declaration order. The first
        // mismatch decides false, and true is reached only when every check passes.
        boolean result = false;

        if(this == other) {
            result = true;
        }

        else if(!(other instanceof CallerPackageInfo)) {
            result = false;
        }

        else if(!Preconditions.areEqual(this.name, ((CallerPackageInfo)other).name)) {
            result = false;
        }

        else if(!Preconditions.areEqual(this.packageName, ((CallerPackageInfo)other).packageName)) {
            result = false;
        }

        else if(this.uid != ((CallerPackageInfo)other).uid) {
            result = false;
        }

        else if(!Preconditions.areEqual(this.signature, ((CallerPackageInfo)other).signature)) {
            result = false;
        }

        else if(!Preconditions.areEqual(this.permissions, ((CallerPackageInfo)other).permissions)) {
            result = false;
        }

        else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain, where each step is previous * 31 + next field. name
        // and packageName are dereferenced directly, so a null in either throws
        // NullPointerException here.
        int partialHash = (this.name.hashCode() * 0x1F + this.packageName.hashCode()) * 0x1F + this.uid;
        int signatureHash;

        if(this.signature == null) {
            signatureHash = 0;
        }

        else {
            signatureHash = this.signature.hashCode();
        }

        // permissions is also dereferenced directly. When a field is added to equals, add it to
        // this chain as well.
        return (partialHash * 0x1F + signatureHash) * 0x1F + this.permissions.hashCode();
    }

    @Override
    public final String toString() {
        return "CallerPackageInfo(name=" + this.name + ", packageName=" + this.packageName + ", uid=" + this.uid + ", signature=" + this.signature + ", permissions=" + this.permissions + ')';
    }
}
