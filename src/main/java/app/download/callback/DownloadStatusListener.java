/*
 * Lifecycle callbacks for a download: the active, paused, failed, finished and installed events
 * pass a DownloadInfo snapshot, while start hands over the task and its settings.
 */
package app.download.callback;

import app.download.model.DownloadInfo;

public interface DownloadStatusListener {
    void onDownloadActive(DownloadInfo info, int status);

    void onDownloadFailed(DownloadInfo info);

    void onDownloadFinished(DownloadInfo info);

    void onDownloadPaused(DownloadInfo info, int status);

    void onDownloadStart(DownloadTask info, DownloadSettings settings);

    void onInstalled(DownloadInfo info);

    /**
     * Takes no argument, unlike every other callback here.
     */
    void onDownloadCancelled();
}
