/*
 * Supplies lists of paired image resource ids, a small icon and a second resource, for sticker
 * pickers. Mask shapes and sticker types are rebuilt as new lists on every call from fixed
 * compiled ids. The four numbered sticker sets are instead built once, by looking up resource
 * names at run time, and then kept in static lists. The static getters on the outer class only
 * forward to the single Companion instance, so both entry points return the same cached lists. The
 * numbered sets need App.getContext() to be ready before their first call.
 */
package tai.mengzhu.circle.entity;

import android.content.res.Resources;

import com.hzhs.uou.ixuad.R;

import java.util.ArrayList;
import java.util.Arrays;

import tai.mengzhu.circle.App;

public final class StickerModel {

  public static final Companion Companion = new Companion();

  /**
   * Caches for the four numbered sets; each stays empty until its Companion getter first runs, and
   * after that the same mutable list is handed to every caller, so a change one caller makes is
   * seen by all.
   */
  private static final ArrayList<StickerModel> stickerModel1 = new ArrayList();
  private static final ArrayList<StickerModel> stickerModel2 = new ArrayList();
  private static final ArrayList<StickerModel> stickerModel3 = new ArrayList();
  private static final ArrayList<StickerModel> stickerModel4 = new ArrayList();
  /**
   * Resource id shown in the list; checkIcon is its pair, a mipmap for masks and types but a raw
   * resource for the numbered sets.
   */
  private final int icon;
  private final int checkIcon;

  public StickerModel(int i, int i2) {
    this.icon = i;
    this.checkIcon = i2;
  }

  public static final ArrayList<StickerModel> getMaskShapeModel() {
    return Companion.getMaskShapeModel();
  }

  public static final ArrayList<StickerModel> getStickerModel1() {
    return Companion.getStickerModel1();
  }

  public static final ArrayList<StickerModel> getStickerModel2() {
    return Companion.getStickerModel2();
  }

  public static final ArrayList<StickerModel> getStickerModel3() {
    return Companion.getStickerModel3();
  }

  public static final ArrayList<StickerModel> getStickerModel4() {
    return Companion.getStickerModel4();
  }

  public static final ArrayList<StickerModel> getStickerTypeModel() {
    return Companion.getStickerTypeModel();
  }

  public final int getCheckIcon() {
    return this.checkIcon;
  }

  public final int getIcon() {
    return this.icon;
  }


  public static final class Companion {

    private Companion() {
    }

    /**
     * Builds a fresh six-item list on each call, so a caller may change it without affecting
     * others.
     */
    public final ArrayList<StickerModel> getMaskShapeModel() {
      ArrayList<StickerModel> arrayList = new ArrayList<>();
      arrayList.add(new StickerModel(R.mipmap.ic_mask01, R.mipmap.ic_mask_big01));
      arrayList.add(new StickerModel(R.mipmap.ic_mask02, R.mipmap.ic_mask_big02));
      arrayList.add(new StickerModel(R.mipmap.ic_mask03, R.mipmap.ic_mask_big03));
      arrayList.add(new StickerModel(R.mipmap.ic_mask04, R.mipmap.ic_mask_big04));
      arrayList.add(new StickerModel(R.mipmap.ic_mask05, R.mipmap.ic_mask_big05));
      arrayList.add(new StickerModel(R.mipmap.ic_mask06, R.mipmap.ic_mask_big06));
      return arrayList;
    }


    public final ArrayList<StickerModel> getStickerModel1() {
      // Fills the cache only while it is empty; if a caller clears the returned list, the next
      // call fills it again.
      if (StickerModel.stickerModel1.isEmpty()) {
        // Runs for numbers 1 to 39; %02d pads to two digits, so 7 becomes 07 and 10 stays 10,
        // giving the prefix followed by that number.
        for (int i = 1; i <= 39; i++) {
          Resources resources = App.getContext().getResources();
          // Looks the name up as a mipmap in the app's own package; getIdentifier returns 0 when
          // no such resource exists, and that 0 is stored rather than skipped.
          int identifier = resources
              .getIdentifier(String.format("tzhmxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)),
                  "mipmap",
                  App.getContext().getPackageName());
          Resources resources2 = App.getContext().getResources();
          // The paired id comes from the raw folder, with a different prefix but the same number.
          int identifier2 = resources2.getIdentifier(String.format("tzhmda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "raw", App.getContext().getPackageName());
          stickerModel1.add(new StickerModel(identifier, identifier2));
        }
      }
      return stickerModel1;
    }

    public final ArrayList<StickerModel> getStickerModel2() {
      if (StickerModel.stickerModel2.isEmpty()) {
        // Same pattern as the first set, with 37 entries.
        for (int i = 1; i <= 37; i++) {
          Resources resources = App.getContext().getResources();
          int identifier = resources
              .getIdentifier(String.format("tzwxxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "mipmap", App.getContext().getPackageName());
          Resources resources2 = App.getContext().getResources();
          int identifier2 = resources2.getIdentifier(String.format("tzwxda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "raw", App.getContext().getPackageName());
          stickerModel2.add(new StickerModel(identifier, identifier2));
        }
      }
      return stickerModel2;
    }

    public final ArrayList<StickerModel> getStickerModel3() {
      if (StickerModel.stickerModel3.isEmpty()) {
        // Same pattern, with 23 entries.
        for (int i = 1; i <= 23; i++) {
          Resources resources = App.getContext().getResources();
          int identifier = resources
              .getIdentifier(String.format("tzssxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "mipmap", App.getContext().getPackageName());
          Resources resources2 = App.getContext().getResources();
          int identifier2 = resources2.getIdentifier(String.format("tzssda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "raw", App.getContext().getPackageName());
          stickerModel3.add(new StickerModel(identifier, identifier2));
        }
      }
      return stickerModel3;
    }

    public final ArrayList<StickerModel> getStickerModel4() {
      if (StickerModel.stickerModel4.isEmpty()) {
        // Same pattern, with 28 entries.
        for (int i = 1; i <= 28; i++) {
          Resources resources = App.getContext().getResources();
          int identifier = resources
              .getIdentifier(String.format("tzzxxiao%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "mipmap", App.getContext().getPackageName());
          Resources resources2 = App.getContext().getResources();
          int identifier2 = resources2.getIdentifier(String.format("tzzxda%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), "raw", App.getContext().getPackageName());
          stickerModel4.add(new StickerModel(identifier, identifier2));
        }
      }
      return stickerModel4;
    }

    /**
     * Four fixed pairs, built anew on each call.
     */
    public final ArrayList<StickerModel> getStickerTypeModel() {
      ArrayList<StickerModel> arrayList = new ArrayList<>();
      arrayList.add(new StickerModel(R.mipmap.ic_sticker_type1, R.mipmap.ic_sticker_type1_1));
      arrayList.add(new StickerModel(R.mipmap.ic_sticker_type2, R.mipmap.ic_sticker_type2_1));
      arrayList.add(new StickerModel(R.mipmap.ic_sticker_type3, R.mipmap.ic_sticker_type3_1));
      arrayList.add(new StickerModel(R.mipmap.ic_sticker_type4, R.mipmap.ic_sticker_type4_1));
      return arrayList;
    }
  }

}
