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
    @p_2(name = "offerIdentifier") override val offerIdentifier: String,
    @p_2(name = "hybridIdentifier") override val hybridIdentifier: String? = null,
    @p_2(name = "customerData") override val customerData: String? = null,
) : IombSettings {

    init {
        // Each identifier is capped at 255 characters, and a longer value makes construction throw
        // IllegalArgumentException. Null optional values skip the check.
        require(offerIdentifier.length <= 255)
        hybridIdentifier?.let { require(it.length <= 255) }
        customerData?.let { require(it.length <= 255) }
    }

    // always the fixed identifier of IOMB_AT; assigned values are only handed on
    override var identifier: String
        get() = Measurement.Type.IOMB_AT.defaultIdentifier
        set(value) {
            SdkConfig.mode
            ConfigurableFunction.onSet(value, identifier)
        }

    // always IOMB_AT; assigned values are only handed on
    override var type: Measurement.Type
        get() = Measurement.Type.IOMB_AT
        set(value) {
            SdkConfig.mode
            ConfigurableFunction.onSet(value, type)
        }

    /**
     * Files go under filesDir/daltalix/<measurementKey>, so each measurement key gets its own
     * directory.
     */
    override fun getDataDir(context: Context): File = File(File(context.filesDir, "daltalix"), measurementKey)

    override val measurementKey: String
        get() = Navigation.measurementKey(this)

    override fun logTag(caller: String): String = Navigation.logTag(this, caller)

    /**
     * The URL is built by plain concatenation with no slash handling, so baseUrl "b" gives
     * "b/base.io".
     */
    @p_2(name = "eventServerUrl")
    override val eventServerUrl: String
        get() = "$baseUrl/base.io"

    @p_2(name = "configServerUrl")
    override val configServerUrl: String
        get() = ""
}
