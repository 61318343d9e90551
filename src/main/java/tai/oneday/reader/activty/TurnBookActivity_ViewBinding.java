/*
 * Fills TurnBookActivity's topbar and nurReaderView fields by looking up their ids under the given
 * root view; findRequiredViewAsType throws if a view is missing or has another type.
 */
package tai.oneday.reader.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jihe.oneday.reader.R;

public class TurnBookActivity_ViewBinding implements Unbinder {

    public TurnBookActivity_ViewBinding(TurnBookActivity target, View view) {
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.nurReaderView = Utils.findRequiredViewAsType(view, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    }

    @Override
    public void unbind() {
    }
}
