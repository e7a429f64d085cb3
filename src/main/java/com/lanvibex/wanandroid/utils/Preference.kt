/*
 * Reads and writes typed values in the private SharedPreferences file "ldt_preferences", either
 * directly through the companion's get and put or as a delegated property whose getter and setter
 * call them with the delegate's name and default. The runtime type of the default or value picks
 * the typed accessor, and only Long, String, Int, Boolean and Float are accepted.
 */
package com.lanvibex.wanandroid.utils

import android.content.Context
import android.content.SharedPreferences
import com.lanvibex.wanandroid.app.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's SharedPreferences under [name].
 */
class Preference<T>(val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val FILE_NAME = "ldt_preferences"

        /**
         * Looked up on every access, so App.instance must be set before the first read or write.
         */
        private val prefs: SharedPreferences
            get() = App.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> get(name: String, default: T): T = with(prefs) {
            // The branch follows the default's type, so a key must be read with the type it was
            // written with; a null default matches no branch and throws.
            when (default) {
                is Long -> getLong(name, default)
                is String -> getString(name, default)
                is Int -> getInt(name, default)
                is Boolean -> getBoolean(name, default)
                is Float -> getFloat(name, default)
                else -> throw IllegalArgumentException("This type can't be saved into Preferences")
            } as T
        }

        @JvmStatic
        fun <T> put(name: String, value: T) = with(prefs.edit()) {
            // apply() writes to disk asynchronously, but the in-memory map is updated at once, so
            // a following get sees the new value.
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("This type can't be saved into Preferences")
            }.apply()
        }

        /**
         * Clears every stored value.
         */
        @JvmStatic
        fun clearPreference() {
            prefs.edit().clear().apply()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(name, value)
}
