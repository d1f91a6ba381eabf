package tai.mengzhu.circle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import tai.mengzhu.circle.activty.MainActivity;

// starts the app from its launcher and writes what the screen shows to target/launcher.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The test has no assertions; it fails only if starting the activity or writing the file
     * throws.
     */
    @Test
    public void start() throws Exception {
        // setup runs the activity through create, start and resume. The qualifiers set a 360x640
        // dp screen at 2 pixels per dp, which gives the decor view its size.
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
