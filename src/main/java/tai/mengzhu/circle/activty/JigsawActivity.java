/*
 * Builds a photo collage screen: it reads a layout type, piece size, theme id and a picture list
 * from the launching Intent, loads each picture with Glide and adds them as pieces of a square
 * puzzle view. Bottom buttons replace, rotate or flip the selected piece, open a seek bar that
 * sets line width or corner radian, or show a background colour panel. Saving runs as a chain: the
 * top-bar button asks for storage permission, shows an ad, and when the ad closes the view is
 * drawn into a bitmap and handed to PsSaveActivity. Views are reached through findViewCached,
 * which memoizes findViewById.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiaopo.flying.puzzle.DegreeSeekBar;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.picker.model.MediaItem;
import app.picker.model.PickConfig;
import app.picker.result.contract.PickerContract;
import app.picker.util.permission.PermissionUtils;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.BitmapHolder;
import tai.mengzhu.circle.view.ColorPickerView;

public final class JigsawActivity extends AdActivity implements View.OnClickListener {

    /**
     * Single shared instance whose start method writes the four extras that initViews reads.
     */
    public static final Companion Companion = new Companion();
    /**
     * Maps a view id to its View. It is created lazily by findViewCached and keyed by boxed ints.
     */
    private HashMap viewCache;
    /**
     * Set in initViews before any picture loads. Its area count is the number loadBitmaps waits
     * for before adding pieces.
     */
    private PuzzleLayout mPuzzleLayout;
    /**
     * Single-picture picker used by the replace button. Its result swaps the bitmap of the
     * selected piece.
     */
    private ActivityResultLauncher<PickConfig> mPickerPicture;
    /**
     * Launched by saveJigsaw. An OK result from the save screen finishes this activity too.
     */
    private ActivityResultLauncher<Intent> mSaveTurn;
    /**
     * Cyan, used both as the first puzzle background and as the middle swatch of the colour list.
     */
    private final int backgroundColor = Color.rgb(0, 255, 255);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("快速拼图");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(v -> finish());
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addRightTextButton("应用", R.id.top_bar_right_image).setOnClickListener(v -> {
            // Asks for write access to external storage. Only the granted path calls showAd, and
            // onAdClosed then leads on to saveJigsaw.
            PermissionUtils.requestPermissions(activity, "", new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionDenied() {
                    // A denial goes to the interface's default behaviour, so no save happens.
                    PermissionUtils.PermissionCallback.DefaultImpls.onPermissionDenied(this);
                }

                @Override
                public void onPermissionOpen() {
                    showAd();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        // Each missing extra reads as -1. The keys match the ones Companion.start writes.
        int type = getIntent().getIntExtra("Type", -1);
        int pieceSize = getIntent().getIntExtra("PieceSize", -1);
        int themeId = getIntent().getIntExtra("ThemeId", -1);
        ArrayList<MediaItem> mPictures = getIntent().getParcelableArrayListExtra("MediaItem");
        // Any missing extra or an empty picture list closes the screen. The return keeps the
        // launchers, layout and listeners below from being set up.
        if (mPictures == null || mPictures.isEmpty() || type == -1 || pieceSize == -1 || themeId == -1) {
            finish();
            return;
        }
        // The picker is configured with single(), so only the first result item is read. Its
        // bitmap replaces the piece the puzzle view is handling.
        ActivityResultLauncher<PickConfig> launcher = registerForActivityResult(new PickerContract(), result -> {
            if (result.isPicked()) {
                Glide.with(JigsawActivity.this).asBitmap()
                        .load(((MediaItem) result.getResultData().get(0)).getPath())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).replace(resource, "");
                            }
                        });
            }
        });
        mPickerPicture = launcher;
        // The layout must be on the view before loadBitmaps calls addPieces, since the piece count
        // is checked against its area count.
        PuzzleLayout layout = PuzzleUtils.getPuzzleLayout(type, pieceSize, themeId);
        mPuzzleLayout = layout;
        PuzzleView puzzle_view = ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view));
        // The loadBitmaps call just after this is posted, so it runs once the view has gone
        // through its pending layout. The seek bar then starts at the current line size with a
        // 0–30 range.
        puzzle_view.setPuzzleLayout(mPuzzleLayout);

        ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).post(() -> loadBitmaps(mPictures));
        ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setCurrentDegrees(((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getLineSize());
        ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setDegreeRange(0, 30);
        ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScroll(int progress) {
                // Negative progress is clamped to 0 before it is used for either setting.
                if (progress < 0) {
                    progress = 0;
                }
                // With the line tool selected, progress sets the line width. Lines, inner and
                // outer, are drawn only above 0, so dragging to 0 hides them rather than drawing
                // zero-width lines.
                if (((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle5)).isSelected()) {
                    boolean state = (progress > 0);
                    ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).setNeedDrawLine(state);
                    ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).setNeedDrawOuterLine(state);

                    ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).setLineSize(progress);
                }
                // With the radian tool selected, progress sets the corner radian. onClick
                // deselects tool 5 whenever tool 6 is chosen and the reverse, so after a click at
                // most one of these two branches acts.
                if (((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle6)).isSelected()) {
                    ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).setPieceRadian(progress);
                }
            }

            @Override
            public void onScrollEnd() {
            }
        });
        // Runs last, once the layout and seek bar are in place.
        initListeners();
    }

    /**
     * Registers the save-result launcher, routes all seven tool buttons to onClick and wires the
     * two colour controls. Both colour controls end by setting the puzzle background.
     */
    private void initListeners() {
        // This launcher is the one saveJigsaw launches, so it must exist before any save.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                finish();
            }
        });
        mSaveTurn = launcher;
        ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle1)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle2)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle3)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle4)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle5)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle6)).setOnClickListener(this);
        ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)).setOnClickListener(this);

        ((ColorPickerView) findViewCached(ViewIds.color_picker)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            // The colour picker rebuilds the colour list as black, the picked colour and white.
            // The background is then taken from the list's current colour, not directly from the
            // picked value.
            @Override
            public void onColorChanged(ColorPickerView siv, int color) {
                ((ColorPickerView) findViewCached(ViewIds.color_list)).setColors(Color.BLACK, color, Color.WHITE);
                ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).setBackgroundColor(((ColorPickerView) findViewCached(ViewIds.color_list)).getColor());
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView siv) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView siv) {
            }
        });

        ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).setBackgroundColor(backgroundColor);

        ((ColorPickerView) findViewCached(ViewIds.color_list)).setColors(Color.BLACK, backgroundColor, Color.WHITE);
        ((ColorPickerView) findViewCached(ViewIds.color_list)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            // Picking a swatch from the list sets the background directly.
            @Override
            public void onColorChanged(ColorPickerView siv, int color) {
                ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView siv) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView siv) {
            }
        });
    }

    /**
     * The capture is posted onto the top bar's message queue, so it runs after the ad-closed
     * callback returns rather than inside it.
     */
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).post(this::saveJigsaw);
    }


    // Pieces are added once every picture has either loaded or failed
    private void loadBitmaps(ArrayList<MediaItem> mPictures) {
        // The loading indicator stays up until the pieces are added.
        showLoading("正在加载图片...");

        // This list is shared by every target. Items go in by completion order, not by their order
        // in mPictures. Pieces are added only when its size equals the layout's area count. For
        // example, with 4 areas and 4 pictures, the fourth callback to finish, whether it succeeds
        // or fails, adds all four.
        final List<Bitmap> bitmaps = new ArrayList<>();
        for (MediaItem item : mPictures) {
            RequestBuilder<Bitmap> builder = Glide.with(JigsawActivity.this).asBitmap();
            builder.load(item.getPath());
            builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load adds the error image instead, so the count still reaches the
                    // area count.
                    bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_picture_error));
                    if (bitmaps.size() == mPuzzleLayout.getAreaCount()) {
                        hideLoading();

                        ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).addPieces(bitmaps);

                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmaps.add(resource);
                    // Same completion check as the failure path, so either path can be the one
                    // that finishes loading.
                    if (bitmaps.size() == mPuzzleLayout.getAreaCount()) {
                        hideLoading();
                        ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view))
                                .addPieces(bitmaps);
                    }
                }
            });
        }
    }

    /**
     * Clears the selected piece and redraws so the selection outline is not captured. It then
     * draws the view into an ARGB_8888 bitmap the size of the view.
     */
    private void saveJigsaw() {
        ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).clearHandling();
        ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).invalidate();
        // Width and height come from the view as laid out at call time.
        Bitmap bitmap = Bitmap.createBitmap(((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getWidth(), ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).draw(canvas);
        // The bitmap is passed to the save screen through this static holder rather than through
        // the Intent.
        BitmapHolder.tempBitmap3 = bitmap;
        mSaveTurn.launch(new Intent(this, PsSaveActivity.class));
    }

    /**
     * Returns the cached view when one is present. Otherwise it looks the id up and stores the
     * result. A null lookup is stored too, but it reads back as null, so that id is looked up
     * again on the next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Buttons 1–4 act only when a piece is selected and show a tip otherwise. Buttons 5 and 6
     * toggle the seek bar for line size or radian, and button 7 toggles the colour panel. The
     * three panel buttons clear each other's state.
     */
    @Override
    public void onClick(View v) {
        if (v == (QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle1)) {
            if (((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getHandlingPiece() != null) {
                // Single selection, matching the picker callback that reads only the first result.
                PickConfig config = new PickConfig();
                config.single();
                mPickerPicture.launch(config);
            } else {
                showTip((QMUITopBarLayout) findViewCached(ViewIds.topBar), "请先选中要替换的图片");
            }
        } else if (v == (QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle2)) {
            if (((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).rotate(90.0f);
            } else {
                showTip((QMUITopBarLayout) findViewCached(ViewIds.topBar), "请先选中要旋转的图片");
            }
        } else if (v == (QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle3)) {
            if (((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).flipHorizontally();
            } else {
                showTip((QMUITopBarLayout) findViewCached(ViewIds.topBar), "请先选中要镜像的图片");
            }
        } else if (v == (QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle4)) {
            if (((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).flipVertically();
            } else {
                showTip((QMUITopBarLayout) findViewCached(ViewIds.topBar), "请先选中要翻转的图片");
            }
        } else if (v == (QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle5)) {
            ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle6)).setSelected(false);
            // Opening the line tool closes the colour panel and deselects its button.
            if (((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)).isSelected()) {
                ((ConstraintLayout) findViewCached(ViewIds.cl_jigsaw)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)).setSelected(false);
            }
            // A second tap while this tool is open hides the seek bar (INVISIBLE, keeping its
            // space) and deselects it. Otherwise the seek bar shows the current line size with a
            // 0–30 range.
            if (((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle5)).isSelected() && ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setVisibility(View.INVISIBLE);
                ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle5)).setSelected(false);
                return;
            }
            ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setVisibility(View.VISIBLE);
            ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setCurrentDegrees(((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getLineSize());
            ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setDegreeRange(0, 30);
            ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle5)).setSelected(true);
        } else if (v == (QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle6)) {
            ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle5)).setSelected(false);
            if (((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)).isSelected()) {
                ((ConstraintLayout) findViewCached(ViewIds.cl_jigsaw)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)).setSelected(false);
            }
            // Same toggle for the radian tool, with a 0–100 range. The view's radian is cast to
            // int to seed the seek bar.
            if (((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle6)).isSelected() && ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setVisibility(View.INVISIBLE);
                ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle6)).setSelected(false);
                return;
            }
            ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setCurrentDegrees((int) ((SquarePuzzleView) findViewCached(ViewIds.puzzle_view)).getPieceRadian());
            ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setVisibility(View.VISIBLE);
            ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setDegreeRange(0, 100);
            ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle6)).setSelected(true);
        } else if (v == (QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)) {
            // Opening or closing the colour panel removes the seek bar entirely (GONE) and
            // deselects both seek bar tools. The panel's visibility then follows the new selected
            // state.
            if (((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                ((DegreeSeekBar) findViewCached(ViewIds.degree_seek_bar)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle5)).setSelected(false);
                ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle6)).setSelected(false);
            }
            ((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)).setSelected(!((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)).isSelected());
            ((ConstraintLayout) findViewCached(ViewIds.cl_jigsaw)).setVisibility(((QMUIAlphaTextView) findViewCached(ViewIds.qtv_puzzle7)).isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    public static final class Companion {
        private Companion() {

        }

        /**
         * A null context is ignored. The extra keys match those read in initViews.
         */
        public static void start(Context context, int type, int pieceSize, int themeId, ArrayList<MediaItem> model) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, JigsawActivity.class, new Pair[]{TuplesKt.to("Type", type),
                        TuplesKt.to("PieceSize", pieceSize),
                        TuplesKt.to("ThemeId", themeId),
                        TuplesKt.to("MediaItem", model)});
            }
        }
    }
}
