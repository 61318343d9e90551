/*
 * OK action of EditActivity's add-chapter dialog. It saves a new chapter with the typed name under
 * the activity's book, reloads the chapter list and closes the dialog. An empty name keeps the
 * dialog open and shows a toast asking for one.
 */
package tai.oneday.reader.activty;

import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.litepal.LitePal;

import tai.oneday.reader.entity.ZjModel;

public final class SaveChapterListener implements QMUIDialogAction.ActionListener {
   final QMUIDialog.EditTextDialogBuilder dialogBuilder;
   final EditActivity activity;

   SaveChapterListener(QMUIDialog.EditTextDialogBuilder dialogBuilder, EditActivity activity) {
      this.dialogBuilder = dialogBuilder;
      this.activity = activity;
   }

   @Override
   public void onClick(QMUIDialog dialog, int index) {
      CharSequence text = this.dialogBuilder.getEditText().getText();
      if (text.length() > 0) {
         // The count covers chapters of every book. Only the first chapter in the whole table
         // takes number 1 here; otherwise the number is one past this book's highest.
         if (LitePal.count(ZjModel.class) == 0) {
            ZjModel firstChapter = new ZjModel(text.toString(), 1);
            firstChapter.setZpid(this.activity.getBookId());
            firstChapter.save();
            EditActivity.reloadChapters(this.activity);
         } else {
            // Example: if this book's chapters are numbered 1 to 4, the new chapter gets 5.
            Integer maxReadNum = LitePal.where("zpid = ?", String.valueOf(this.activity.getBookId())).max(ZjModel.class, "zjnum", int.class);
            ZjModel chapter = new ZjModel(text.toString(), maxReadNum + 1);
            chapter.setZpid(this.activity.getBookId());
            chapter.save();
            EditActivity.reloadChapters(this.activity);
         }

         dialog.dismiss();
      } else {
         Toast toast = Toast.makeText(this.activity, "请填入章节名称", Toast.LENGTH_SHORT);
         toast.show();
      }
   }
}
