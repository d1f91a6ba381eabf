package tai.mengzhu.circle.entity;

// a matting item: -2 erase, -1 draw, else a brush size
public class MattingModel {
    /**
     * fixed when the item is made; there is no setter
     */
    private final int value;

    public MattingModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
