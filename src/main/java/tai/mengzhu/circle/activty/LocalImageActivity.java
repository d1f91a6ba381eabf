/*
 * Shows the device's images in a three-column grid and opens a full-screen preview when one is
 * tapped. initViews wires the top bar, grid and adapter first, then either loads images at once
 * or, when neither storage permission is granted, shows an empty view whose button leads through a
 * confirm dialog to a permission request that loads on success. loadImages hands a callback to
 * MediaUtils.loadImages, and that callback replaces the adapter's list, so the adapter must exist
 * before any load starts. findCachedView memoizes findViewById lookups in a lazily created map.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import e.a.a.ImagePreview;
import f.f.a.XXPermissions;
import app.picker.model.MediaItem;
import app.picker.util.MediaUtils;
import app.picker.util.permission.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.LocalImageAdapter;
import tai.mengzhu.circle.decoration.GridSpacingItemDecoration;

public final class LocalImageActivity extends AdActivity {
    private LocalImageAdapter adapter;
    private HashMap viewCache;

    private final void loadImages() {
        ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).hide();
        // Wraps the result handler as a Kotlin Function1 so MediaUtils.loadImages can call it;
        // super(1) gives the lambda's arity of one argument, and invoke forwards the list and
        // returns Unit.INSTANCE as Kotlin's empty result.
        final class ImagesCallback extends Lambda<Unit> implements Function1<ArrayList<MediaItem>, Unit> {
            ImagesCallback() {
                super(1);
            }

            public final void onImagesLoaded(ArrayList<MediaItem> it) {
                LocalImageActivity.this.hideLoading();
                // setList replaces the whole grid content with the loaded list; this relies on
                // initViews having assigned the adapter before loadImages was reached.
                LocalImageActivity.this.adapter.setList(it);
            }

            @Override
            public Unit invoke(final ArrayList<MediaItem> value) {
                onImagesLoaded(value);
                return Unit.INSTANCE;
            }
        }
        MediaUtils.loadImages(this.activity, new ImagesCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_image;
    }

    @Override
    protected void initViews() {
        int topBarId = ViewIds.topBar;
        ((QMUITopBarLayout) findCachedView(topBarId)).setTitle("我的图片");
        ((QMUITopBarLayout) findCachedView(topBarId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LocalImageActivity.this.finish();
            }
        });
        int listId = ViewIds.list;
        RecyclerView list = (RecyclerView) findCachedView(listId);
        // Three columns here must match the span count of 3 given to the decoration; the two
        // spacings are converted from dp, so on a screen of density 2 they become 38 px and 24 px.
        list.setLayoutManager(new GridLayoutManager(this.activity, 3));
        ((RecyclerView) findCachedView(listId)).addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(this.context, 19), QMUIDisplayHelper.dp2px(this.context, 12)));
        LocalImageAdapter localImageAdapter = new LocalImageAdapter();
        this.adapter = localImageAdapter;
        RecyclerView list2 = (RecyclerView) findCachedView(listId);
        list2.setAdapter(localImageAdapter);
        BaseQuickAdapter baseAdapter = this.adapter;
        baseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Previews only the tapped item's path, closing on tap and without a page
                // indicator; showAd is called after the preview has been started.
                ImagePreview builder = ImagePreview.getInstance();
                builder.setContext(LocalImageActivity.this.activity);
                builder.setImage(LocalImageActivity.this.adapter.getItem(position).getPath());
                builder.setCloseOnTap(true);
                builder.setShowIndicator(false);
                builder.start();
                LocalImageActivity.this.showAd();
            }
        });
        // Without storage permission the empty view offers to request it before loading
        if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") && !XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).show(false, "未授予访问存储权限，无法访问本地图片", "", "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(LocalImageActivity.this.context);
                    builder.setMessage("是否去请求授权");
                    builder.addAction("取消", DismissDialogListener.instance);
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // Only WRITE_EXTERNAL_STORAGE is requested here. On denial nothing
                            // runs, so the empty view and its button stay for another try.
                            PermissionUtils.requestPermissions(LocalImageActivity.this.activity, "需要存储权限，用于图片、音视频的获取和保存，实现功能", new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onPermissionDenied() {
                                }

                                @Override
                                public void onPermissionOpen() {
                                    ((QMUIEmptyView) LocalImageActivity.this.findCachedView(ViewIds.emptyView)).show(true, "正在加载...", null, null, null);
                                    LocalImageActivity.this.loadImages();
                                }
                            }, "android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    });
                    builder.show();
                }
            });
        } else {
            loadImages();
        }
        // Ad containers are loaded in both branches, whether images load now or wait for
        // permission.
        loadAdViews((FrameLayout) findCachedView(ViewIds.adContainer), (FrameLayout) findCachedView(ViewIds.extraAdContainer));
    }

    /**
     * On the first call for an id, findViewById runs and its result is stored; later calls return
     * the stored view. A null result is stored too, but it reads back as null, so that lookup
     * repeats on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
