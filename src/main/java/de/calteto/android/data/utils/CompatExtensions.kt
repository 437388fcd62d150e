/*
 * Extensions that pick between platform code paths using Preconditions checks, for measuring a
 * TextView line height and reading Parcelables from Bundles and Intents. The require variants
 * throw IllegalStateException when the value is absent.
 */
package de.calteto.android.data.utils

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import app.di.Preconditions

val TextView.lineHeightReal: Int
    get() {
        // Uses the bounds of the first line, so the result is that line's drawn height rather than
        // the lineHeight property.
        return if (Preconditions.useLineBoundsHeight()) {
            val widthRect = Rect()
            getLineBounds(0, widthRect)
            widthRect.bottom - widthRect.top
        } else {
            lineHeight
        }
    }

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    return BundleCompat.getParcelable(this, key, T::class.java)
}

inline fun <reified T : Parcelable> Bundle.requireParcelableCompat(key: String): T {
    val parcelable: T? = getParcelableCompat(key)

    // Throws IllegalStateException if the key is missing or holds another type.
    return checkNotNull(parcelable)
}

inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    // The typed IntentCompat lookup is used only when the Preconditions check allows it; otherwise
    // the untyped getParcelableExtra is called.
    return if (Preconditions.hasTypedParcelableExtra()) {
        IntentCompat.getParcelableExtra(this, key, T::class.java)
    } else {
        getParcelableExtra<T>(key)
    }
}

inline fun <reified T : Parcelable> Intent.requireParcelableExtraCompat(key: String): T {
    val parcelable: T? = getParcelableExtraCompat(key)

    return checkNotNull(parcelable)
}
