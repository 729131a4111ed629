/*
 * Lists the user's app accounts and opens or offers each app. onCreate binds a two-line
 * SimpleAdapter to the rows list and requests the accounts; AccountManageCallback passes a
 * successful list to showAccounts. A tapped row launches its app when the package manager has a
 * launch intent for it, and otherwise shows a dialog with cancel and download buttons.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.velnetro.api.domain.AppInfo;
import com.velnetro.api.request.UsersAccountsGetCall;
import com.velnetro.api.request.UsersAccountsGetRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's accounts in the maker's apps. Tapping one opens the app when it is installed, or
 * offers to download it.
 */
public class AccountManageActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
    /** The app whose download is offered. */
    AppInfo appInfo;
    /**
     * apps and rows are parallel: entry i of each describes the same account, and a list position
     * indexes both.
     */
    private final List<AppInfo> apps = new ArrayList<AppInfo>();
    private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        setNavigationTitle("账号管理");
        // Each row map's "name" and "account" values fill text1 and text2 of the platform two-line
        // item.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[] {"name", "account"}, new int[] {android.R.id.text1, android.R.id.text2});
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        executeRequest(new UsersAccountsGetCall(new UsersAccountsGetRequest(ColorfulApplication.getToken()),
                new AccountManageCallback(this, this), new AccountManageErrorCallback(this, this)));
    }

    final void showAccounts(List<AppInfo> accounts) {
        // Both lists are cleared first, so a repeated response replaces the rows instead of
        // appending to them.
        apps.clear();
        rows.clear();
        for (AppInfo app : accounts) {
            apps.add(app);
            Map<String, String> row = new HashMap<String, String>();
            row.put("name", app.getAppName());
            row.put("account", app.getAccount());
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo app = apps.get(position);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; a null package name skips the lookup and takes the same download
        // path.
        Intent launch = app.getPackageName() == null ? null
                : getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            startActivity(launch);
            return;
        }
        // The tapped app stays in appInfo while the dialog is open.
        appInfo = app;
        final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
        dialog.setTitle("下载" + app.getAppName() + "？");
        dialog.addButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addButton("下载", new DownloadClickListener(this, dialog));
    }
}
