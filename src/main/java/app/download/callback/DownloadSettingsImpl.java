/*
 * DownloadSettings with fixed answers: enabled, auto-install, Wi-Fi only and forced retry are
 * true, every other flag is false, numbers are 0 and objects are null. Each setter discards its
 * argument, so no call can change what the getters report.
 */
package app.download.callback;

import org.json.JSONObject;

@Deprecated
public class DownloadSettingsImpl implements DownloadSettings {
    public DownloadSettingsImpl() {
    }

    @Override
    public JSONObject getConfigJson() {
        return null;
    }

    @Override
    public boolean isLegacyEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isNotificationShown() {
        return false;
    }

    @Override
    public Object getCustomData() {
        return null;
    }

    @Override
    public boolean isAutoInstall() {
        return true;
    }

    @Override
    public boolean isResumeSupported() {
        return false;
    }

    @Override
    public boolean isWifiOnly() {
        // Paired with isAllowMobile returning false.
        return true;
    }

    @Override
    public boolean isSilentMode() {
        return false;
    }

    @Override
    public boolean isForceRetry() {
        return true;
    }

    @Override
    public boolean isAllowMobile() {
        return false;
    }

    /**
     * Stays 0 even after setMaxRetries, which stores nothing.
     */
    @Override
    public int getMaxRetries() {
        return 0;
    }

    @Override
    public void setMaxRetries(int maxRetries) {
    }

    @Override
    public void setAutoRetry(boolean autoRetry) {
    }

    @Override
    public Object getCustomConfig() {
        return null;
    }

    @Override
    public int getTimeout() {
        return 0;
    }

    @Override
    public int getBufferSize() {
        // Stays 0, because setBufferSize leaves it unchanged.
        return 0;
    }

    @Override
    public void setBufferSize(int bufferSize) {
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
