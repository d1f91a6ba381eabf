/*
 * Closes the dialog whenever one of its actions is clicked, with one shared static instance that
 * any action can reuse.
 */
package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissDialogListener implements QMUIDialogAction.ActionListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    DismissDialogListener() {
    }

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        // The index of the clicked action is ignored, so every action using this listener just
        // dismisses.
        dialog.dismiss();
    }
}
