package prefs

import android.content.SharedPreferences
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** A value kept as JSON under [key] in the app's SharedPreferences; [default] until it is written. */
class StoredValue<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val serializer: KSerializer<T>,
    private val default: T,
) {
    fun read(): T = preferences.getString(key, null)?.let { Json.decodeFromString(serializer, it) } ?: default

    fun write(value: T) = preferences.edit().putString(key, Json.encodeToString(serializer, value)).apply()
}
