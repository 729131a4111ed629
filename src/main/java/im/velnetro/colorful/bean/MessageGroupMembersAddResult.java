/*
 * Holds a member-add answer as public fields; Java serialization also writes members, so it
 * succeeds only when every GroupChatMember in the list can be serialized.
 */
package im.velnetro.colorful.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The chat server's answer to adding members: code (200 done, 403 not in the group), the group id
 * and its members after the change.
 */
public class MessageGroupMembersAddResult implements Serializable {
    public int code;
    public String id;
    public ArrayList<GroupChatMember> members;
}
