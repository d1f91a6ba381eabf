/*
 * Holds one image string in a public field, with a setter.
 */
package tai.mengzhu.circle.entity;

public class BiZhiModel {
    public String img;

    public void setImg(String img) {
        this.img = img;
    }
}
