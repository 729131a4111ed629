/*
 * Loads the worlds grouped by type into an expandable list and lets the user choose one for a new
 * role. The adapter shares groups, while selectedInterests holds the choice, and onInterestClick,
 * toggleInterest and refreshSelection are public for callers outside this class. "Next" is enabled
 * only while a world is chosen. When CreateRoleActivity asked for a result, the choice goes back
 * to it. Otherwise CreateRoleActivity starts with this intent's extras plus the choice, and
 * FLAG_ACTIVITY_FORWARD_RESULT sends its result to this screen's caller.
 */
package im.velnetro.colorful.activity.register;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.velnetro.api.domain.Interest;
import com.velnetro.api.domain.InterestType;
import com.velnetro.api.request.InterestListCall;
import com.velnetro.api.request.InterestListRequest;
import com.velnetro.api.response.InterestListResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.adapter.InterestAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.ChooseInterestGroup;
import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the worlds by kind; the user picks one for a new role ("next"). Asked by
 * CreateRoleActivity, the world goes back to it (extra_interest_id, extra_interest_name);
 * otherwise CreateRoleActivity opens with it and with this screen's extras, and its result goes
 * to this screen's caller.
 */
public class ChooseInterestActivity extends BaseActivity {
    /**
     * One group per interest type from the last successful load; the adapter shares this list, so
     * every change needs notifyDataSetChanged.
     */
    private final ArrayList<ChooseInterestGroup> groups = new ArrayList<ChooseInterestGroup>();
    /**
     * Holds zero or one interest, and toggleInterest keeps it that way.
     */
    private final List<Interest> selectedInterests = new ArrayList<Interest>();
    private ExpandableListView listView;
    private InterestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_interest);
        setNavigationTitle(getString(R.string.choose_interest));
        setNavigationRightText(getString(R.string.next_step));
        // "Next" starts disabled; refreshSelection enables it once a world is chosen.
        setNavigationRightEnable(false);

        listView = (ExpandableListView) findViewById(R.id.listView);
        adapter = new InterestAdapter(this, groups);
        listView.setAdapter(adapter);
        loadInterests();
    }

    private void loadInterests() {
        InterestListRequest request = new InterestListRequest(ColorfulApplication.getToken());
        executeRequest(new InterestListCall(request, new ApiResponseListener<InterestListResponse>(this) {
            @Override
            public void onResponse(InterestListResponse response) {
                super.onResponse(response);
                // A failed response, or one without types, leaves the current list unchanged.
                if (!response.isSuccess() || response.getTypes() == null) {
                    return;
                }
                groups.clear();
                for (InterestType type : response.getTypes()) {
                    groups.add(new ChooseInterestGroup(type));
                }
                adapter.notifyDataSetChanged();
                // Every group is expanded after the refresh, so all worlds show without tapping a
                // header.
                for (int i = 0; i < groups.size(); i++) {
                    listView.expandGroup(i);
                }
            }
        }, new NetworkErrorListener(this)));
    }

    /** The chosen worlds; at most one, as a role lives in one world. */
    public List<Interest> getSelectedInterests() {
        return selectedInterests;
    }

    /** A world was tapped: it becomes the chosen one, or is no longer chosen if it was. */
    public void onInterestClick(LocalInterest interest) {
        toggleInterest(interest);
        refreshSelection();
    }

    public void toggleInterest(LocalInterest interest) {
        Interest tapped = interest.getInterest();
        // The match is by interest id, not by object. Tapping the chosen world clears the choice,
        // and tapping another replaces it. Example: with id 3 chosen, tapping 3 leaves nothing
        // chosen, and tapping 5 gives [5].
        boolean wasSelected = !selectedInterests.isEmpty()
                && selectedInterests.get(0).getInterestId().equals(tapped.getInterestId());
        selectedInterests.clear();
        if (!wasSelected) {
            selectedInterests.add(tapped);
        }
    }

    /** "Next" is offered once a world is chosen. */
    public void refreshSelection() {
        setNavigationRightEnable(!selectedInterests.isEmpty());
    }

    @Override
    public void onNavigationRightClick() {
        // A guard in case "next" is triggered with nothing chosen.
        if (selectedInterests.isEmpty()) {
            Toast.makeText(this, "请选择世界", Toast.LENGTH_SHORT).show();
            return;
        }
        Interest interest = selectedInterests.get(0);
        ComponentName caller = getCallingActivity();
        // getCallingActivity is non-null only when this screen was started for a result, so a
        // plain start always takes the second path.
        if (caller != null && caller.getClassName().equals(CreateRoleActivity.class.getName())) {
            Intent data = new Intent();
            // The Long id is stored as a primitive long extra.
            data.putExtra("extra_interest_id", interest.getInterestId().longValue());
            data.putExtra("extra_interest_name", interest.getInterestName());
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        Intent intent = new Intent(this, CreateRoleActivity.class);
        // All of this intent's extras are copied first, so the world keys added next replace any
        // extras of the same name.
        intent.putExtras(getIntent());
        intent.putExtra("extra_interest_id", interest.getInterestId().longValue());
        intent.putExtra("extra_interest_name", interest.getInterestName());
        // FORWARD_RESULT passes CreateRoleActivity's result to whoever started this screen, and
        // finishing here removes this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
