/*
 * Assigns FeedbackActivity's top bar and three text boxes from the source view by id, and routes
 * submit-button clicks to onViewClick. Clicks go through DebouncingOnClickListener, which drops
 * repeat clicks that arrive in quick succession, so a fast double tap submits once.
 */
package tai.oneday.reader.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jihe.oneday.reader.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
    target.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", EditText.class);
    View view;
    // Looked up as a plain View because only its click listener is needed; a missing button makes
    // this lookup fail.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Empty, so the fields and the click listener stay in place after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
