/*
 * Holds a group-call answer as public fields; being Serializable, the whole answer can be written
 * and read back with Java serialization.
 */
package im.velnetro.colorful.bean;

import java.io.Serializable;

/**
 * The chat server's answer to a group call: code 200 done, 403 not allowed (not signed in or no
 * longer in the group), 3007 already a member; the group's id, logo and name.
 */
public class MessageGroupCreateResult implements Serializable {
    public int code;
    public String id;
    public String logo;
    public String channel_name;
}
