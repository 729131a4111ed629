/*
 * Lists the roles enrolled in an activity and opens a tapped role's page. onCreate sets up the
 * adapter, then requests the members for the activity id and period taken from the intent;
 * ActivityMemberListCallback fills the adapter and toggles emptyView.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.ActivityMemberListCall;
import com.velnetro.api.request.ActivityMemberListRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.company.juncai.R;

/**
 * The roles enrolled in an activity (extras "activity_id", "period"); a row opens the role's page.
 */
public class ActivityMemberListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Package-visible; ActivityMemberListCallback reads the adapter and toggles the empty view
     * directly.
     */
    ActivityMemberAdapter adapter;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_member_list);
        setNavigationTitle("报名成员");
        ListView listView = (ListView) findViewById(R.id.listView);
        emptyView = findViewById(R.id.vEmpty);
        adapter = new ActivityMemberAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        ActivityMemberListRequest request = new ActivityMemberListRequest(ColorfulApplication.getToken());
        // A missing activity id is sent as -1, and a missing period as 0.
        request.setActivityId(getIntent().getLongExtra("activity_id", -1));
        request.setPeriod(getIntent().getLongExtra("period", 0));
        executeRequest(new ActivityMemberListCall(request, new ActivityMemberListCallback(this),
                new NetworkErrorListener(this)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserRole role = adapter.getItem(position);
        Intent intent = new Intent(this, PersonalPageActivity.class);
        // A role without an id opens PersonalPageActivity with -1.
        intent.putExtra("extra_role_id", role.getId() == null ? -1L : role.getId().longValue());
        startActivity(intent);
    }
}
