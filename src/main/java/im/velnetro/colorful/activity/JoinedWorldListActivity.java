/*
 * Attaches the adapter to the shared interests list first, then sends one request whose callback
 * fills that list. A click that reaches this activity from a view tagged with an Interest opens
 * that world, passed as JSON under "data". Every other click goes to the base class. The list is
 * redrawn on every resume, so join states can change without a new request.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velnetro.api.domain.Interest;
import com.velnetro.api.request.UserJoinedInterestsGetCall;
import com.velnetro.api.request.UserJoinedInterestsGetRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The worlds a user (extra "uid", the signed-in user by default) has joined. A world the current
 * user has no role in offers "加入", which opens it in ScanInterestInfoActivity.
 */
public class JoinedWorldListActivity extends BaseActivity2 {
    final List<Interest> interests = new ArrayList<Interest>();
    /**
     * Built on the same interests list that the callback fills, so a notify is all it needs after
     * an update.
     */
    JoinedWorldListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joined_world_list);
        setNavigationTitle("加入的世界");
        adapter = new JoinedWorldListAdapter(this, this, R.layout.item_joined_world_list, interests);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);

        UserJoinedInterestsGetRequest request = new UserJoinedInterestsGetRequest(ColorfulApplication.getToken());
        // Without a uid extra, the signed-in user's own worlds are listed.
        request.setUid(getIntent().getLongExtra("uid", ColorfulApplication.getUid()));
        executeRequest(new UserJoinedInterestsGetCall(request, new JoinedWorldListCallback(this, this),
                new NetworkErrorListener(this)));
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Interest are handled here, so other clickable views keep the
        // base behaviour.
        if (v.getTag() instanceof Interest) {
            Intent intent = new Intent(this, ScanInterestInfoActivity.class);
            intent.putExtra("data", JsonUtil.toJson(v.getTag()));
            startActivity(intent);
            return;
        }
        super.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A world joined meanwhile shows as joined.
        adapter.notifyDataSetChanged();
    }
}
