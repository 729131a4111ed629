/*
 * Data row for ChooseListDialog, holding an id, display text, icon URL and a selection flag.
 */
package im.velnetro.colorful.widget.dialog;

public class ChooseItem {
    private long itemId;
    private String text;
    private String iconUrl;
    /**
     * Package-private so that ChooseItemAdapter can read it directly when it colours a row.
     */
    boolean selected;

    public ChooseItem(long itemId, String text, String iconUrl) {
        this.itemId = itemId;
        this.text = text;
        this.iconUrl = iconUrl;
    }

    public String getText() {
        return text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getItemId() {
        return itemId;
    }
}
