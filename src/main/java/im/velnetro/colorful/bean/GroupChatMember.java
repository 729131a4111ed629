/*
 * Serializable data holder for one group member; toString prints uid, rid, nickname and avatar but
 * leaves out addTime and isShowKikedIcon.
 */
package im.velnetro.colorful.bean;

import java.io.Serializable;

/**
 * 群成员bean
 */
public class GroupChatMember implements Serializable {
    public long uid;
    public long rid;
    public String nick_name;
    public long addTime;
    public Boolean isShowKikedIcon; //是否显示踢Icon
    public String avatar;

    @Override
    public String toString() {
        String s = "uid = " + uid + " rid = " + rid + " nickname = " + nick_name + " avatar = " + avatar;
        return s;
    }
}
