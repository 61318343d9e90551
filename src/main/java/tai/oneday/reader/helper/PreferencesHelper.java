/*
 * Reads and writes booleans in a named private SharedPreferences file, looked up from the stored
 * context on every call.
 */
package tai.oneday.reader.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private final Context context;
    private final String prefsName;

    public PreferencesHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }


    /**
     * 获取boolean
     */
    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * 存储boolean
     */
    public void putBoolean(String key ,boolean value){
        // apply writes to disk in the background but updates memory at once, so an immediate
        // getBoolean sees the new value.
        getEditor().putBoolean(key,value).apply();

    }

}
