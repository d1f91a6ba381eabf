/*
 * Robolectric checks of the app's built-in catalogues and small helpers. The first test checks the
 * sticker, mask-shape, sticker-type, frame and light lists for their item counts and for resource
 * ids that really exist. The second checks that each of the 9 tips reads non-empty text from its
 * asset. The third checks FileUtils.shareFile: an existing file opens a chooser, and a missing one
 * shows a toast. The last checks that IconSelectAdapter reports the position of a tapped cell.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.adapter.IconSelectAdapter;
import tai.mengzhu.circle.entity.JiQiaoModel;
import tai.mengzhu.circle.entity.LightModel;
import tai.mengzhu.circle.entity.StickerModel;
import tai.mengzhu.circle.util.AssetReader;
import tai.mengzhu.circle.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class CataloguesTest {

    /**
     * Checks the count first, then each id. getResourceName throws Resources.NotFoundException for
     * an id with no resource, so an id that is wrong but not zero still fails the test.
     */
    private static void assertResources(int count, List<Integer> ids) {
        Resources resources = App.getContext().getResources();
        assertEquals(count, ids.size());
        for (int id : ids) {
            assertNotEquals(0, id);
            resources.getResourceName(id);
        }
    }

    /**
     * Collects two ids per sticker, the plain icon and the checked icon, which is why the expected
     * counts are 2 times the item count.
     */
    private static List<Integer> stickerIds(List<StickerModel> models) {
        List<Integer> ids = new ArrayList<>();
        for (StickerModel model : models) {
            ids.add(model.getIcon());
            ids.add(model.getCheckIcon());
        }
        return ids;
    }

    /**
     * Collects three ids per entry, the icon, checked icon and big icon, so the counts are 3 times
     * the item count.
     */
    private static List<Integer> lightIds(List<LightModel> models) {
        List<Integer> ids = new ArrayList<>();
        for (LightModel model : models) {
            ids.add(model.getIcon());
            ids.add(model.getCheckIcon());
            ids.add(model.getBigIcon());
        }
        return ids;
    }

    @Test
    public void stickerMaskFrameAndLightListsHoldRealResources() {
        // For example, 2 * 39 = 78 ids means the first sticker list must hold exactly 39 entries.
        assertResources(2 * 39, stickerIds(StickerModel.getStickerModel1()));
        assertResources(2 * 37, stickerIds(StickerModel.getStickerModel2()));
        assertResources(2 * 23, stickerIds(StickerModel.getStickerModel3()));
        assertResources(2 * 28, stickerIds(StickerModel.getStickerModel4()));
        assertResources(2 * 6, stickerIds(StickerModel.getMaskShapeModel()));
        assertResources(2 * 4, stickerIds(StickerModel.getStickerTypeModel()));
        assertResources(3 * 24, lightIds(LightModel.getFrameModel()));
        assertResources(3 * 17, lightIds(LightModel.getLightModel()));
    }

    @Test
    public void everyTipReadsItsText() {
        List<JiQiaoModel> tips = JiQiaoModel.getData();
        assertEquals(9, tips.size());
        for (JiQiaoModel tip : tips) {
            // The tip's content is used as the asset name, and it is also the failure message so
            // the failing tip is named.
            assertFalse(tip.content, AssetReader.readAssetText(tip.content).isEmpty());
        }
    }

    @Test
    public void shareFileOffersAnExistingFileAndRefusesAMissingOne() throws Exception {
        File file = new File(App.getContext().getFilesDir(), "table.xlsx");
        // Writes a one-byte file, so the file exists for the first call.
        Files.write(file.toPath(), new byte[]{1});
        FileUtils.shareFile(App.getContext(), file.getPath());
        Intent chooser = shadowOf(App.getContext()).getNextStartedActivity();
        // An existing file leads to a chooser activity rather than a direct share intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // The path of a file that does not exist yields the toast checked below, and not a
        // chooser.
        FileUtils.shareFile(App.getContext(), new File(App.getContext().getFilesDir(), "missing.xlsx").getPath());
        assertEquals("分享文件不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconSelectorReportsTheTappedPosition() {
        List<Integer> tapped = new ArrayList<>();
        // The six mask shapes give 12 ids, so position 2 is in range.
        IconSelectAdapter adapter = new IconSelectAdapter(stickerIds(StickerModel.getMaskShapeModel()));
        adapter.setOnItemClickListener(tapped::add);
        // The holder is created and bound by hand with a plain FrameLayout as parent, so no
        // RecyclerView or layout pass is needed for the click.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(App.getContext()), 0);
        adapter.onBindViewHolder(holder, 2);
        holder.itemView.performClick();
        // The listener must receive the bound position, 2, exactly once.
        assertEquals(List.of(2), tapped);
    }
}
