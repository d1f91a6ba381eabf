package f.k.a.k.b.c;

// a matting item: -2 erase, -1 draw, else a brush size
public class b {
    private final int value;

    public b(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
