/*
 * A mutable bean for one entry of a conversation list. It holds identity fields (roleId,
 * receiveRoleId, channelId, type), display fields (name, avatar, label) and the summary a list
 * shows without loading messages (latest message, its type and time, unread count). Nothing here
 * is derived or checked, so whoever adds a message must update latestMsg, latestMsgTime and
 * unreadNumber itself.
 */
package im.velnetro.colorful.db.bean;

/**
 * A chat conversation of role roleId on channel channelId (type 1 one-to-one, 2 group), with its
 * latest message and unread count.
 */
public class MessageConversation {
    private Long id;
    private long roleId;
    /**
     * receiveRoleId and channelId are set independently; the bean does not check that they agree.
     */
    private long receiveRoleId;
    private String channelId;
    private int type;
    private String name;
    private String avatar;
    private String latestMsg;
    private int latestMsgType;
    /**
     * A primitive long, so an entry with no message yet reads 0 rather than null.
     */
    private long latestMsgTime;
    /**
     * A plain int with no bound; a negative value given to the setter is stored as given.
     */
    private int unreadNumber;
    private boolean isNotify;
    /**
     * An int whose values are not defined in this class; a new instance holds 0.
     */
    private int existInChannelStatus;
    private String label;

    public MessageConversation() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public long getReceiveRoleId() { return receiveRoleId; }
    public void setReceiveRoleId(long receiveRoleId) { this.receiveRoleId = receiveRoleId; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getLatestMsg() { return latestMsg; }
    public void setLatestMsg(String latestMsg) { this.latestMsg = latestMsg; }
    public int getLatestMsgType() { return latestMsgType; }
    public void setLatestMsgType(int latestMsgType) { this.latestMsgType = latestMsgType; }
    public long getLatestMsgTime() { return latestMsgTime; }
    public void setLatestMsgTime(long latestMsgTime) { this.latestMsgTime = latestMsgTime; }
    public int getUnreadNumber() { return unreadNumber; }
    public void setUnreadNumber(int unreadNumber) { this.unreadNumber = unreadNumber; }
    public boolean getIsNotify() { return isNotify; }
    public void setIsNotify(boolean isNotify) { this.isNotify = isNotify; }
    public int getExistInChannelStatus() { return existInChannelStatus; }
    public void setExistInChannelStatus(int existInChannelStatus) { this.existInChannelStatus = existInChannelStatus; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
