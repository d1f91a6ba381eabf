package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

public final class MattingModels {

    private MattingModels() {
    }

    // the two tools, erase and draw, then the brush sizes
    public static List<MattingModel> getAll() {
        // a new list on every call, so callers may change it freely
        List<MattingModel> items = new ArrayList<>();
        // the order is the adapter order: position 0 erases, 1 draws, then sizes ascending
        for (int value : new int[]{-2, -1, 20, 40, 60, 80}) {
            items.add(new MattingModel(value));
        }
        return items;
    }
}
