/*
 * Contract for a download's extra metadata: names, links, JSON blobs, flags and a priority level,
 * with setters only for priority and tag.
 */
package app.download.callback;

import org.json.JSONObject;

public interface DownloadExtra {
    Object getExtraData();

    String getAppName();

    JSONObject getExtraJson();

    String getDeepLink();

    int getPriorityLevel();

    JSONObject getHeaderJson();

    String getDisplayName();

    boolean isSecure();

    boolean isSilent();

    String getCategory();

    String getTitle();

    String getVersionName();

    String getSourceUrl();

    String getTag();

    void setPriorityLevel(int priorityLevel);

    void setTag(String tag);

    String getPackageName();
}
