/*
 * Shows the bitmap held in BitmapHolder.tempBitmap3 and lets the user save it as a record or share
 * it. While no file has been written, either button asks for storage permission, stores which
 * button was pressed in clickedView, and shows an ad. When the ad closes, saveImage writes a PNG
 * on a worker thread and then, on the UI thread, records and finishes or shares, depending on
 * clickedView. Once imagePath is set, later presses skip the permission and the ad and use the
 * stored path. Views are found by id once and kept in viewCache.
 */
package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.picker.util.permission.PermissionUtils;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.RecordModel;
import tai.mengzhu.circle.util.BitmapHolder;
import tai.mengzhu.circle.util.BitmapUtils;
import tai.mengzhu.circle.util.ShareUtils;

public final class PsSaveActivity extends AdActivity {
    /**
     * Path of the written PNG; null until a save succeeds. A non-empty value makes both buttons
     * act at once, without permission or ad.
     */
    private String imagePath;
    /**
     * Button that started the permission and ad chain. saveImage reads it to pick record or share,
     * then sets it back to null.
     */
    private View clickedView;
    /**
     * Map from view id to View, created on first lookup.
     */
    private HashMap viewCache;

    /**
     * Static accessors through which the anonymous listeners and runnables below reach this
     * activity's private state and methods.
     */
    public static final BaseActivity accessActivity(PsSaveActivity activity) {
        return activity.activity;
    }

    public static final View accessClickedView(PsSaveActivity activity) {
        return activity.clickedView;
    }

    public static final String accessImagePath(PsSaveActivity activity) {
        return activity.imagePath;
    }

    public static final void accessHideLoading(PsSaveActivity activity) {
        activity.hideLoading();
    }

    public static final void accessSaveImage(PsSaveActivity activity) {
        activity.saveImage();
    }

    public static final void accessSetClickedView(PsSaveActivity activity, View clickedView) {
        activity.clickedView = clickedView;
    }

    public static final void accessSetImagePath(PsSaveActivity activity, String imagePath) {
        activity.imagePath = imagePath;
    }

    public static final void accessShowAd(PsSaveActivity activity) {
        activity.showAd();
    }

    // saves the bitmap on a background thread, then records it or shares it depending on the clicked button
    private final void saveImage() {
        showLoading("");
        // Starts a non-daemon, unnamed thread immediately; priority -1 keeps the default priority.
        // This keeps PNG encoding off the UI thread.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            PsSaveActivity activity = PsSaveActivity.this;
            // A null return is treated below as a failed save.
            PsSaveActivity.accessSetImagePath(activity, BitmapUtils.savePngToDefaultDir(activity, BitmapHolder.tempBitmap3));
            // Toasts, view lookups and finishing must run on the main thread, so the result is
            // handled there.
            PsSaveActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    PsSaveActivity.accessHideLoading(PsSaveActivity.this);
                    // No path shows a failure toast. A clickedView equal to the cached save button
                    // records and finishes. Any other value, including null, leads to sharing.
                    if (PsSaveActivity.accessImagePath(PsSaveActivity.this) == null) {
                        Toast.makeText(PsSaveActivity.accessActivity(PsSaveActivity.this), "保存失败", Toast.LENGTH_SHORT).show();
                    } else if (Intrinsics.areEqual(PsSaveActivity.accessClickedView(PsSaveActivity.this),
                            PsSaveActivity.this.findCachedViewById(ViewIds.saveButton))) {
                        PsSaveActivity.this.recordAndFinish();
                    } else {
                        PsSaveActivity activity = PsSaveActivity.this;
                        ShareUtils.shareImage(activity, PsSaveActivity.accessImagePath(activity));
                    }
                    // Runs after every attempt, whether it failed, recorded or shared, so the next
                    // chain starts with no button chosen.
                    PsSaveActivity.accessSetClickedView(PsSaveActivity.this, null);
                }
            });
            return Unit.INSTANCE;
        });
    }

    // records the saved picture, confirms it and finishes OK
    private void recordAndFinish() {
        // Only the image path is set on the record. Both callers reach this only after imagePath
        // is known to be non-null or non-empty.
        RecordModel model = new RecordModel();
        model.setImg(PsSaveActivity.accessImagePath(PsSaveActivity.this));
        model.save();
        Toast.makeText(PsSaveActivity.accessActivity(PsSaveActivity.this), "保存成功", Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the calling screen that the image was stored before this screen closes.
        PsSaveActivity.this.setResult(Activity.RESULT_OK);
        PsSaveActivity.this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_save;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).setTitle("保存");
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsSaveActivity.this.finish();
            }
        });
        // With no bitmap to show, the screen closes at once and neither button gets a listener.
        if (BitmapHolder.tempBitmap3 == null) {
            finish();
            return;
        }
        ((ImageView) findCachedViewById(ViewIds.imageView)).setImageBitmap(BitmapHolder.tempBitmap3);
        findCachedViewById(ViewIds.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An empty path means nothing has been written yet, so the full permission, ad and
                // save chain runs. Otherwise the existing file is simply recorded.
                CharSequence sequence = PsSaveActivity.accessImagePath(PsSaveActivity.this);
                if (sequence == null || sequence.length() == 0) {
                    BaseActivity baseActivity = PsSaveActivity.accessActivity(PsSaveActivity.this);
                    // asks for the storage permission; once granted, remembers the button and shows an ad
                    PermissionUtils.requestPermissions(baseActivity, "保存图片", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionDenied() {
                            // Denial falls back to the interface's default handling. clickedView
                            // stays unset and no ad is shown.
                            PermissionUtils.PermissionCallback.DefaultImpls.onPermissionDenied(this);
                        }

                        @Override
                        public void onPermissionOpen() {
                            PsSaveActivity activity = PsSaveActivity.this;
                            // The button must be stored before the ad is shown, because onAdClosed
                            // leads to saveImage, which reads it to choose the branch.
                            PsSaveActivity.accessSetClickedView(activity, activity.findCachedViewById(ViewIds.saveButton));
                            PsSaveActivity.accessShowAd(PsSaveActivity.this);
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    PsSaveActivity.this.recordAndFinish();
                }
            }
        });
        findCachedViewById(ViewIds.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same check as the save button. An existing file is shared directly and not
                // written again.
                CharSequence sequence = PsSaveActivity.accessImagePath(PsSaveActivity.this);
                if (sequence == null || sequence.length() == 0) {
                    BaseActivity baseActivity = PsSaveActivity.accessActivity(PsSaveActivity.this);
                    // asks for the storage permission; once granted, remembers the button and shows an ad
                    PermissionUtils.requestPermissions(baseActivity, "分享图片", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionDenied() {
                            PermissionUtils.PermissionCallback.DefaultImpls.onPermissionDenied(this);
                        }

                        @Override
                        public void onPermissionOpen() {
                            PsSaveActivity activity = PsSaveActivity.this;
                            // Stores the share button so that, after the ad, saveImage takes the
                            // sharing branch.
                            PsSaveActivity.accessSetClickedView(activity, activity.findCachedViewById(ViewIds.shareButton));
                            PsSaveActivity.accessShowAd(PsSaveActivity.this);
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    PsSaveActivity activity = PsSaveActivity.this;
                    ShareUtils.shareImage(activity, PsSaveActivity.accessImagePath(activity));
                }
            }
        });
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting to the top bar's queue runs saveImage after the ad callback returns, not inside
        // it.
        findCachedViewById(ViewIds.topBar).post(new Runnable() {
            @Override
            public final void run() {
                PsSaveActivity.accessSaveImage(PsSaveActivity.this);
            }
        });
    }

    /**
     * A missing id stores null, but get then returns null, so that id is looked up again on each
     * call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
