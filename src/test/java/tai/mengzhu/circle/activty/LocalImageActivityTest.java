/*
 * Checks the local-picture screen opened from btn_local with one registered 8 by 8 picture. With
 * storage permission the grid shows the picture, and a tap opens a preview dialog. Without it, the
 * empty view's 去授权 button and a confirming dialog lead to a permission request, after which the
 * grid loads.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.clickText;
import static tai.mengzhu.circle.TestSupport.grant;
import static tai.mengzhu.circle.TestSupport.pictureFile;
import static tai.mengzhu.circle.TestSupport.registerPictures;
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.hzhs.uou.ixuad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LocalImageActivityTest {

    private static LocalImageActivity openFromLauncher() throws Exception {
        // The picture is registered before MainActivity is built, so the screen finds exactly the
        // one item that both tests wait for.
        registerPictures(pictureFile("mine.png", 8, 8));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_local).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LocalImageActivity.class, intent).setup().get();
    }

    @Test
    public void withThePermissionTheGridShowsTheMediaStoreAndATapPreviews() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalImageActivity activity = openFromLauncher();
        RecyclerView list = activity.findViewById(ViewIds.list);
        // The grid is polled until its single child is laid out, and only then is that child
        // clicked.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
    }

    @Test
    public void withoutThePermissionTheEmptyViewAsksForItThenLoads() throws Exception {
        LocalImageActivity activity = openFromLauncher();
        RecyclerView list = activity.findViewById(ViewIds.list);
        clickText(activity.getWindow().getDecorView(), "去授权");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // Robolectric shows no system permission dialog. The test therefore reads the recorded
        // request, grants the permission itself and calls onRequestPermissionsResult with the same
        // request code and a granted result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> list.getChildCount() == 1);
    }
}
