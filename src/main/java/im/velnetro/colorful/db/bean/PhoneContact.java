/*
 * A plain mutable bean with a boxed Long id that is null until set. phoneNum is a String, so any
 * formatting is kept exactly as given.
 */
package im.velnetro.colorful.db.bean;

/**
 * A name and phone number from the phone's address book.
 */
public class PhoneContact {
    private Long id;
    private String name;
    private String phoneNum;

    public PhoneContact() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
}
