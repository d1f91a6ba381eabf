/*
 * BaseActivity builds this screen by calling getLayoutId and then initViews during onCreate.
 * initViews fills a three-column grid from BiZhiDatabase, and a tap on a cell opens
 * ImgDetailActivity. It also wires five buttons. Two open an activity directly. The other three
 * first run the picker for a single picture through their own launcher, then pass the picked path
 * on to the mosaic, text or matting tool.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.picker.model.PickConfig;
import app.picker.result.contract.PickerContract;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.adapter.WallpaperAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.util.BiZhiDatabase;
import tai.mengzhu.circle.util.BitmapHolder;

// the launcher: the wallpaper grid and the entries to the tools
public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewById(ViewIds.topBar)).setTitle(getString(R.string.app_name));
        WallpaperAdapter adapter = new WallpaperAdapter(R.layout.item_wallpaper, BiZhiDatabase.getBiZhiModels());
        adapter.setOnItemClickListener((a, view, position) -> ImgDetailActivity.start(this, adapter.getItem(position).img));
        RecyclerView list = findViewById(ViewIds.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);

        // one launcher a tool, so that a pick reaches its tool after the launcher was recreated
        ActivityResultLauncher<PickConfig> mosaic = pickPictureFor(path -> PsMosaicActivity.companion.startActivity(this, path));
        ActivityResultLauncher<PickConfig> txt = pickPictureFor(path -> PsTxtActivity.Companion.start(this, path));
        ActivityResultLauncher<PickConfig> matting = pickPictureFor(path -> {
            // The matting screen gets the picture through the static BitmapHolder.tempBitmap1
            // field, not the intent. Only the Type extra 0 travels in the intent.
            BitmapHolder.tempBitmap1 = BitmapFactory.decodeFile(path);
            startActivity(new Intent(this, MattingActivity.class).putExtra("Type", 0));
        });
        findViewById(R.id.btn_local).setOnClickListener(v -> startActivity(new Intent(this, LocalImageActivity.class)));
        findViewById(R.id.btn_jigsaw).setOnClickListener(v -> startActivity(new Intent(this, JigsawModelActivity.class)));
        findViewById(R.id.btn_mosaic).setOnClickListener(v -> pickOne(mosaic));
        findViewById(R.id.btn_txt).setOnClickListener(v -> pickOne(txt));
        findViewById(R.id.btn_matting).setOnClickListener(v -> pickOne(matting));
    }

    /**
     * Wraps a tool opener in a picker launcher. The opener receives the path of the first picked
     * item.
     */
    private ActivityResultLauncher<PickConfig> pickPictureFor(Consumer<String> openTool) {
        return registerForActivityResult(new PickerContract(), result -> {
            // isPicked is false on cancel or when the list is empty, so get(0) is reached only
            // when at least one item came back.
            if (result.isPicked()) {
                openTool.accept(result.getResultData().get(0).getPath());
            }
        });
    }

    private void pickOne(ActivityResultLauncher<PickConfig> picker) {
        // A fresh config for each launch. single() sets maxCount and minCount to 1.
        PickConfig config = new PickConfig();
        config.single();
        picker.launch(config);
    }
}
