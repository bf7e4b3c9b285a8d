/*
 * Static facade over the EasyPrefs Prefs store. init configures the store, and each put and get
 * below reads or writes it by key. Encrypted strings use the same keys and storage as plain ones
 * and differ only in passing through SecurityUtils on the way in and out.
 */
package com.prirazo.yourdigitalcar.model.preferences;

import android.content.Context;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.utils.SecurityUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.HashSet;
import java.util.Set;

public class KeyValuePrefs {

    private KeyValuePrefs() {
    }

    public static void init(Context context){
        // The store is a private-mode preferences file named after the app package plus "_pref".
        // The other methods here rely on Prefs having been built by this call.
        new Prefs.Builder()
                .setContext(context)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(context.getPackageName() + "_pref")
                .build();
    }

    public static void putBoolean(String key, boolean value){
        Prefs.putBoolean(key, value);
    }

    public static void putString(String key, String value){
        Prefs.putString(key, value);
    }

    public static void putInt(String key, int value){
        Prefs.putInt(key, value);
    }

    public static void putEncryptedString(Context context, String key, String value){
        // The value is stored encrypted under the plain key, so it has to be read back with
        // getEncryptedString, while getString would return the ciphertext.
        value = SecurityUtils.encrypt(context, value);
        Prefs.putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue){
        return Prefs.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue){
        return Prefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue){
        return Prefs.getInt(key, defValue);
    }

    public static String getEncryptedString(Context context, String key, String defValue){
        // A null default lets a missing key and a stored empty string both return defValue without
        // reaching decrypt.
        String res = Prefs.getString(key, (String) null);
        if (TextUtils.isEmpty(res)) return defValue;
        return SecurityUtils.decrypt(context, res);
    }

    public static void putStringSet(String key, Set<String> set){
        Prefs.putStringSet(key, set);
    }

    public static Set<String> getStringSet(String key){
        // A new empty HashSet is the default, so a missing key gives an empty set rather than
        // null.
        return Prefs.getStringSet(key, new HashSet<>());
    }

    /**
     * Groups four nested interfaces that declare no members.
     */
    public interface TYPE {
        interface BOOL {
        }

        interface STRING {
        }

        interface INT {
        }

        interface STRING_LIST {
        }
    }
}
