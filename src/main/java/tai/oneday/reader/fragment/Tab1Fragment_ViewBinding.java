/*
 * Binds each view field of a Tab1Fragment to the view with the matching id inside source and casts
 * it to the field's type. Clicks on qib1 go to the fragment's onClick, which takes no argument. A
 * missing id or a view of another type makes the lookup throw an exception that names the field,
 * so the layout and these fields must stay in step.
 */
package tai.oneday.reader.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import jihe.oneday.reader.R;

import tai.oneday.reader.view.PColumn;

public class Tab1Fragment_ViewBinding implements Unbinder {
  /**
   * All lookups run in this constructor, so every field is set once it returns.
   */
  public Tab1Fragment_ViewBinding(final Tab1Fragment target, View source) {
    target.ivtitle = Utils.findRequiredViewAsType(source, R.id.ivtitle, "field 'ivtitle'", ImageView.class);
    View view;
    // qib1 is both a field and a click target. It is found once as a plain View and cast for the
    // field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    // The debouncing listener ignores taps that come in quick succession. The clicked view is not
    // passed on because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.ivs = Utils.findRequiredViewAsType(source, R.id.ivs, "field 'ivs'", QMUIRadiusImageView.class);
    target.bg1 = Utils.findRequiredViewAsType(source, R.id.bg1, "field 'bg1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    // The layout ids column_1 to column_12 fill column1 to column12 one by one. This is the order
    // in which updateColumns feeds the rows sorted by mouth.
    target.column1 = Utils.findRequiredViewAsType(source, R.id.column_1, "field 'column1'", PColumn.class);
    target.column2 = Utils.findRequiredViewAsType(source, R.id.column_2, "field 'column2'", PColumn.class);
    target.column3 = Utils.findRequiredViewAsType(source, R.id.column_3, "field 'column3'", PColumn.class);
    target.column4 = Utils.findRequiredViewAsType(source, R.id.column_4, "field 'column4'", PColumn.class);
    target.column5 = Utils.findRequiredViewAsType(source, R.id.column_5, "field 'column5'", PColumn.class);
    target.column6 = Utils.findRequiredViewAsType(source, R.id.column_6, "field 'column6'", PColumn.class);
    target.column7 = Utils.findRequiredViewAsType(source, R.id.column_7, "field 'column7'", PColumn.class);
    target.column8 = Utils.findRequiredViewAsType(source, R.id.column_8, "field 'column8'", PColumn.class);
    target.column9 = Utils.findRequiredViewAsType(source, R.id.column_9, "field 'column9'", PColumn.class);
    target.column10 = Utils.findRequiredViewAsType(source, R.id.column_10, "field 'column10'", PColumn.class);
    target.column11 = Utils.findRequiredViewAsType(source, R.id.column_11, "field 'column11'", PColumn.class);
    target.column12 = Utils.findRequiredViewAsType(source, R.id.column_12, "field 'column12'", PColumn.class);
    // cltj is the container that the tab strip shows or hides opposite to rv1.
    target.cltj = Utils.findRequiredViewAsType(source, R.id.cltj, "field 'cltj'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
