/*
 * Fluent setup for a download. Each setter installs one collaborator or value, such as the dialog,
 * install, permission, task and interceptor handlers, settings, listeners, the request and a tag,
 * and it returns the configurator so that calls chain. commit() returns nothing and so ends the
 * chain, which means it comes last.
 */
package app.download.config;

import app.download.model.DownloadRequest;

import com.ss.android.socialbase.appdownloader.e$i;
import com.ss.android.socialbase.appdownloader.e$o;
import com.ss.android.socialbase.downloader.downloader.ei;

import app.download.handler.DefaultSettings;
import app.download.handler.DialogCallback;
import app.download.callback.DownloadSettings;
import app.download.handler.EventCallback;
import app.download.handler.InstallHandler;
import app.download.handler.Interceptor;
import app.download.handler.PermissionHandler;
import app.download.handler.TaskHandler;

public interface DownloadConfigurator {

    /**
     * Takes an ei value and, like every setter here, returns the configurator for chaining.
     */
    DownloadConfigurator setTaskConfig(ei config);

    DownloadConfigurator setDialogCallback(DialogCallback callback);

    DownloadConfigurator setDownloadSettings(DownloadSettings settings);

    DownloadConfigurator setProgressListener(e$o listener);

    DownloadConfigurator setInstallHandler(InstallHandler handler);

    DownloadConfigurator setEventCallback(EventCallback callback);

    DownloadConfigurator setPermissionHandler(PermissionHandler handler);

    DownloadConfigurator setDefaultSettings(DefaultSettings defaults);

    DownloadConfigurator setExtraInfo(DownloadRequest request);

    DownloadConfigurator setNotificationConfig(e$i config);

    DownloadConfigurator setInterceptor(Interceptor interceptor);

    DownloadConfigurator setTaskHandler(TaskHandler handler);

    DownloadConfigurator setTag(String tag);

    void commit();
}
