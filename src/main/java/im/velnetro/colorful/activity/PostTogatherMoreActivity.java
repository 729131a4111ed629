/*
 * Lets the user choose a together post's kind, number of mates, audience and cost sharing from
 * four spinners, then sends one create request built from those choices and the post fields the
 * calling screen put in the intent extras. onCreate fills every spinner through spinner(), and the
 * title bar's right action reads their positions, shows progress and hands the call to
 * executeRequest with the two callbacks.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.velnetro.api.request.ActivityCreateCall;
import com.velnetro.api.request.ActivityCreateRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.company.juncai.R;

/**
 * More settings of a together post: its kind, number of mates, who may join and how the cost is
 * shared; publishes the post PublishTogertherActivity passed (extras title, content, address,
 * start_time, images) and ends with RESULT_OK.
 */
public class PostTogatherMoreActivity extends BaseActivity {
    /**
     * Filled in onCreate and read only when publishing; each selected position becomes a request
     * value.
     */
    private Spinner typeSpinner, numSpinner, objectSpinner, paySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posttogather_more);
        setNavigationTitle("更多设置");
        setNavigationRightText("发布");
        typeSpinner = spinner(R.id.type_sp, R.array.meet_type);
        numSpinner = spinner(R.id.num_sp, R.array.meet_num);
        objectSpinner = spinner(R.id.object_sp, R.array.meet_object);
        paySpinner = spinner(R.id.pay_sp, R.array.meet_pay);
    }

    /**
     * Binds the spinner with the given id to a string-array resource using the platform's plain
     * item and drop-down layouts. With no touch a spinner keeps position 0, so an untouched choice
     * sends its first entry.
     */
    private Spinner spinner(int id, int arrayId) {
        Spinner spinner = (Spinner) findViewById(id);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, arrayId,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return spinner;
    }

    /** Kinds are sent as 1.. in the order of meet_type; the other choices as their position. */
    @Override
    public void onNavigationRightClick() {
        Intent intent = getIntent();
        // The interest id and role id come from the role that is current when the button is
        // pressed, not when the post was started.
        ActivityCreateRequest request = new ActivityCreateRequest(ColorfulApplication.getToken());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        // Type 3 is the same value PublishTogertherActivity sends when it publishes directly, so
        // both routes create the same kind of post.
        request.setActivityType(3);
        request.setTitle(intent.getStringExtra("title"));
        request.setContent(intent.getStringExtra("content"));
        request.setAddress(intent.getStringExtra("address"));
        // A missing start_time falls back to now.
        request.setStartTime(intent.getLongExtra("start_time", System.currentTimeMillis()));
        request.setImages(intent.getStringExtra("images"));
        request.setMateTags(String.valueOf(typeSpinner.getSelectedItemPosition() + 1));
        request.setMateNum(numSpinner.getSelectedItemPosition());
        request.setMateType(objectSpinner.getSelectedItemPosition());
        request.setCostType(paySpinner.getSelectedItemPosition());
        // Progress is shown before the call is queued; the outcome then goes to the success or
        // failure callback built with this activity.
        showProgress();
        executeRequest(new ActivityCreateCall(request, new PostTogetherCreateSuccessCallback(this, this),
                new PostTogetherCreateFailureCallback(this, this)));
    }
}
