/*
 * Handles the socket reply to an add-members request made from the contact chooser. It restores
 * the chooser's controls, parses the JSON body into a MessageGroupMembersAddResult, and on code
 * 200 hands that result back to the caller and closes the screen.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MessageGroupMembersAddResult;
import im.velnetro.colorful.util.LogUtil;

class AddMembersDataHandler implements OnDataHandler {
    final ContactsChooseActivity activity;

    AddMembersDataHandler(ContactsChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(MetallicaMessage.Message message) {
        // Sent before the body is read, so the controls come back whatever code the reply carries.
        activity.handler.sendEmptyMessage(0);
        LogUtil.debug("addMembers", message.getBodyJson().toString());
        MessageGroupMembersAddResult result = new Gson().fromJson(message.getBodyJson().toString(), MessageGroupMembersAddResult.class);
        if (result.code == 200) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("obj", result);
            // Result code 100 carries the parsed result under "obj"; any code other than 200
            // leaves the screen open with no feedback.
            activity.setResult(100,intent);
            activity.finish();
        }

    }
}
