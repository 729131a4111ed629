/*
 * Posted to update GroupChatMemberListActivity's member search. It shows either a not-found toast
 * for the search text or an input hint built from the member count in a group detail string.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;

import java.util.List;

/**
 * Sets the member search hint from a group's kept detail ("N位成员"), or says that a search found
 * nobody.
 */
class UpdateSearchHintTask implements Runnable {
    final GroupChatMemberListActivity activity;
    final String text;
    final boolean showEmpty;

    UpdateSearchHintTask(GroupChatMemberListActivity activity, String text, boolean showEmpty) {
        this.activity = activity;
        this.text = text;
        this.showEmpty = showEmpty;
    }

    @Override
    public void run() {
        // showEmpty wins over the other case; text is then the search term, not a detail string.
        if (showEmpty) {
            CommonUtils.showToast(activity, "没有找到“" + text + "”");
        } else if (text != null && text.startsWith("{")) {
            // Only text starting with { is parsed. Null text, any other text, or a null member
            // list leaves the hint as it was. With 12 members the hint reads 在12位成员中搜索.
            List<?> members = ColorfulMessageService.membersOf(text);
            if (members != null) {
                activity.searchInput.setHint("在" + members.size() + "位成员中搜索");
            }
        }
    }
}
