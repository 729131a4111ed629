/*
 * Ties a group chat id, a String, to the role whose list shows it; myRoleId is a long and reads as
 * 0 when unset.
 */
package im.velnetro.colorful.db.bean;

/**
 * A group chat (id) in the group list of role myRoleId.
 */
public class GroupChatListItem {
    private String id;
    private long myRoleId;

    public GroupChatListItem() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getMyRoleId() { return myRoleId; }
    public void setMyRoleId(long myRoleId) { this.myRoleId = myRoleId; }
}
