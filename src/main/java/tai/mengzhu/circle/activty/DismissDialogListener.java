package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c_2;

final class DismissDialogListener implements c_2.b {
    public static final DismissDialogListener instance = new DismissDialogListener();

    DismissDialogListener() {
    }

    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
}
