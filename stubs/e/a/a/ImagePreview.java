// Stand-in for the image-preview library (not served): shows one picture full screen in a dialog.
package e.a.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class a {

    private Context context;
    private String image;
    private boolean closeOnTap;

    public static a l() {
        return new a();
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    public a G(String image) {
        this.image = image;
        return this;
    }

    public a H(boolean closeOnTap) {
        this.closeOnTap = closeOnTap;
        return this;
    }

    // one picture has no page indicator to show
    public a I(boolean showIndicator) {
        return this;
    }

    public void J() {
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
