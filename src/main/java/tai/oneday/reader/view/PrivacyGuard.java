package tai.oneday.reader.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import jihe.oneday.reader.R;

import tai.oneday.reader.activty.PrivacyActivity;
import tai.oneday.reader.helper.PreferencesHelper;

/**
 * The consent dialog shown on first start. Once the user agrees it is never shown again.
 */
public class PrivacyGuard {

    public interface PrivacyCallback {
        void onAgree();

        void onRefuse();
    }

    /**
     * Returns false when consent was given before, so the caller goes on by itself; otherwise the
     * dialog is shown and the callback decides.
     */
    public static boolean showPrivacyIfNeeded(final Activity activity, final PrivacyCallback callback) {
        // The flag lives in its own "privacy" preference file. Clearing that file brings the
        // dialog back.
        final PreferencesHelper preferences = new PreferencesHelper(activity, "privacy");
        // Only the agree button writes the flag. After a refusal it stays false, so the dialog
        // shows again on the next start.
        if (preferences.getBoolean("agreed", false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("欢迎使用").append(activity.getString(R.string.app_name))
                .append("！我们非常重视您的个人信息保护，使用前请仔细阅读");
        // The type argument picks the page PrivacyActivity opens: 0 for the policy, 1 for the
        // agreement.
        appendLink(text, activity, "《隐私政策》", 0);
        text.append("和");
        appendLink(text, activity, "《用户协议》", 1);
        text.append("。点击“同意”即表示您已阅读并同意上述内容。");
        TextView message = new TextView(activity);
        int padding = QMUIDisplayHelper.dp2px(activity, 20);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans never receive taps, so the two links would
        // do nothing.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog is not cancelable. Back and outside taps cannot dismiss it, so the user must
        // pick one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    preferences.putBoolean("agreed", true);
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onRefuse())
                .show();
        // A return of true means the caller must wait for onAgree or onRefuse before going on.
        return true;
    }

    /**
     * The link opens PrivacyActivity with type 0 for the policy and 1 for the agreement.
     */
    private static void appendLink(SpannableStringBuilder text, final Activity activity, String label, final int type) {
        // start is read before the append, so the span covers exactly the label text.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
