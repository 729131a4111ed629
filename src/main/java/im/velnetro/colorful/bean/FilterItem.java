/*
 * Holds one filter group's choices and two indexes. A pending pick can change and later be
 * committed or dropped without losing the applied one. getFilterValue reads only the committed
 * index.
 */
package im.velnetro.colorful.bean;

/**
 * One group of the together filter: a title, its choices, the pending choice (selectIndex) and
 * the committed one (filterIndex); -1 means none.
 */
public class FilterItem {
    private String title;
    private String[] items;
    private int selectIndex = -1;
    private int filterIndex = -1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    /** The committed choice, or "" when none. */
    public String getFilterValue() {
        // Missing or out-of-range choices give an empty string instead of throwing. With items {a,
        // b}, index 1 gives b, while -1 or 2 give "".
        return filterIndex >= 0 && items != null && filterIndex < items.length ? items[filterIndex] : "";
    }
}
