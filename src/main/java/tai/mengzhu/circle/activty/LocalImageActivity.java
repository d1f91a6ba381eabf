package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import f.d.a.c.a.d.d_2;
import f.f.a.h0;
import f.g.a.p.e_2;
import app.picker.model.b;

import h.q;
import h.x.c.l;
import h.x.d.k;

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
        ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).H();
        final class ImagesCallback extends k implements l<ArrayList<b>, q> {
            ImagesCallback() {
                super(1);
            }

            public final void onImagesLoaded(ArrayList<b> it) {
                LocalImageActivity.this.hideLoading();
                LocalImageActivity.this.adapter.q0(it);
            }

            @Override
            public Object invoke(final Object value) {
                onImagesLoaded((ArrayList) value);
                return q.a;
            }
        }
        f.h.a.j.a.o(this.activity, new ImagesCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_image;
    }

    @Override
    protected void initViews() {
        int topBarId = ViewIds.topBar;
        ((QMUITopBarLayout) findCachedView(topBarId)).w("我的图片");
        ((QMUITopBarLayout) findCachedView(topBarId)).i().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LocalImageActivity.this.finish();
            }
        });
        int listId = ViewIds.list;
        RecyclerView list = (RecyclerView) findCachedView(listId);
        list.setLayoutManager(new GridLayoutManager(this.activity, 3));
        ((RecyclerView) findCachedView(listId)).k(new GridSpacingItemDecoration(3, e_2.a(this.context, 19), e_2.a(this.context, 12)));
        LocalImageAdapter localImageAdapter = new LocalImageAdapter();
        this.adapter = localImageAdapter;
        RecyclerView list2 = (RecyclerView) findCachedView(listId);
        list2.setAdapter(localImageAdapter);
        f.d.a.c.a.a baseAdapter = this.adapter;
        baseAdapter.u0(new d_2() {
            @Override
            public final void a(f.d.a.c.a.a<?, ?> adapter, View view, int position) {
                e.a.a.a builder = e.a.a.a.l();
                builder.F(LocalImageActivity.this.activity);
                builder.G(LocalImageActivity.this.adapter.b0(position).j());
                builder.H(true);
                builder.I(false);
                builder.J();
                LocalImageActivity.this.requestNextStep();
            }
        });
        // Without storage permission the empty view offers to request it before loading
        if (!h0.f(this, "android.permission.MANAGE_EXTERNAL_STORAGE") && !h0.f(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).L(false, "未授予访问存储权限，无法访问本地图片", "", "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    com.qmuiteam.qmui.widget.dialog.b.a builder = new com.qmuiteam.qmui.widget.dialog.b.a(LocalImageActivity.this.context);
                    builder.B("是否去请求授权");
                    builder.c("取消", DismissDialogListener.instance);
                    builder.c("确定", new com.qmuiteam.qmui.widget.dialog.c_2.b() {
                        @Override
                        public final void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                            dialog.dismiss();
                            f.h.a.j.b.a.a(LocalImageActivity.this.activity, "需要存储权限，用于图片、音视频的获取和保存，实现功能", new f.h.a.j.b.a.a_2() {
                                @Override
                                public void a() {
                                }

                                @Override
                                public void b() {
                                    ((QMUIEmptyView) LocalImageActivity.this.findCachedView(ViewIds.emptyView)).L(true, "正在加载...", null, null, null);
                                    LocalImageActivity.this.loadImages();
                                }
                            }, "android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    });
                    builder.v();
                }
            });
        } else {
            loadImages();
        }
        loadAdViews((FrameLayout) findCachedView(ViewIds.adContainer), (FrameLayout) findCachedView(ViewIds.extraAdContainer));
    }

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
