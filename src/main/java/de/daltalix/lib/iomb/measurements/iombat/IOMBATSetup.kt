package de.daltalix.lib.iomb.measurements.iombat

import android.content.Context
import androidx.annotation.Keep
import app.automation.ConfigurableFunction
import de.daltalix.lib.iomb.SdkConfig
import de.daltalix.lib.iomb.measurements.Measurement
import measure.iomb.IombSettings
import measure.setup.Navigation
import java.io.File
import com.squareup.moshi.Json as p_2
import com.squareup.moshi.JsonClass as u_2

/**
 * Setup for the IOMB_AT measurement.
 *
 * @param baseUrl the base url of the backend server, events are sent to "$baseUrl/base.io"
 * @param offerIdentifier an identifier for the offer
 * @param hybridIdentifier optional value for an identifier that provides more context about a hybrid measurement
 * @param customerData optional value for additional information
 */
@u_2(generateAdapter = true)
@Keep
data class IOMBATSetup(
    val baseUrl: String,
    @p_2(name = "offerIdentifier") @get:JvmName("offerIdentifierValue") val offerIdentifier: String,
    @p_2(name = "hybridIdentifier") @get:JvmName("hybridIdentifierValue") val hybridIdentifier: String? = null,
    @p_2(name = "customerData") @get:JvmName("customerDataValue") val customerData: String? = null,
) : IombSettings {

    init {
        // Each identifier is capped at 255 characters, and a longer value makes construction throw
        // IllegalArgumentException. Null optional values skip the check.
        require(offerIdentifier.length <= 255)
        hybridIdentifier?.let { require(it.length <= 255) }
        customerData?.let { require(it.length <= 255) }
    }

    // IombSettings is a Java interface: its getters are implemented as functions, and the
    // constructor properties keep their own JVM getter names.
    override fun getOfferIdentifier(): String = offerIdentifier

    override fun getHybridIdentifier(): String? = hybridIdentifier

    override fun getCustomerData(): String? = customerData

    // always the fixed identifier of IOMB_AT; assigned values are only handed on
    override fun getIdentifier(): String = Measurement.Type.IOMB_AT.defaultIdentifier

    fun setIdentifier(value: String) {
        SdkConfig.mode
        ConfigurableFunction.onSet(value, getIdentifier())
    }

    // always IOMB_AT; assigned values are only handed on
    override fun getType(): Measurement.Type = Measurement.Type.IOMB_AT

    fun setType(value: Measurement.Type) {
        SdkConfig.mode
        ConfigurableFunction.onSet(value, getType())
    }

    /**
     * Files go under filesDir/daltalix/<measurementKey>, so each measurement key gets its own
     * directory.
     */
    override fun getDataDir(context: Context): File = File(File(context.filesDir, "daltalix"), getMeasurementKey())

    override fun getMeasurementKey(): String = Navigation.measurementKey(this)

    override fun logTag(caller: String): String = Navigation.logTag(this, caller)

    /**
     * The URL is built by plain concatenation with no slash handling, so baseUrl "b" gives
     * "b/base.io".
     */
    @p_2(name = "eventServerUrl")
    override fun getEventServerUrl(): String = "$baseUrl/base.io"

    @p_2(name = "configServerUrl")
    val configServerUrl: String
        get() = ""
}
