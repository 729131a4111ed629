/*
 * Checks whether the current role's interest menu has at least four items and none of the first
 * four has type 2.
 */
package im.velnetro.colorful.util;

import com.velnetro.api.domain.InterestMenuItem;

import im.velnetro.colorful.app.ColorfulApplication;

import java.util.List;

public class InterestMenuChecker {


    public static boolean areFirstFourMenuItemsValid(){
        List<InterestMenuItem> menuInfo = ColorfulApplication.getCurrentRole().getInterest().getMenuInfo();

        if(menuInfo==null||menuInfo.size()<4){
            return false;
        }

        int menuItemNotUsedCount = 0;
        // The loop stops at the first type-2 item, so the count is only ever 0 or 1.
        for(int i=0;i<4;i++){
            int itemAid = menuInfo.get(i).getType();
            if(itemAid==2){
                menuItemNotUsedCount++;
                break;
            }
        }

        return menuItemNotUsedCount==0;
    }
}
