/*
 * Feedback form with three text boxes whose submit button only checks that something was typed. If
 * any box holds non-whitespace text, it shows a success toast and closes. Otherwise it shows a
 * toast saying nothing was entered and stays open.
 */
package tai.oneday.reader.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jihe.oneday.reader.R;

import tai.oneday.reader.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        // The binding wires only btnSubmit to this handler; the id check keeps other views from
        // submitting.
        if (view.getId() == R.id.btnSubmit) {
            String content1 = etContent1.getText().toString();
            String content = etContent.getText().toString();
            String content2 = etContent2.getText().toString();
            // Example: boxes holding two spaces, nothing and "a" pass, since only one trimmed box
            // has to be non-empty.
            if (!content1.trim().isEmpty() || !content.trim().isEmpty() || !content2.trim().isEmpty()) {
                Toast.makeText(currentActivity, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(currentActivity, "未输入内容", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
