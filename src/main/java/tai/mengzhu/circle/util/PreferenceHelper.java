/*
 * Wraps one named private SharedPreferences file for reading and writing ints and booleans,
 * fetching the preferences object afresh on each call.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

  private final Context context;

  private final String prefName;

  public PreferenceHelper(Context context, String str) {
    this.context = context;
    this.prefName = str;
  }

  private SharedPreferences.Editor getEditor() {
    return getPreferences().edit();
  }

  private SharedPreferences getPreferences() {
    return this.context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
  }

  public int getInt2(String str, int i) {
    return getPreferences().getInt(str, i);
  }

  public boolean getBoolean2(String str, boolean z) {
    return getPreferences().getBoolean(str, z);
  }

  public void putInt2(String str, int i) {
    // apply updates memory at once and writes to disk in the background, so a following get sees
    // the new value.
    getEditor().putInt(str, i).apply();
  }

  public void putBoolean2(String str, boolean z) {
    getEditor().putBoolean(str, z).apply();
  }

}
