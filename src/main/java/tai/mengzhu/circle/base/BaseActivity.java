/*
 * Shared activity base. onCreate sets the layout from getLayoutId, binds ButterKnife fields, and
 * then calls initViews, so subclasses find their views already bound. It also offers a toast
 * helper, a single tracked loading dialog, a two-step guide and a back-press hook.
 */
package tai.mengzhu.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;
    protected Context context;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The order matters. ButterKnife.bind has to follow setContentView to find the views, and
        // initViews comes last so it can use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void showTip(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading(String message) {
        // Any dialog already shown is dismissed first. Calling showLoading twice leaves only the
        // second dialog on screen and in the field.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Does nothing when no dialog is held. Clearing the field lets a later call skip the
        // dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // guide images shown one after the other, each closed by a tap
    protected void showTip2(View guide1, View guide2) {
        guide1.setVisibility(View.VISIBLE);
        guide1.setOnClickListener(v -> {
            guide1.setVisibility(View.GONE);
            guide2.setVisibility(View.VISIBLE);
        });
        guide2.setOnClickListener(v -> guide2.setVisibility(View.GONE));
    }

    @Override
    public void onBackPressed() {
        // Back presses go through doOnBackPressed. A subclass can override that method to act
        // before leaving, and call super to finish as usual.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
