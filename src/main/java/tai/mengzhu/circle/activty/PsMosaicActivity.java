/*
 * Lets the user paint a mosaic over a bitmap that is shared through static BitmapHolder fields.
 * Started with a non-empty "Picture" extra, it loads that source with Glide into
 * BitmapHolder.pictureBitmap; started without one, it edits whatever pictureBitmap already holds,
 * or finishes at once if that is null. fitMosaicView sizes the MosaicView to the picture's aspect
 * ratio inside its container once the layout is measured. The Apply button only calls showAd; the
 * finishing work is in onAdClosed, which sends the result on to PsSaveActivity through tempBitmap3
 * in picture mode, or writes it back to pictureBitmap and returns RESULT_OK otherwise.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.widget.MosaicView;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.BitmapHolder;

public final class PsMosaicActivity extends AdActivity {
    public static final Companion companion = new Companion();
    /**
     * True only when the "Picture" extra is non-null and non-empty; it picks the loading path in
     * initViews and the exit path in onAdClosed.
     */
    private boolean hasPicture;
    private ActivityResultLauncher<Intent> saveLauncher;
    private HashMap viewCache;

    /**
     * Sets hasPicture and must run before the hasPicture check in initViews. The result launcher
     * is registered here because androidx requires registration before the activity is started;
     * registering it from a later callback would throw.
     */
    private final void loadPicture() {
        String string = getIntent().getStringExtra("Picture");
        this.hasPicture = string != null && string.length() != 0;
        if (this.hasPicture) {
            this.saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    // A RESULT_OK from the save screen closes this editor as well; any other
                    // result leaves it open for more edits.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        PsMosaicActivity.this.finish();
                    }
                }
            });
            // Both onLoadFailed and onResourceReady call hideLoading, so the indicator is cleared
            // whether or not the load succeeds.
            showLoading("");
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(string);
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable drawable) {
                    super.onLoadFailed(drawable);
                    PsMosaicActivity.this.hideLoading();
                    PsMosaicActivity psMosaicActivity = PsMosaicActivity.this;
                    psMosaicActivity.showTip((QMUITopBarLayout) psMosaicActivity.findCachedView(ViewIds.mosaicTopBar), "图片错误");
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    PsMosaicActivity.this.hideLoading();
                    // The loaded bitmap goes into the shared holder first, because fitMosaicView
                    // and onAdClosed read it from there.
                    BitmapHolder.pictureBitmap = resource;
                    PsMosaicActivity.this.fitMosaicView();
                }
            });
        }
    }

    // Sizes the mosaic view to the picture's aspect ratio inside the container
    private final void fitMosaicView() {
        ((FrameLayout) findCachedView(ViewIds.pictureContainer)).post(new Runnable() {
            @Override
            public final void run() {
                ViewGroup.LayoutParams params = ((MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).getLayoutParams();
                // width holds the bitmap's width-to-height ratio. A 2000x1000 bitmap gives 2.0; in
                // a 1080x1500 container (ratio 0.72) it is wider, so the view becomes 1080 wide
                // and 540 high. A 1000x2000 bitmap gives 0.5, so the height fills at 1500 and the
                // width becomes 750.
                float width = (float) BitmapHolder.pictureBitmap.getWidth() / BitmapHolder.pictureBitmap.getHeight();
                FrameLayout fl_picture = (FrameLayout) PsMosaicActivity.this.findCachedView(ViewIds.pictureContainer);
                float width2 = fl_picture.getWidth();
                FrameLayout fl_picture2 = (FrameLayout) PsMosaicActivity.this.findCachedView(ViewIds.pictureContainer);
                if (width > width2 / fl_picture2.getHeight()) {
                    FrameLayout fl_picture3 = (FrameLayout) PsMosaicActivity.this.findCachedView(ViewIds.pictureContainer);
                    params.width = fl_picture3.getWidth();
                    FrameLayout fl_picture4 = (FrameLayout) PsMosaicActivity.this.findCachedView(ViewIds.pictureContainer);
                    params.height = (int) (fl_picture4.getWidth() / width);
                } else {
                    FrameLayout fl_picture5 = (FrameLayout) PsMosaicActivity.this.findCachedView(ViewIds.pictureContainer);
                    params.width = (int) (fl_picture5.getHeight() * width);
                    FrameLayout fl_picture6 = (FrameLayout) PsMosaicActivity.this.findCachedView(ViewIds.pictureContainer);
                    params.height = fl_picture6.getHeight();
                }
                MosaicView mosaic = (MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView);
                mosaic.setLayoutParams(params);
                MosaicView mosaic2 = (MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView);
                mosaic2.setImageBitmap(BitmapHolder.pictureBitmap);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_mosaic;
    }

    @Override
    protected void initViews() {
        int topBarId = ViewIds.mosaicTopBar;
        ((QMUITopBarLayout) findCachedView(topBarId)).setTitle("马赛克");
        // Cancel finishes without setting a result, so nothing is written back to BitmapHolder.
        Button cancelButton = ((QMUITopBarLayout) findCachedView(topBarId)).addLeftTextButton("取消", R.id.top_bar_left_image);
        cancelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_ps_cancel, 0, 0, 0);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsMosaicActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(topBarId)).addRightTextButton("应用", R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PsMosaicActivity.this.showAd();
            }
        });
        loadPicture();
        // Without a picture extra, the editor works on the bitmap already in BitmapHolder. If
        // there is none, it finishes and returns before the seek bar and undo/redo listeners are
        // attached. In picture mode, fitMosaicView is instead started from onResourceReady.
        if (!this.hasPicture) {
            if (BitmapHolder.pictureBitmap == null) {
                finish();
                return;
            }
            fitMosaicView();
        }
        ((SeekBar) findCachedView(ViewIds.sizeSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView tv_size = (TextView) PsMosaicActivity.this.findCachedView(ViewIds.sizeTextView);
                // The label shows the progress plus 10, so the smallest size shown is 10; progress
                // 25 displays 35.
                tv_size.setText(String.valueOf(progress + 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MosaicView mosaicView = (MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView);
                SeekBar sb_size = (SeekBar) PsMosaicActivity.this.findCachedView(ViewIds.sizeSeekBar);
                // The size reaches the MosaicView only when the drag ends, with the same offset as
                // the label: progress 25 sets 35.0f.
                mosaicView.setMosaicSize(sb_size.getProgress() + 10.0f);
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.undoButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).undo();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.redoButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).redo();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) findCachedView(ViewIds.mosaicTopBar)).post(new Runnable() {
            @Override
            public final void run() {
                Intent intent;
                // Opened with a picture path: hand the result to the save screen; otherwise return it to the caller
                if (PsMosaicActivity.this.hasPicture) {
                    // tempBitmap3 receives the painted bitmap only when MosaicView reports a
                    // change; otherwise it gets the original pictureBitmap.
                    BitmapHolder.tempBitmap3 = ((MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).isChanged() ? ((MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).getImageBitmap() : BitmapHolder.pictureBitmap;
                    ActivityResultLauncher<Intent> saveLauncher = PsMosaicActivity.this.saveLauncher;
                    // saveLauncher is assigned in loadPicture whenever hasPicture is true, so this
                    // branch has a launcher unless loadPicture did not run.
                    if (saveLauncher != null) {
                        intent = new Intent(PsMosaicActivity.this, PsSaveActivity.class);
                        saveLauncher.launch(intent);
                    }
                } else if (((MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).isChanged()) {
                    BitmapHolder.pictureBitmap = ((MosaicView) PsMosaicActivity.this.findCachedView(ViewIds.mosaicView)).getImageBitmap();
                    PsMosaicActivity.this.setResult(Activity.RESULT_OK);
                    PsMosaicActivity.this.finish();
                } else {
                    // With no change, the editor finishes without setResult, so the caller gets
                    // Android's default cancelled result and pictureBitmap is left as it was.
                    PsMosaicActivity.this.finish();
                }
            }
        });
    }

    /**
     * The same lazy map as in LocalImageActivity: a found view is returned from the map afterward,
     * while a null lookup is stored but repeated on the next call.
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

    /**
     * Entry point for callers: one instance is kept in the static companion field, and the private
     * constructor prevents others.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void startActivity(Context context, String picture) {
            // A null context is ignored silently. The "Picture" key must match the one that
            // loadPicture reads.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PsMosaicActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
            }
        }
    }
}
