/*
 * Carries one contact entry as plain values with getters and setters and no logic. It implements
 * Serializable so instances can be written as Java serialized objects, and since no
 * serialVersionUID is declared, Java derives one from the class structure, which changes whenever
 * fields are added, removed or retyped.
 */
package im.velnetro.colorful.db.bean;

import java.io.Serializable;

public class Contact implements Serializable {

    /**
     * Boxed Long that is null after the no-arg constructor; it is a separate field from the
     * primitive id below, which defaults to 0, so the two must not be confused when setting or
     * reading.
     */
    private Long autoID;
    /**
     * Held as an int flag with no range check; the class gives no meaning to particular values.
     */
    private int isChecked;
    private long id;
    private long userId;
    private int x;
    private int y;
    private long addtime;
    private int source;
    private long interestId;
    private int level;
    /**
     * The field and its accessors are spelled nickename, so getNickename and setNickename are the
     * names callers and any field-name mapping must use.
     */
    private String nickename;
    private String imgPath;
    private int sex;
    /**
     * Stored as a raw long with no unit or conversion applied here; callers decide how it is
     * encoded.
     */
    private long birthdate;
    private long myRoleId;
    private String title;
    private String label;

    public Contact() {
    }

    public Contact(Long autoID) {
        this.autoID = autoID;
    }

    /**
     * Assigns each argument to the field of the same name; with many adjacent long and int
     * parameters, a swapped argument compiles without error and silently lands in the wrong field.
     */
    public Contact(Long autoID, int isChecked, long id, long userId, int x, int y, long addtime, int source, long interestId, int level, String nickename, String imgPath, int sex, long birthdate, long myRoleId, String title, String label) {
        this.autoID = autoID;
        this.isChecked = isChecked;
        this.id = id;
        this.userId = userId;
        this.x = x;
        this.y = y;
        this.addtime = addtime;
        this.source = source;
        this.interestId = interestId;
        this.level = level;
        this.nickename = nickename;
        this.imgPath = imgPath;
        this.sex = sex;
        this.birthdate = birthdate;
        this.myRoleId = myRoleId;
        this.title = title;
        this.label = label;
    }

    public long getAddtime() {
        return addtime;
    }

    public Long getAutoID() {
        return autoID;
    }

    public long getBirthdate() {
        return birthdate;
    }

    public long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public long getInterestId() {
        return interestId;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public long getMyRoleId() {
        return myRoleId;
    }

    public String getNickename() {
        return nickename;
    }

    public int getSex() {
        return sex;
    }

    public int getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setAutoID(Long autoID) {
        this.autoID = autoID;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setInterestId(long interestId) {
        this.interestId = interestId;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMyRoleId(long myRoleId) {
        this.myRoleId = myRoleId;
    }

    public void setNickename(String nickename) {
        this.nickename = nickename;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

}
