/*
 * Application subclass that stores itself in a static field for code without a Context, and sets
 * up the HTTP config at start.
 */
package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import tai.mengzhu.circle.util.RxHttpConfig;

public class App extends Application {

    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line has run. It is set before RxHttpConfig.init,
        // so anything called from there already sees it.
        context = this;
        RxHttpConfig.init(this);
    }

    // folder where downloaded and edited pictures are saved
    public String getSavePath() {
        // An app-specific folder of the Pictures type. Such folders need no storage permission,
        // and mkdirs does nothing if the folder already exists.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
