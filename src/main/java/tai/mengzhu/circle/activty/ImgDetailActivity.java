/*
 * Shows one image from a URL passed in the launching intent and lets the user save it to device
 * storage. start puts the URL under the "img" extra, and initViews reads it back into imageUrl,
 * loads it into rvImage with Glide, and wires the back and download buttons. The download button
 * asks for storage write permission first. Only once that permission is granted does it hand the
 * stored URL to ImageDownloader.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hzhs.uou.ixuad.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;

import app.picker.util.MediaUtils;
import app.picker.util.permission.PermissionUtils;
import app.picker.util.permission.PermissionUtils.PermissionCallback;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.ImageDownloadListener;
import tai.mengzhu.circle.util.ImageDownloader;

public class ImgDetailActivity extends AdActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivDownload)
    QMUIAlphaImageButton ivDownload;
    @BindView(R.id.rvImage)
    ImageView rvImage;

    private String imageUrl;

    public ImgDetailActivity() {
        new ArrayList<>();
    }

    /**
     * The "img" key must match the one initViews reads back.
     */
    public static void start(Context mContext, String img) {
        Intent intent = new Intent(mContext, ImgDetailActivity.class);
        intent.putExtra("img", img);

        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }


    @Override
    protected void initViews() {
        ViewGroup adViewParent = findViewById(R.id.bannerView);
        ViewGroup adViewParent2 = findViewById(R.id.bannerView2);
        loadAdViews(adViewParent, adViewParent2);

        back.setOnClickListener(this::onBackClicked);

        // Kept in a field because the download callback runs later and must save the same URL that
        // Glide displays.
        imageUrl = getIntent().getStringExtra("img");


        // The default image shows in rvImage until the loaded image replaces it.
        Glide.with(context).load(imageUrl)
                .placeholder(R.mipmap.img_default)
                .into(rvImage);

        ivDownload.setOnClickListener(this::onDownloadClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onDownloadClicked(View v) {
        // The download starts only inside onPermissionOpen, so nothing is saved until write access
        // is granted. A denial does nothing.
        PermissionUtils.requestPermissions(activity, "保存壁纸", new PermissionCallback() {
            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionOpen() {
                ImageDownloader.Companion.downloadImage(activity, imageUrl, new ImageDownloadListener() {
                    @Override
                    public void onSuccess(String savedPath) {
                        hideLoading();
                        // Refreshes the gallery with savedPath before showing the success toast.
                        MediaUtils.refreshGallery(activity, savedPath);
                        Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        // Failure only clears the loading state; no message is shown.
                        hideLoading();
                    }
                });
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }
}
