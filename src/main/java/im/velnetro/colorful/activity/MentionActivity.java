/*
 * Shows a forced sign-out notice that cannot be dismissed by touching outside it or by pressing
 * back. Its single confirm button is therefore the only way forward: it closes the dialog, opens
 * LoginActivity and finishes this screen.
 */
package im.velnetro.colorful.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

public class MentionActivity extends RootActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextButtonsDialog dialog = new TextButtonsDialog();
        dialog.show(this).setMessage("下线通知").setTitle("你的帐号在其他设备登陆").addButton("确定", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // LoginActivity started without a "from" extra clears all other activities while
                // it is created.
                startActivity(new Intent(MentionActivity.this, LoginActivity.class));
                finish();
            }
        }).setCancelOnTouchOutside(false).setOnKeyListener(new DialogInterface.OnKeyListener(){

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;//拦截返回键，对话框不能被关闭
                }
                return false;
            }
        });
    }
}
