package de.calteto.android.domain.models.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.di.Preconditions
import logging.Logging

/**
 * Models the included onboarding config from firebase.
 */
data class OnboardingConfig(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("screens") private val _screens: MutableList<OnboardingScreen>?
): Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingConfig> = Creator()

        /**
         * Validates the given config for consistency and validity. It will remove screens from the
         * provided config based on the given conditions.
         *
         * @param config The config to be validated. Returns false if this is null.
         * @param hasLocationPermission - if true removes the location screen from the config as this is not needed anymore
         * @param hasNotificationPermission - if true removes the notifications screen from the config as this is not needed anymore
         * @return true for valid configs; false otherwise
         */
        @Suppress("RedundantIf")
        fun validate(config: OnboardingConfig?, hasLocationPermission: Boolean, hasNotificationPermission: Boolean): Boolean {
            /*
             * Onboarding is not shown if:
             * - the onboarding config is missing or not enabled
             * - the onboarding config is not complete, e.g. contains unknown screens
             */
            when {
                ( /* by default we don't show this */
                        config == null ||
                                config.enabled != true
                        ) -> {
                    Logging.instance.info("onboarding skipped, not enabled")
                    return false
                }
                ( /* a non-empty list of known screens only must be present */
                        config._screens.isNullOrEmpty() || config._screens.filter { it.isEnabledAndValid() && !knownScreens.contains(it.id) }.isNotEmpty()
                        ) -> {
                    Logging.instance.warn("onboarding enabled but misconfigured with screens = %s", config._screens)
                    return false
                }
                else -> {
                    config._screens.removeAll { !it.isEnabledAndValid() }
                    if (hasLocationPermission) {
                        Logging.instance.info("User already gave location permission, screen removed")
                        // Removals edit this config's own list in place, so the caller's config
                        // keeps the pruned screens after validate returns.
                        config._screens.removeAll { it.id == "location" }
                    }

                    // The notifications screen is dropped when the permission is already granted
                    // or the runtime permission does not exist on this device.
                    if (hasNotificationPermission || !Preconditions.isNotificationPermissionSupported()) {
                        Logging.instance.info("Runtime notification permission not supported, screen removed")
                        config._screens.removeAll { it.id == "notifications" }
                    }

                    // Runs after the permission removals; the empty check below covers screens
                    // dropped by all three steps.
                    config._screens.removeAll { !it.isEnabledAndValid() }

                    if (config._screens.isNullOrEmpty()) {
                        // all onboarding screens have been consumed now
                        return false
                    }
                }
            }

            return true
        }
    }

    class Creator : Parcelable.Creator<OnboardingConfig> {

        override fun createFromParcel(parcel: Parcel): OnboardingConfig {
            val enabled: Boolean? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            val screens: MutableList<OnboardingScreen>? = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    MutableList(size) { OnboardingScreen.CREATOR.createFromParcel(parcel) }
                }
            }

            return OnboardingConfig(
                enabled = enabled,
                _screens = screens
            )
        }

        override fun newArray(size: Int): Array<OnboardingConfig?> {
            return arrayOfNulls(size)
        }
    }

    fun getScreens(includePrime: Boolean): List<OnboardingScreen> {
        // Requires validate to have returned true, which guarantees a non-empty list; with null
        // screens this throws. Removing prime edits the stored list, so a later call with
        // includePrime true no longer returns it.
        return _screens!!.also {
            if (!includePrime) {
                // remove the prime screen
                it.removeAll { screen -> screen.id == "prime" }
            }
        }
    }

    override fun describeContents() = 0
    /**
     * Layout: a presence int (0 for null, 1 for set) before each value, so enabled=false writes
     * 1,0 and null writes 0. createFromParcel must read in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // enabled
        when (enabled) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (enabled) 1 else 0)
            }
        }
        // screens
        when (_screens) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(_screens.size)
                _screens.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }
}

private val knownScreens = listOf("interests", "location", "notifications", "prime")
