/*
 * Serializable data holder for a message sender's ids, nickname, label, avatar and interest id,
 * with no behaviour.
 */
package im.velnetro.colorful.bean;

import java.io.Serializable;

/**
 * 消息发送人信息
 */
public class MessageSender implements Serializable {
    public long uid;
    public long roleID;
    public String nick_name;
    public String label;
    public String avatar;
    public long interestID;

}
