/*
 * Starts MainActivity under Robolectric and checks that its list, found by ViewIds.list, shows
 * exactly six wallpaper items.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTheWallpapersOfTheBundledDatabase() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.list);
        // The count is exact, so any change to the number of bundled items means changing this
        // number too.
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
