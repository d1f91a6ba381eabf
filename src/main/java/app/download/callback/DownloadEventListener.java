/*
 * Marker interface that adds nothing to DownloadStatusListener, so both receive identical
 * callbacks.
 */
package app.download.callback;

public interface DownloadEventListener extends DownloadStatusListener {
}
