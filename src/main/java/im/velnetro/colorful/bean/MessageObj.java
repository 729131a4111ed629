/*
 * Holds one message in nested form, with content pointing to MessageContent, for use in memory.
 */
package im.velnetro.colorful.bean;

/**
 * A chat message as the chat service and the chat screen handle it: the owner role (myRoleId), the
 * server's id and date, and the content (channel, sender, body). Stored flat as LocalMessageObj.
 */
public class MessageObj {
    public long myRoleId;
    public long id; // server id, 0 until the server acknowledges the message
    public long date; // server time in ms (local time until acknowledged)
    public int scope; // 1 one-to-one, 2 group, 3 club
    /**
     * Defaults to false for a new instance.
     */
    public boolean isUnRead;
    /**
     * Boxed, so it may be null; it has the same name and type as LocalMessageObj.autoID.
     */
    public Long autoID;
    public MessageContent content;
}
