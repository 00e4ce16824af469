package app.util;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class MmkvStore {
   public static final MmkvStore instance = new MmkvStore();
   /**
    * Set in the static initializer from the default MMKV instance, so MMKV must be initialized
    * before this class is first used.
    */
   public static final MMKV store;

   static {
      MMKV mmkv = MMKV.defaultMMKV();
      store = mmkv;
   }

   /**
    * Removes every key in the default store, not only keys written through this class.
    */
   public static void clear() {
      store.clearAll();
   }

   /**
    * Missing keys read as false, 0, 0.0 or "" in these getters, so an absent value cannot be told
    * apart from a stored zero or empty string.
    */
   public static boolean getBoolean(String key) {
      return store.decodeBool(key, false);
   }

   public static byte[] getBytes(String key) {
      return store.decodeBytes(key);
   }

   public static double getDouble(String key) {
      return store.decodeDouble(key, (double)0.0F);
   }

   public static float getFloat(String key) {
      return store.decodeFloat(key, 0.0F);
   }

   public static int getInt(String key) {
      return store.decodeInt(key, 0);
   }

   public static int getIntOr(String key, int defaultValue) {
      return store.decodeInt(key, defaultValue);
   }

   public static int getIntOr$default(MmkvStore target, String key, int defaultValue, int mask, Object marker) {
      // Bit value 2 marks defaultValue as not supplied; in that case 0 is used.
      if ((mask & 2) != 0) {
         defaultValue = 0;
      }

      return target.getIntOr(key, defaultValue);
   }

   public static long getLong(String key) {
      return store.decodeLong(key, 0L);
   }

   public static void putParcelable(String kay, Parcelable value) {
      store.encode(kay, value);
   }

   public static Parcelable getParcelable(String key, Class<Parcelable> value) {
      Parcelable parcelable = store.decodeParcelable(key, value);
      // Throws NullPointerException when the key is absent or cannot be decoded.
      Objects.requireNonNull(parcelable);
      return parcelable;
   }

   public static String getString(String key) {
      return store.decodeString(key, "");
   }

   public static String getStringOr(String key, String defaultValue) {
      String result = store.decodeString(key, defaultValue);
      // Falls back to defaultValue if the store returns null.
      if (result == null) {
         result = defaultValue;
      }

      return result;
   }

   public static String getStringOr$default(MmkvStore target, String key, String defaultValue, int mask, Object marker) {
      if ((mask & 2) != 0) {
         defaultValue = "";
      }

      return target.getStringOr(key, defaultValue);
   }

   /**
    * Unlike getString, an absent key yields null here.
    */
   public static String getStringOrNull(String key) {
      return store.decodeString(key, (String)null);
   }

   public static Set<String> getStringSet(String key) {
      // The fallback is an immutable empty set, so callers must not add to it.
      return store.decodeStringSet(key, Collections.EMPTY_SET);
   }

   /**
    * Static, unlike the other readers. Returns defaultValue, which is false unless given, for a
    * missing key.
    */
   public static final boolean getBooleanOrFalse(String key, boolean defaultValue) {
      return store.decodeBool(key, defaultValue);
   }

   public static boolean getBooleanOrFalse$default(String key, boolean defaultValue, int mask, Object marker) {
      if ((mask & 2) != 0) {
         defaultValue = false;
      }

      return getBooleanOrFalse(key, defaultValue);
   }

   public static void put(String key, Object value) {
      // Only these exact types are stored. A null value or any other type, such as Short,
      // Character or a Set, is dropped without error; sets go through putStringSet.
      if (value instanceof String) {
         store.encode(key, (String)value);
      } else if (value instanceof Float) {
         store.encode(key, (Float)value);
      } else if (value instanceof Boolean) {
         store.encode(key, (Boolean)value);
      } else if (value instanceof Integer) {
         store.encode(key, (Integer)value);
      } else if (value instanceof Long) {
         store.encode(key, (Long)value);
      } else if (value instanceof Double) {
         store.encode(key, (Double)value);
      } else if (value instanceof byte[]) {
         store.encode(key, (byte[])value);
      } else if (value instanceof Void) {
         // nothing is stored for Void
      }

   }

   public static void putStringSet(String key, Set<String> set) {
      store.encode(key, set);
   }

   public static void remove(String key) {
      store.removeValueForKey(key);
   }
}
