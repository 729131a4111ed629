/*
 * Reads every phone entry from the device contacts provider and returns those whose cleaned number
 * looks like a mobile number, as PhoneContact name and number pairs.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import im.velnetro.colorful.db.bean.PhoneContact;

import java.util.ArrayList;

public class ContactLoader {
	
	/**
	 * Column order matters, because rows are read by index: 0 is the display name and 1 is the
	 * number.
	 */
	private static final String[] PROJECTION = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
	        ContactsContract.CommonDataKinds.Phone.NUMBER,
	        ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
	        ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
	
	public static ArrayList<PhoneContact> readPhoneContacts(Context context){
		ArrayList<PhoneContact> list = new ArrayList<PhoneContact>();
		Cursor phones = null;
		try {
			phones = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					PROJECTION, null, null, null);
			if (phones != null) {
				while (phones.moveToNext()) {
					PhoneContact contact = new PhoneContact();
					String name = phones.getString(0);
					String phone = phones.getString(1);
					// a contact without a name shows its number as the name
					if (name.equals(phone)) {
						// Example: when name and number are both "138 1234 5678", the number
						// cleans to "13812345678" and the name becomes "5678", the text after the
						// seventh character.
						phone = phone.replace("-", "").replace(" ", "").trim();
						name = phone.length() >= 7 ? phone.substring(7) : phone;
					}
					phone = phone.replaceAll("-", "").replace(" ", "").trim();
					if (!TextUtils.isEmpty(phone)) {
						contact.setName(name);
						// Every "+86" is removed from a +86 number, so "+8613812345678" is stored
						// as "13812345678". Otherwise only numbers that start with 1 and have 11
						// or 13 characters are kept. Entries are not deduplicated.
						if (phone.startsWith("+86")) {
							contact.setPhoneNum(phone.replace("+86", ""));
							list.add(contact);
						} else if (phone.startsWith("1")&&(phone.length()==11||phone.length()==13)) {
							contact.setPhoneNum(phone);
							list.add(contact);
						}
					}
				}
			}
	        
	    } catch (Exception e) {
	    	// return what has been read so far
	    } finally {
	        if (phones != null) {
	        	phones.close();
	        }
	    }
		return list;
	}
}
