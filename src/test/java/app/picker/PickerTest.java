/*
 * Robolectric tests that drive MediaPickerActivity over the fake media store from TestSupport,
 * with native graphics so the picture files really decode. The first test follows the launcher's
 * mosaic button into the picker and back while the launcher is recreated in between. It expects
 * the result to start PsMosaicActivity with the picked path in the "Picture" extra. The second
 * test opens the picker through PickerContract with a maximum of two, taps three pictures, and
 * expects a refusal toast and a result that holds only two items.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.clickText;
import static tai.mengzhu.circle.TestSupport.grant;
import static tai.mengzhu.circle.TestSupport.pictureFile;
import static tai.mengzhu.circle.TestSupport.registerPictures;
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.picker.model.PickConfig;
import app.picker.result.contract.PickerContract;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.PsMosaicActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    /**
     * Grants the read permission before the activity is created, then waits because the list fills
     * from work on other threads.
     */
    private static RecyclerView openPicker(Intent intent) {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.qpk_list);
        // Both conditions are needed: items in the adapter, and laid-out children, because tap
        // looks up bound view holders by position.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /**
     * Clicks the selection image inside the cell, which is what adds the item to the picked set.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_media_select_image).performClick();
    }

    @Test
    public void launcherPicksOnePictureOfTheMediaStoreForATool() throws Exception {
        String path = pictureFile("one.png", 40, 30);
        registerPictures(path);
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        launcher.get().findViewById(com.hzhs.uou.ixuad.R.id.btn_mosaic).performClick();
        // The started intent and its request code are captured here, so the result can be routed
        // to the recreated launcher later.
        ShadowActivity.IntentForResult asked = shadowOf(launcher.get()).getNextStartedActivityForResult();
        Intent pickerIntent = asked.intent;
        // the phone turns while the picker is open: the launcher behind it is recreated
        MainActivity main = launcher.recreate().get();

        // The picker is built from the launcher's own intent, so it uses whatever config the
        // mosaic button passed.
        RecyclerView list = openPicker(pickerIntent);
        // Exactly one picture was registered, so the list must hold exactly one item.
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list, 0);
        MediaPickerActivity picker = (MediaPickerActivity) list.getContext();
        // Finishes the pick through the button labelled 完成, which must set the result and finish
        // the picker.
        clickText(picker.getWindow().getDecorView(), "完成");
        assertTrue(picker.isFinishing());

        // The result goes to the recreated instance with the original request code, which checks
        // that the launcher still handles it after recreation.
        shadowOf(main).callOnActivityResult(asked.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent tool = shadowOf(main).getNextStartedActivity();
        assertEquals(PsMosaicActivity.class.getName(), tool.getComponent().getClassName());
        // The tool gets the file path of the picked picture, unchanged.
        assertEquals(path, tool.getStringExtra("Picture"));
    }

    @Test
    public void pickerRefusesOneMoreThanTheConfigAllows() throws Exception {
        registerPictures(pictureFile("a.png", 8, 8), pictureFile("b.png", 8, 8), pictureFile("c.png", 8, 8));
        PickConfig config = new PickConfig();
        // The limit is two, while three pictures are registered, so the third tap goes past it.
        config.setMaxCount(2);
        RecyclerView list = openPicker(new PickerContract().createIntent(RuntimeEnvironment.getApplication(), config));
        tap(list, 0);
        tap(list, 1);
        tap(list, 2);
        // The toast text includes the configured count of 2.
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());

        MediaPickerActivity picker = (MediaPickerActivity) list.getContext();
        clickText(picker.getWindow().getDecorView(), "完成");
        PickerContract.PickerResult result = new PickerContract().parseResult(shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(result.isPicked());
        // The refused third tap leaves the picked set at two, and the result still reports a pick.
        assertEquals(2, result.getResultData().size());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
