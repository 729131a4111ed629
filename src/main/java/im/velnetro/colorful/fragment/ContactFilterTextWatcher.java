/*
 * Filters contacts as the search overlay's field changes. On each edit it reads the field's full
 * text. An empty key restores the normal list and index bar. A non-empty key refills the shared
 * result list with contacts whose nickname contains the key, ignoring case, then refreshes the
 * result adapter and resizes the list to its rows.
 */
package im.velnetro.colorful.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import im.velnetro.colorful.util.ListViewUtil;

import java.util.Set;

class ContactFilterTextWatcher implements TextWatcher {
  private final ContactsListFragment fragment;

  ContactFilterTextWatcher(ContactsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    String key = fragment.searchEditView.getText().toString();
    if (TextUtils.isEmpty(key)) {
      fragment.searchListView.setVisibility(View.GONE);
      fragment.searchBackView.setVisibility(View.GONE);
      fragment.listContainer.setVisibility(View.VISIBLE);
      fragment.searchResults.clear();
      fragment.indexBar.setVisibility(View.VISIBLE);
      // Resets the header search field as well, so both search fields end up empty together.
      fragment.searchInput.setText("");
    } else {
      fragment.searchListView.setVisibility(View.VISIBLE);
      fragment.searchResultHeader.setVisibility(View.VISIBLE);
      Set<String> keySet = fragment.contactMap.keySet();
      fragment.searchResults.clear();
      // Case-insensitive match on nicknames
      for (String name : keySet) {
        // Example: the key "an" matches the nicknames "Anna" and "Dan" but not "Bob".
        if (name.toLowerCase().contains(key.toLowerCase())) {
          fragment.searchResults.add(fragment.contactMap.get(name));
        }
      }
      fragment.searchAdapter.notifyDataSetChanged();
      ListViewUtil.setListViewHeightToContent(fragment.searchListView);
    }
  }
}
