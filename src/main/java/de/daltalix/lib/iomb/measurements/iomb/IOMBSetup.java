/*
 * Holds the immutable settings of one IOMB measurement and derives from them its type, identifier,
 * event URL and data directory. The masking constructor replaces masked arguments with defaults
 * and then passes them through the same length check. The measurement key and log tag come from
 * Navigation, given this setup.
 */
package de.daltalix.lib.iomb.measurements.iomb;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import de.daltalix.lib.iomb.measurements.Measurement;
import measure.iomb.IombSettings;
import measure.setup.Navigation;

/**
 * Setup of an IOMB measurement: the backend's base URL (events go to "$baseUrl/base.io"), the
 * offer identifier and the optional hybrid identifier and customer data; at marks the Austrian
 * system (IOMB_AT). Identifiers are capped at 255 characters.
 */
public final class IOMBSetup implements IombSettings {

    public final String baseUrl;
    public final String offerIdentifier;
    public final String hybridIdentifier;
    public final String customerData;
    public final boolean at;

    public IOMBSetup(String baseUrl, String offerIdentifier, String hybridIdentifier, String customerData, boolean at) {
        // offerIdentifier is dereferenced here, so a null one throws NullPointerException, while
        // the two optional values are checked only when present. A length of exactly 255 passes
        // and 256 fails.
        if (offerIdentifier.length() > 255 || (hybridIdentifier != null && hybridIdentifier.length() > 255)
                || (customerData != null && customerData.length() > 255)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.baseUrl = baseUrl;
        this.offerIdentifier = offerIdentifier;
        this.hybridIdentifier = hybridIdentifier;
        this.customerData = customerData;
        this.at = at;
    }

    /**
     * The setup with defaults: bit 4 of mask leaves hybridIdentifier, bit 8 customerData and bit 16
     * at at their defaults (null, null, false).
     */
    public IOMBSetup(String baseUrl, String offerIdentifier, String hybridIdentifier, String customerData, boolean at,
                     int mask, Object marker) {
        // For example, mask 20 (4 + 16) passes null as hybridIdentifier and false for at while
        // keeping customerData, and mask 0 keeps every argument. marker is not read.
        this(baseUrl, offerIdentifier, (mask & 4) != 0 ? null : hybridIdentifier, (mask & 8) != 0 ? null : customerData,
                (mask & 16) == 0 && at);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getOfferIdentifier() {
        return offerIdentifier;
    }

    @Override
    public String getHybridIdentifier() {
        return hybridIdentifier;
    }

    @Override
    public String getCustomerData() {
        return customerData;
    }

    @Override
    public Measurement.Type getType() {
        return at ? Measurement.Type.IOMB_AT : Measurement.Type.IOMB;
    }

    @Override
    public String getIdentifier() {
        // Every setup uses its type's default identifier, so an Austrian setup reports "iombat"
        // and any other setup reports "iomb".
        return getType().defaultIdentifier;
    }

    @Override
    public String getMeasurementKey() {
        return Navigation.measurementKey(this);
    }

    @Override
    public String getEventServerUrl() {
        // The base URL is used exactly as given, with "/base.io" appended and no separator
        // handling.
        return baseUrl + "/base.io";
    }

    @Override
    public String logTag(String caller) {
        return Navigation.logTag(this, caller);
    }

    @Override
    public File getDataDir(Context context) {
        // Each measurement key gets its own folder under a shared "daltalix" folder in the app's
        // files directory, so setups with different keys keep their data apart.
        return new File(new File(context.getFilesDir(), "daltalix"), getMeasurementKey());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IOMBSetup)) {
            return false;
        }
        IOMBSetup setup = (IOMBSetup) other;
        // Compares all five fields, the same ones hashCode hashes, with Objects.equals treating
        // two null optional values as equal.
        return at == setup.at && Objects.equals(baseUrl, setup.baseUrl) && Objects.equals(offerIdentifier, setup.offerIdentifier)
                && Objects.equals(hybridIdentifier, setup.hybridIdentifier) && Objects.equals(customerData, setup.customerData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(baseUrl, offerIdentifier, hybridIdentifier, customerData, at);
    }

    @Override
    public String toString() {
        return "IOMBSetup(baseUrl=" + baseUrl + ", offerIdentifier=" + offerIdentifier + ", hybridIdentifier="
                + hybridIdentifier + ", customerData=" + customerData + ", at=" + at + ")";
    }
}
