/*
 * Fills the activity's three annotated view fields from the source view. Each lookup is required,
 * so a missing id or wrong view type fails at bind time instead of leaving a null field.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class ImgDetailActivity_ViewBinding implements Unbinder {
    public ImgDetailActivity_ViewBinding(ImgDetailActivity target, View source) {
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'",
                QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
