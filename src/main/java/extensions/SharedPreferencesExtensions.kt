package extensions

import android.content.SharedPreferences

/**
 * Stores one boolean and applies the change at once.
 */
fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

/**
 * Stores one string and applies the change at once.
 */
fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
