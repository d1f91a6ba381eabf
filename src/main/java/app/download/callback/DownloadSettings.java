/*
 * Contract for per-download settings: network restrictions, retry, install and notification
 * behaviour, buffer size and timeout, plus opaque custom data. Getters report each option, and
 * setters let callers adjust the retry count, auto-retry, buffer size and debug mode.
 */
package app.download.callback;

import org.json.JSONObject;

public interface DownloadSettings {
    JSONObject getConfigJson();

    @Deprecated
    boolean isLegacyEnabled();

    boolean isEnabled();

    boolean isNotificationShown();

    Object getCustomData();

    boolean isAutoInstall();

    boolean isResumeSupported();

    boolean isWifiOnly();

    boolean isSilentMode();

    boolean isForceRetry();

    boolean isAllowMobile();

    int getMaxRetries();

    void setMaxRetries(int maxRetries);

    void setAutoRetry(boolean autoRetry);

    Object getCustomConfig();

    int getTimeout();

    int getBufferSize();

    void setBufferSize(int bufferSize);

    void setDebug(boolean debug);

    @Deprecated
    int getPriority();
}
