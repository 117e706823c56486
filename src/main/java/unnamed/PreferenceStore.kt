package unnamed

import android.content.Context

/** A named SharedPreferences file with plain typed reads and writes. */
class PreferenceStore(context: Context?, name: String) {
    /**
     * Throws IllegalArgumentException on a null context, so a store never exists without its file.
     */
    private val prefs = requireNotNull(context).getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Missing keys read as null, false, 0 and 0L, so a stored default can't be told from an absent
     * key.
     */
    fun getString(key: String): String? = prefs.getString(key, null)
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)
    fun getInt(key: String): Int = prefs.getInt(key, 0)
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    /**
     * apply() writes asynchronously; a read right after still sees the new value.
     */
    fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
