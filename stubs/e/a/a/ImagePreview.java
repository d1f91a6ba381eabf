// Stand-in for the image-preview library (not served): shows one picture full screen in a dialog.
package e.a.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImagePreview {

    private Context context;
    private String image;
    private boolean closeOnTap;

    /**
     * Each call gives a new builder here, unlike the library, whose getInstance returns one shared
     * instance.
     */
    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setCloseOnTap(boolean closeOnTap) {
        this.closeOnTap = closeOnTap;
        return this;
    }

    // one picture has no page indicator to show
    public ImagePreview setShowIndicator(boolean showIndicator) {
        // The flag is ignored in this stub, while the library shows or hides its page indicator by
        // it.
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (closeOnTap) {
            imageView.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(imageView);
        Glide.with(context).load(image).into(imageView);
        dialog.show();
    }
}
