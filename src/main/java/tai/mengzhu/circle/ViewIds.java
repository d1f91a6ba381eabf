/*
 * Plain constants, one field per view id of the app's R.id. Code can name views through this class
 * instead of R directly. Each field only copies the R value, so renaming or removing an id in a
 * layout means changing or removing the matching line here. Otherwise this class no longer
 * compiles.
 */
package tai.mengzhu.circle;

import com.hzhs.uou.ixuad.R;

// view ids by the names the activities look them up with
public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int btn_add_txt = R.id.btn_add_txt;
    public static final int cl_jigsaw = R.id.cl_jigsaw;
    public static final int color_list = R.id.color_list;
    public static final int color_picker = R.id.color_picker;
    public static final int degree_seek_bar = R.id.degree_seek_bar;
    public static final int emptyView = R.id.emptyView;
    public static final int extraAdContainer = R.id.extraAdContainer;
    public static final int fl_picture = R.id.fl_picture;
    public static final int image = R.id.image;
    public static final int imageView = R.id.imageView;
    /**
     * MainActivity finds its wallpaper grid through this id.
     */
    public static final int list = R.id.list;
    public static final int ll_txt = R.id.ll_txt;
    public static final int mosaicTopBar = R.id.mosaicTopBar;
    public static final int mosaicView = R.id.mosaicView;
    public static final int pictureContainer = R.id.pictureContainer;
    public static final int puzzle_view = R.id.puzzle_view;
    /**
     * qtv_puzzle1 through qtv_puzzle7 form one numbered run of seven ids.
     */
    public static final int qtv_puzzle1 = R.id.qtv_puzzle1;
    public static final int qtv_puzzle2 = R.id.qtv_puzzle2;
    public static final int qtv_puzzle3 = R.id.qtv_puzzle3;
    public static final int qtv_puzzle4 = R.id.qtv_puzzle4;
    public static final int qtv_puzzle5 = R.id.qtv_puzzle5;
    public static final int qtv_puzzle6 = R.id.qtv_puzzle6;
    public static final int qtv_puzzle7 = R.id.qtv_puzzle7;
    public static final int recycler_typeface = R.id.recycler_typeface;
    public static final int redoButton = R.id.redoButton;
    public static final int rg_txt = R.id.rg_txt;
    public static final int saveButton = R.id.saveButton;
    public static final int sb_alpha = R.id.sb_alpha;
    public static final int shareButton = R.id.shareButton;
    public static final int sizeSeekBar = R.id.sizeSeekBar;
    public static final int sizeTextView = R.id.sizeTextView;
    public static final int sticker = R.id.sticker;
    /**
     * MainActivity sets its title on the view found by this id.
     */
    public static final int topBar = R.id.topBar;
    public static final int tv_alpha = R.id.tv_alpha;
    public static final int undoButton = R.id.undoButton;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private ViewIds() {
    }
}
