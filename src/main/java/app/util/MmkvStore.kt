/*
 * Wraps the process's default MMKV instance in static helpers that read typed values with fixed
 * fallbacks for missing keys and write values by their runtime type. Every method goes through the
 * one shared store field, so clear and remove change what all later getters see.
 */
package app.util

import android.os.Parcelable

import com.tencent.mmkv.MMKV

import java.util.Objects

object MmkvStore {
   @JvmField
   val instance = this
   /**
    * Opened once, when the object is first used; MMKV must have been initialized before that, or
    * defaultMMKV fails.
    */
   @JvmField
   val store: MMKV = MMKV.defaultMMKV()

   @JvmStatic
   fun clear() {
      store.clearAll()
   }

   @JvmStatic
   fun getBoolean(key: String): Boolean = store.decodeBool(key, false)

   @JvmStatic
   fun getBytes(key: String): ByteArray? = store.decodeBytes(key)

   @JvmStatic
   fun getDouble(key: String): Double = store.decodeDouble(key, 0.0)

   @JvmStatic
   fun getFloat(key: String): Float = store.decodeFloat(key, 0.0f)

   @JvmStatic
   fun getInt(key: String): Int = store.decodeInt(key, 0)

   /**
    * Unlike getInt, the caller picks the missing-key value; getIntOr("count", -1) tells a stored 0
    * apart from an absent key.
    */
   @JvmStatic
   fun getIntOr(key: String, defaultValue: Int = 0): Int = store.decodeInt(key, defaultValue)

   @JvmStatic
   fun getLong(key: String): Long = store.decodeLong(key, 0L)

   @JvmStatic
   fun putParcelable(kay: String, value: Parcelable?) {
      store.encode(kay, value)
   }

   @JvmStatic
   fun getParcelable(key: String, value: Class<Parcelable>): Parcelable {
      val parcelable = store.decodeParcelable(key, value)
      // A missing key makes decodeParcelable return null, so this throws NullPointerException
      // rather than return null.
      Objects.requireNonNull(parcelable)
      return parcelable
   }

   @JvmStatic
   fun getString(key: String): String = store.decodeString(key, "")

   @JvmStatic
   fun getStringOr(key: String, defaultValue: String = ""): String {
      // decodeString can still yield null, so the elvis falls back to defaultValue here too.
      return store.decodeString(key, defaultValue) ?: defaultValue
   }

   @JvmStatic
   fun getStringOrNull(key: String): String? = store.decodeString(key, null)

   @JvmStatic
   fun getStringSet(key: String): Set<String> {
      return store.decodeStringSet(key, emptySet())
   }

   /**
    * Returns defaultValue, which is false unless given, for a missing key.
    */
   @JvmStatic
   fun getBooleanOrFalse(key: String, defaultValue: Boolean = false): Boolean = store.decodeBool(key, defaultValue)

   @JvmStatic
   fun put(key: String, value: Any?) {
      // Only these seven types are written. Any other value, null included, matches no branch and
      // is dropped without error; Parcelables and string sets need putParcelable and putStringSet.
      when (value) {
         is String -> store.encode(key, value)
         is Float -> store.encode(key, value)
         is Boolean -> store.encode(key, value)
         is Int -> store.encode(key, value)
         is Long -> store.encode(key, value)
         is Double -> store.encode(key, value)
         is ByteArray -> store.encode(key, value)
      }
   }

   @JvmStatic
   fun putStringSet(key: String, set: Set<String>) {
      store.encode(key, set)
   }

   @JvmStatic
   fun remove(key: String) {
      store.removeValueForKey(key)
   }
}
