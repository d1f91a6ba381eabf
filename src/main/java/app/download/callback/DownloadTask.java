/*
 * View of one download task: source and backup URLs, headers, target path and file name, byte
 * counters, notification texts and state flags, plus pause, resume and cancel controls. Callers
 * read progress through getCurrentBytes and getTotalBytes, and read state through isRunning,
 * isPending and isCompleted.
 */
package app.download.callback;

import com.ss.android.socialbase.downloader.qv.bz;

import app.download.model.DownloadHeaders;
import app.download.model.DownloadMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface DownloadTask {
    boolean isSilent();

    boolean isRunning();

    List<String> getBackupUrls();

    int getMaxRetryCount();

    String getSavePath();

    String getUrl();

    Map<String, String> getHttpHeaders();

    int getBufferSize();

    boolean isBackground();

    boolean isCompleted();

    String getMimeType();

    String getFileDirectory();

    String getFileName();

    String getNotificationTitle();

    String getPackageName();

    boolean isResumable();

    boolean isInstalled();

    bz getStatusInfo();

    String getTag();

    int getPriority();

    boolean isForceDownload();

    /**
     * Along with pause and resume, one of the only three methods here that return void.
     */
    void cancel();

    JSONObject getExtraJson();

    String getCategory();

    boolean isWifiOnly();

    String getNotificationText();

    boolean isAllowResume();

    String getFilePath();

    long getTotalBytes();

    DownloadMessage getMessage();

    List<String> getAllowedTypes();

    boolean isPending();

    void pause();

    void resume();

    long getCurrentBytes();

    String getVersionName();

    String getTitle();

    /**
     * Returns a DownloadTask, so a tag can be set inline within a call chain.
     */
    DownloadTask withTag(String tag);

    boolean isInterceptable();

    long getCreateTime();

    JSONObject getResponseJson();

    int getSegmentCount();

    DownloadHeaders getDownloadHeaders();
}
