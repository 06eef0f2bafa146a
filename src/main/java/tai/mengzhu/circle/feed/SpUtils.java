/*
 * Reads and writes string values in a private SharedPreferences file whose name is given at
 * construction.
 */
package tai.mengzhu.circle.feed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one named SharedPreferences file.
 */
public class SpUtils {
    private final SharedPreferences preferences;

    public SpUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        // apply() updates memory at once and writes the file in the background, so getValue sees
        // the new value immediately.
        preferences.edit().putString(key, value).apply();
    }
}
