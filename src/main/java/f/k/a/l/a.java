package f.k.a.l;

import java.util.ArrayList;
import java.util.List;

import f.k.a.k.b.c.b;

public final class a {

    private a() {
    }

    // the two tools, erase and draw, then the brush sizes
    public static List<b> c() {
        List<b> items = new ArrayList<>();
        for (int value : new int[]{-2, -1, 20, 40, 60, 80}) {
            items.add(new b(value));
        }
        return items;
    }
}
