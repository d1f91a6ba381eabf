/*
 * Carries a set of layout settings (aspect ratio string, vertical and horizontal padding, padding
 * percentage, background, mask and frame choices) and moves them between Android components
 * through a Parcel. writeToParcel and the Parcel constructor handle the same ten fields in the
 * same order. CREATOR is the entry point Android uses to rebuild instances.
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParamsModel implements Parcelable {

    /**
     * Android finds the creator through a public static field that must be named CREATOR; renaming
     * it breaks unparceling.
     */
    public static final CREATOR CREATOR = new CREATOR();
    /**
     * Defaults from the no-arg constructor are ratio 1:1, paddingPercentage 100, and -1 for
     * maskColor, frame, framePosition, mask and maskPosition; paddingV and paddingH start at 0 and
     * bg at null.
     */
    private String ratio = "1:1";
    private int paddingV;
    private int paddingH;
    private int paddingPercentage = 100;
    private String bg;
    private int maskColor = -1;
    private int frame = -1;
    private int framePosition = -1;
    private int mask = -1;
    private int maskPosition = -1;

    public ParamsModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field needs its read
     * and its write at the same position, or every later value shifts.
     */
    public ParamsModel(Parcel parcel) {
        this();
        String readString = parcel.readString();
        // A null ratio comes back as 1:1, so setRatio(null) does not survive a round trip, while a
        // null bg stays null.
        this.ratio = readString == null ? "1:1" : readString;
        this.paddingV = parcel.readInt();
        this.paddingH = parcel.readInt();
        this.paddingPercentage = parcel.readInt();
        this.bg = parcel.readString();
        this.maskColor = parcel.readInt();
        this.frame = parcel.readInt();
        this.framePosition = parcel.readInt();
        this.mask = parcel.readInt();
        this.maskPosition = parcel.readInt();
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public final String getBg() {
        return this.bg;
    }

    public final int getFrame() {
        return this.frame;
    }

    public final int getFramePosition() {
        return this.framePosition;
    }

    public final int getMask() {
        return this.mask;
    }

    public final int getMaskColor() {
        return this.maskColor;
    }

    public final int getMaskPosition() {
        return this.maskPosition;
    }

    public final int getPaddingH() {
        return this.paddingH;
    }

    public final int getPaddingPercentage() {
        return this.paddingPercentage;
    }

    public final int getPaddingV() {
        return this.paddingV;
    }

    public final String getRatio() {
        return this.ratio;
    }

    public final void setBg(String str) {
        this.bg = str;
    }

    public final void setFrame(int i) {
        this.frame = i;
    }

    public final void setFramePosition(int i) {
        this.framePosition = i;
    }

    public final void setMask(int i) {
        this.mask = i;
    }

    public final void setMaskColor(int i) {
        this.maskColor = i;
    }

    public final void setMaskPosition(int i) {
        this.maskPosition = i;
    }

    public final void setPaddingH(int i) {
        this.paddingH = i;
    }

    public final void setPaddingPercentage(int i) {
        this.paddingPercentage = i;
    }

    public final void setPaddingV(int i) {
        this.paddingV = i;
    }

    public final void setRatio(String str) {
        this.ratio = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings may be null here; readString on the receiving side returns null for them.
        parcel.writeString(this.ratio);
        parcel.writeInt(this.paddingV);
        parcel.writeInt(this.paddingH);
        parcel.writeInt(this.paddingPercentage);
        parcel.writeString(this.bg);
        parcel.writeInt(this.maskColor);
        parcel.writeInt(this.frame);
        parcel.writeInt(this.framePosition);
        parcel.writeInt(this.mask);
        parcel.writeInt(this.maskPosition);
    }

    /**
     * 伴生类
     */
    public static final class CREATOR implements Parcelable.Creator<ParamsModel> {
        private CREATOR() {
        }

        @Override
        public ParamsModel createFromParcel(Parcel parcel) {
            return new ParamsModel(parcel);
        }

        @Override
        public ParamsModel[] newArray(int i) {
            // Returns an array with i null slots, as the Parcelable.Creator contract expects.
            return new ParamsModel[i];
        }
    }

}
