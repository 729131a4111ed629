/*
 * Shows a person's profile page by putting a DataListFragment into the container, passing on the
 * role id, nickname, wheat flag and source from the intent. The status bar and navigation bar are
 * made transparent around super.onCreate.
 */
package im.velnetro.colorful.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import im.velnetro.colorful.fragment.DataListFragment;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

/**
 * 个人资料页(Activity).
 */
public class PersonalPageActivity extends BaseActivity {

    private long roleId;
    private int from = 0;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.shouldStatusBarTransparent(true);
        super.onCreate(savedInstanceState);
        super.setNavigationBarTransparent();
        super.adjustNavigationBehindStatusBar();
        setContentView(R.layout.activity_personal_page);
        final String nickname = getIntent().getStringExtra("extra_nickname");
        from = getIntent().getIntExtra("from", 0);
        final boolean isWheat = getIntent().getBooleanExtra("extra_wheat", false);
        LogUtil.debug("PersonalPageActivity", "isWheat=" + isWheat);
        // A role id is required only when no nickname is given; with a nickname, roleId keeps its
        // default 0 and that 0 is what the fragment receives.
        if (nickname == null) {
            roleId = getIntent().getLongExtra("extra_role_id", -1L);
            if (roleId == -1L) {
                throw new IllegalArgumentException("please set role id, or role id must not be -1L.");
            }
        }
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            DataListFragment fragment = new DataListFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("roleId", roleId);
            bundle.putString("nickname", nickname);
            bundle.putBoolean("wheat", isWheat);
            // A zero source is left out of the arguments rather than stored as 0.
            if (from != 0) {
                bundle.putInt("from", from);
            }
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
