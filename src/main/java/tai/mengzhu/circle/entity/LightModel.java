/*
 * Builds lists of resource-id triples looked up at run time by name, each holding a small icon,
 * its checked icon and a large resource. The static getters delegate to a single Companion
 * instance. It formats numbered names with %02d and resolves them through App.getContext(), so the
 * application context must exist before either list is requested. Every call rebuilds its list
 * with fresh lookups.
 */
package tai.mengzhu.circle.entity;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;

import tai.mengzhu.circle.App;

public final class LightModel {

    /**
     * This is the only instance, since the Companion constructor is private; callers go through
     * this field or the static wrappers.
     */
    public static final Companion Companion = new Companion();
    private final int icon;
    private final int checkIcon;
    /**
     * Like the other ids, this is 0 when getIdentifier finds no resource of that name, and no
     * error is raised for a missing name.
     */
    private final int bigIcon;

    public LightModel(int icon, int checkIcon, int bigIcon) {
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.bigIcon = bigIcon;
    }

    public static final ArrayList<LightModel> getFrameModel() {
        return Companion.getFrameModel();
    }

    public static final ArrayList<LightModel> getLightModel() {
        return Companion.getLightModel();
    }

    public final int getBigIcon() {
        return bigIcon;
    }

    public final int getCheckIcon() {
        return checkIcon;
    }

    public final int getIcon() {
        return icon;
    }

    /**
     * 伴生类
     */
    public static final class Companion {
        private Companion() {}

        /**
         * Yields 24 items for indices 1 to 25 with 14 skipped, so from 14 on the list position no
         * longer matches the name's number; position 13 holds number 15.
         */
        public final ArrayList<LightModel> getFrameModel() {
            ArrayList<LightModel> arrayList = new ArrayList<>();
            for (int i = 1; i <= 25; i++) {
                if (i != 14) {
                    Resources resources1 = App.getContext().getResources();
                    // %02d pads to two digits: i = 3 gives wxxkxiao03 and i = 25 gives wxxkxiao25.
                    String format = String.format("wxxkxiao%02d",
                            Arrays.copyOf(new Object[]{i}, 1));
                    int identifier = resources1.getIdentifier(format, "mipmap",
                            App.getContext().getPackageName());
                    int identifier2 = App.getContext().getResources().getIdentifier(
                            String.format("xzxkxiao%02d", Arrays.copyOf(new Object[]{i}, 1)),
                            "mipmap", App.getContext().getPackageName());
                    // For this list the large item is looked up as a raw resource, not a mipmap.
                    int identifier3 = App.getContext().getResources().getIdentifier(
                            String.format("xkda%02d", Arrays.copyOf(new Object[]{i}, 1)), "raw",
                            App.getContext().getPackageName());
                    arrayList.add(
                            new LightModel(identifier, identifier2, identifier3));
                }
            }
            return arrayList;
        }

        /**
         * Yields 17 items for numbers 1 to 17, with nothing skipped; list position p holds number
         * p + 1.
         */
        public final ArrayList<LightModel> getLightModel() {
            ArrayList<LightModel> arrayList = new ArrayList<>();
            for (int i = 1; i <= 17; i++) {
                String format = String.format("gsxiao%02d",
                        Arrays.copyOf(new Object[]{(i)}, 1));
                int identifier = App.getContext().getResources().getIdentifier(format, "mipmap",
                        App.getContext().getPackageName());
                // The checked icon reuses the base name with _1 appended, for example gsxiao05_1.
                int identifier2 = App.getContext().getResources().getIdentifier(format + "_1",
                        "mipmap", App.getContext().getPackageName());
                int identifier3 = App.getContext().getResources().getIdentifier(
                        String.format("gsda%02d", Arrays.copyOf(new Object[]{(i)}, 1)),
                        "mipmap",
                        App.getContext().getPackageName());
                arrayList.add(
                        new LightModel(identifier, identifier2, identifier3));
            }
            return arrayList;
        }

    }
}
