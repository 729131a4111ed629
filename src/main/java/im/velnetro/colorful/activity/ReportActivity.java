/*
 * Lists report reasons for a piece of content whose id and type come from the launching intent,
 * and sends the chosen reason to the server. Each reason view routes its click to reportContent
 * with a numeric report type. The request carries the current token, the content id and type, and
 * the current role's interest id. The reply is handled by submit and error callbacks built with
 * this activity.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;

import com.velnetro.api.request.InterestRequest;
import com.velnetro.api.request.ReportRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.company.juncai.R;

public class ReportActivity extends BaseActivity2 {

    private String targetId;
    private int    contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        setNavigationTitle("举报");

        targetId = getIntent().getStringExtra("id");
        // contentType is 0 when the extra is missing.
        contentType = getIntent().getIntExtra("contentType",0);
        findViewById(R.id.lieTv).setOnClickListener(this);
        findViewById(R.id.sexTv).setOnClickListener(this);
        findViewById(R.id.politicalTv).setOnClickListener(this);
        findViewById(R.id.tortTv).setOnClickListener(this);
        findViewById(R.id.otherTv).setOnClickListener(this);
    }

    private void reportContent(int reportType) {
        InterestRequest request = new InterestRequest(ColorfulApplication.getToken());
        request.setContentType(contentType);
        request.setReportType(reportType);
        request.setContentId(targetId);
        request.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
        executeRequest(new ReportRequest(request, new ReportSubmitCallback(this,this), new ReportErrorCallback(this,this)));
    }


    @Override
    public void onClick(View v) {
        // Report types: fraud 2, sexual content 1, political 3, infringement and other both 0.
        // Clicks on any other view go to the base class handler.
        switch (v.getId()) {
            case R.id.lieTv:
                //欺诈
                reportContent(2);
                break;
            case R.id.sexTv:
                //色情
                reportContent(1);
                break;
            case R.id.politicalTv:
                //政治
                reportContent(3);
                break;
            case R.id.tortTv://侵权
                reportContent(0);
                break;
            case R.id.otherTv:
                //其他
                reportContent(0);
                break;
            default:
                super.onClick(v);
        }
    }
}
