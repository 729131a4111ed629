/*
 * Sends free-text feedback. The right navigation text starts in the no-click colour, and
 * FeedBackTextWatcher, given this activity, follows the input. Tapping it submits non-empty text
 * with the user's token.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.velnetro.api.request.FeedbackParams;
import com.velnetro.api.request.FeedbackRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

public class FeedBackActivity extends BaseActivity {

    EditText feedbackInput;

    private void submitFeedback(String content) {
        FeedbackParams request = new FeedbackParams(ColorfulApplication.getToken());
        request.setContent(content);
        executeRequest(new FeedbackRequest(request, new FeedBackResponseListener(this,this), new FeedBackErrorListener(this,this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setNavigationTitle("意见反馈");
        setNavigationRightText("确定", getResources().getColor(R.color.navigation_text_no_click), 0, 0);
        feedbackInput = (EditText) findViewById(R.id.feedbackEdt);
        feedbackInput.addTextChangedListener(new FeedBackTextWatcher(this));
    }

    @Override
    public void onNavigationRightClick() {
        String feedback = feedbackInput.getText().toString();
        // Only null or zero-length text is rejected with a toast. Text made only of whitespace is
        // still submitted.
        if (TextUtils.isEmpty(feedback)) {
            CommonUtils.showToast(getApplicationContext(),
                    "请输入您的意见");
        } else {
            submitFeedback(feedback);
        }
    }

}
