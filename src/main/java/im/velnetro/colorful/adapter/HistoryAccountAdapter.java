/*
 * Backs an autocomplete list of past login accounts. setAccounts stores the full list, the Filter
 * builds the phone-prefix matches on its worker thread, and publishResults swaps in the list that
 * is shown. getCount, getItem and getView read only the shown list, which starts as the full list
 * and goes back to it whenever setAccounts runs.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import im.velnetro.colorful.db.bean.HistoryAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, one phone number per row; the login screen's
 * account box lists them, those whose phone number starts with what was typed.
 */
public class HistoryAccountAdapter extends BaseAdapter implements Filterable {
    private final LayoutInflater inflater;
    /**
     * The full list that the filter searches.
     */
    private List<HistoryAccount> all = new ArrayList<HistoryAccount>();
    /**
     * The shown list, the same object as all until a filter result replaces it.
     */
    private List<HistoryAccount> accounts = all;

    public HistoryAccountAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** A null list empties the adapter. */
    public void setAccounts(List<HistoryAccount> accounts) {
        // The given list is kept, not copied.
        this.all = accounts != null ? accounts : new ArrayList<HistoryAccount>();
        this.accounts = all;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                List<HistoryAccount> matches = new ArrayList<HistoryAccount>();
                for (HistoryAccount account : all) {
                    // A null prefix keeps every account; otherwise the phone must start with the
                    // prefix, so "12" keeps "123" and drops "213". An account without a phone
                    // never matches a non-null prefix, and an empty prefix keeps every account
                    // that has a phone.
                    if (prefix == null || (account.getPhone() != null && account.getPhone().startsWith(prefix.toString()))) {
                        matches.add(account);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence prefix, FilterResults results) {
                // Back on the UI thread, the shown list is replaced in one step.
                accounts = (List<HistoryAccount>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object account) {
                // The phone number is the text put into the box when a row is picked.
                return ((HistoryAccount) account).getPhone();
            }
        };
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
            // The platform one-line dropdown layout is a single TextView, hence the cast below.
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getPhone());
        return convertView;
    }
}
