package de.calteto.android.domain.models.firebase

/**
 * Defines the permissions used by the onboarding screen.
 */
enum class OnboardingPermission(val id: String) {
    LOCATION("location"),
    NOTIFICATIONS("notifications");

    companion object {
        /**
         * Any id other than "location", even an unknown one, maps to NOTIFICATIONS.
         */
        fun from(id: String) = when(id) {
            LOCATION.id -> LOCATION
            else -> NOTIFICATIONS
        }
    }
}
