package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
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
    private ActivityResultLauncher<PickConfig> pickPicture;
    private int pickingFor;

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

        pickPicture = registerForActivityResult(new PickerContract(), result -> {
            if (result.isPicked()) {
                openTool(result.getResultData().get(0).getPath());
            }
        });
        findViewById(R.id.btn_local).setOnClickListener(v -> startActivity(new Intent(this, LocalImageActivity.class)));
        findViewById(R.id.btn_jigsaw).setOnClickListener(v -> startActivity(new Intent(this, JigsawModelActivity.class)));
        findViewById(R.id.btn_mosaic).setOnClickListener(this::pickPictureFor);
        findViewById(R.id.btn_txt).setOnClickListener(this::pickPictureFor);
        findViewById(R.id.btn_matting).setOnClickListener(this::pickPictureFor);
    }

    private void pickPictureFor(View tool) {
        pickingFor = tool.getId();
        PickConfig config = new PickConfig();
        config.single();
        pickPicture.launch(config);
    }

    private void openTool(String path) {
        if (pickingFor == R.id.btn_mosaic) {
            PsMosaicActivity.companion.startActivity(this, path);
        } else if (pickingFor == R.id.btn_txt) {
            PsTxtActivity.Companion.start(this, path);
        } else {
            BitmapHolder.tempBitmap1 = BitmapFactory.decodeFile(path);
            startActivity(new Intent(this, MattingActivity.class).putExtra("Type", 0));
        }
    }
}
