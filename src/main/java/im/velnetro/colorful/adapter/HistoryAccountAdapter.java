package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.velnetro.colorful.db.bean.HistoryAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, one phone number per row; the login screen's
 * account box lists them.
 */
public class HistoryAccountAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<HistoryAccount> accounts = new ArrayList<HistoryAccount>();

    public HistoryAccountAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** A null list empties the adapter. */
    public void setAccounts(List<HistoryAccount> accounts) {
        this.accounts = accounts != null ? accounts : new ArrayList<HistoryAccount>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public HistoryAccount getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getPhone());
        return convertView;
    }
}
