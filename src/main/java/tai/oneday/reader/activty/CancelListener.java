/*
 * Dialog action that only dismisses its dialog; EditActivity uses it as the cancel button of the
 * add-chapter dialog.
 */
package tai.oneday.reader.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class CancelListener implements QMUIDialogAction.ActionListener {
   CancelListener() {
   }

   @Override
   public void onClick(QMUIDialog dialog, int index) {
      dialog.dismiss();
   }
}
