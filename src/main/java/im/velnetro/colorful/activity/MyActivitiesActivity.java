/*
 * Hosts a paged list of activity fragments for one user. newIntent packs iid, rid, uid and an
 * isOtherPeople flag, and onCreate reads them back to build the fragments list before calling
 * setAdapter. Another person's page gets only the joined list, with the tab strip hidden. The
 * user's own page also gets the unpaid list, tab titles keyed by page index and a blue tab strip
 * bound to the pager.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import im.velnetro.colorful.lib.pagerslidingtabstrip.PagerSlidingTabStrip;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyActivitiesActivity extends BaseActivity {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabs;
    private MyActivitiesPagerAdapter pagerAdapter;

	private String joinedTitle = "参加的";
	private String unpaidTitle = "待付款";
    /**
     * Filled in onCreate; index 0 always holds the joined list.
     */
    ArrayList<im.velnetro.colorful.fragment.ActivityListFragment2> fragments;
    HashMap<Integer, String> titles;

    public static Intent newIntent(Activity activity, long iid, long rid, long uid, boolean isOtherPeople) {
        Intent intent = new Intent(activity, MyActivitiesActivity.class);
        intent.putExtra("iid", iid);
        intent.putExtra("rid", rid);
        intent.putExtra("uid", uid);
        intent.putExtra("isOtherPeople",isOtherPeople);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("活动");
        setContentView(R.layout.activity_my_activities);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Defaults to true, so an intent without this extra shows the single-list layout.
        boolean isOtherPeople = getIntent().getBooleanExtra("isOtherPeople",true);
        long iid = getIntent().getLongExtra("iid", 0);
        long rid = getIntent().getLongExtra("rid", 0);
        long uid = getIntent().getLongExtra("uid", 0);


        fragments = new ArrayList<>();
        // The adapter is given this activity and is built before the fragments list is filled.
        pagerAdapter = new MyActivitiesPagerAdapter(this, getSupportFragmentManager());

        if (isOtherPeople) {
            tabs.setVisibility(View.GONE);
            fragments.add(im.velnetro.colorful.fragment.JoinedActivityListFragment.newInstance(iid, rid, uid));
            viewPager.setAdapter(pagerAdapter);

        } else {
            // Keys 0 and 1 match the order in which the two fragments are added below.
            titles = new HashMap<>();
            titles.put(0, joinedTitle);
            titles.put(1, unpaidTitle);

            fragments.add(im.velnetro.colorful.fragment.JoinedActivityListFragment.newInstance(iid, rid, uid));
            fragments.add(im.velnetro.colorful.fragment.UnpaidActivityListFragment.newInstance(iid, rid, uid));

            viewPager.setAdapter(pagerAdapter);
            tabs.setVisibility(View.VISIBLE);
            tabs.setIndicatorColorResource(R.color.blue);
            tabs.setTextColor(getResources().getColor(R.color.blue));

            // Bound only after setAdapter has given the pager its pages.
            tabs.setViewPager(viewPager);
        }
    }
}
