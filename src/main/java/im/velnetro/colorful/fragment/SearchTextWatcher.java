/*
 * Watches the header search field. Typed text is moved into the search overlay field: the list and
 * index bar are hidden and the overlay is shown with the cursor at the end. Clearing the field
 * shows the hint, hides the cursor and closes the soft keyboard.
 */
package im.velnetro.colorful.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
  private final ContactsListFragment fragment;

  SearchTextWatcher(ContactsListFragment fragment) {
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
    final String txt = fragment.searchInput.getText().toString();
    if (!TextUtils.isEmpty(txt)) {
      // Hand the typed text over to the search overlay
      fragment.listContainer.setVisibility(View.GONE);
      fragment.searchBackView.setVisibility(View.VISIBLE);
      fragment.searchListView.setVisibility(View.VISIBLE);
      fragment.indexBar.setVisibility(View.GONE);
      fragment.searchEditView.requestFocus();
      fragment.searchEditView.setText(txt);
      // Setting the selection to the text length puts the cursor after the copied text, for
      // example at 3 for "abc".
      fragment.searchEditView.setSelection(txt.length());
      fragment.searchEditView.setFocusable(true);
    } else {
      fragment.searchHint.setVisibility(View.VISIBLE);
      fragment.searchInput.setCursorVisible(false);
      fragment.searchInput.requestFocus();
      fragment.hideSoftInput(fragment.getActivity());
    }
  }
}
