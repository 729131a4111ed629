/*
 * onCreate loads image_style and textsize into fields and shows their labels. A single onClick
 * routes every row to a screen, a choice dialog or a confirm dialog. The listeners of those
 * dialogs get this activity and the check icons. Switch changes go straight to prefs through
 * onCheckedChanged. The cache helpers can be called off the UI thread, and the text they change is
 * posted back with runOnUiThread. Logout starts LoginActivity in a new, cleared task.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.NotifySettings;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.io.File;

/**
 * Settings: account screens, image style (pref image_style: 1 colour, 2 black and white), text
 * size (pref textsize: 1 small, 2 medium, 3 large), clearing the media caches and the chat data,
 * the notification switches of NotifySettings, the settings web pages, feedback and logging out.
 */
public class SettingsActivity extends BaseActivity2 implements CompoundButton.OnCheckedChangeListener {
    /** Settings web pages, served by the app's page host. */
    private static final String PAGE_URL = "http://www.cardpage.example/app/page?pid=";

    TextView imageStyleText;
    TextView textSizeText;
    private TextView cacheSizeText;
    /**
     * Also the 1-based mark of the image dialog, so it must stay 1 or 2 or showChoiceDialog
     * indexes out of range.
     */
    int imageStyle;
    /**
     * Also the 1-based mark of the size dialog, so it must stay within 1 to 3.
     */
    int textSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setNavigationTitle("设置");
        imageStyleText = (TextView) findViewById(R.id.settings_image_style_value);
        textSizeText = (TextView) findViewById(R.id.settings_text_size_value);
        cacheSizeText = (TextView) findViewById(R.id.settings_cache_size);
        // Colour and medium are the defaults when nothing is stored.
        imageStyle = PrefsUtil.getInt("image_style", 1);
        textSize = PrefsUtil.getInt("textsize", 2);
        // Any value other than 2 shows colour; any value other than 1 or 3 shows medium.
        imageStyleText.setText(imageStyle == 2 ? "黑白" : "彩色");
        textSizeText.setText(textSize == 1 ? "小" : textSize == 3 ? "大" : "中");
        // Measured on the UI thread here; the same method works from a background thread as well.
        updateCacheSize();

        int[] rows = {R.id.settings_account_info, R.id.settings_account_manage, R.id.settings_image_style,
                R.id.settings_text_size, R.id.settings_clear_cache, R.id.settings_clear_data, R.id.settings_about,
                R.id.settings_agreement, R.id.settings_feedback, R.id.settings_logout};
        for (int id : rows) {
            // Every listed row must exist in the layout, or findViewById returns null and this
            // throws.
            findViewById(id).setOnClickListener(this);
        }
        bindSwitch(R.id.settings_notify_msg, NotifySettings.isMessageNotifyEnabled());
        bindSwitch(R.id.settings_notify_voice, NotifySettings.isVoiceNotifyEnabled());
        bindSwitch(R.id.settings_notify_shock, NotifySettings.isShockNotifyEnabled());
        // Night mode counts as on when no pref is stored.
        bindSwitch(R.id.settings_night_mode, PrefsUtil.getBoolean("night_mode", true));
    }

    /**
     * setChecked runs before the listener is attached, so the starting state is not written back
     * to prefs.
     */
    private void bindSwitch(int id, boolean checked) {
        CheckBox box = (CheckBox) findViewById(id);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes only its own boolean pref under the key shown; nothing else is
        // refreshed here.
        switch (buttonView.getId()) {
            case R.id.settings_notify_msg:
                PrefsUtil.putBoolean("msg_nofity", isChecked);
                break;
            case R.id.settings_notify_voice:
                PrefsUtil.putBoolean("msg_notify_voice", isChecked);
                break;
            case R.id.settings_notify_shock:
                PrefsUtil.putBoolean("msg_nofity_shock", isChecked);
                break;
            case R.id.settings_night_mode:
                PrefsUtil.putBoolean("night_mode", isChecked);
                break;
        }
    }

    /** Marks the chosen option of a choice dialog. */
    final void setChoiceSelected(ImageView icon) {
        // Only sets the checked icon; resetting the other icons is left to the caller.
        icon.setImageResource(R.drawable.multi_choice_click);
    }

    /**
     * A dialog of two or three options with check icons; the current one (1-based) is marked. It
     * returns the check icons.
     */
    private ImageView[] showChoiceDialog(Dialog dialog, String[] labels, int current) {
        dialog.setContentView(R.layout.dialog_settings_choice);
        int[] rows = {R.id.choice1, R.id.choice2, R.id.choice3};
        int[] labelIds = {R.id.choice1_text, R.id.choice2_text, R.id.choice3_text};
        int[] checkIds = {R.id.choice1_check, R.id.choice2_check, R.id.choice3_check};
        // Sized by the labels, not the rows, so two labels give two slots.
        ImageView[] checks = new ImageView[labels.length];
        for (int i = 0; i < rows.length; i++) {
            // Rows past the labels are hidden, e.g. two labels hide choice3.
            if (i >= labels.length) {
                dialog.findViewById(rows[i]).setVisibility(View.GONE);
                continue;
            }
            ((TextView) dialog.findViewById(labelIds[i])).setText(labels[i]);
            checks[i] = (ImageView) dialog.findViewById(checkIds[i]);
            checks[i].setImageResource(R.drawable.multi_choice_n);
        }
        // current is 1-based: 2 marks checks[1], while 0 or a value above the label count throws
        // ArrayIndexOutOfBoundsException.
        setChoiceSelected(checks[current - 1]);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return checks;
    }

    @Override
    public void onClick(View v) {
        TextButtonsDialog confirm;
        Dialog dialog;
        ImageView[] checks;
        switch (v.getId()) {
            case R.id.settings_account_info:
                startActivity(new Intent(this, AccountInfoActivity.class));
                break;
            case R.id.settings_account_manage:
                startActivity(new Intent(this, AccountManageActivity.class));
                break;
            case R.id.settings_image_style:
                dialog = new Dialog(this, R.style.MyDialog);
                // Two labels, so only checks[0] and checks[1] exist; choice3 stays hidden with no
                // listener.
                checks = showChoiceDialog(dialog, new String[] {"彩色", "黑白"}, imageStyle);
                dialog.findViewById(R.id.choice1).setOnClickListener(
                        new SettingsColorStyleClickListener(this, checks[0], checks[1], dialog));
                dialog.findViewById(R.id.choice2).setOnClickListener(
                        new SettingsBlackWhiteClickListener(this, checks[0], checks[1], dialog));
                dialog.setOnDismissListener(new SettingsDismissListener(this));
                break;
            case R.id.settings_text_size:
                dialog = new Dialog(this, R.style.MyDialog);
                // Three labels, so all three rows show and each gets its own listener.
                checks = showChoiceDialog(dialog, new String[] {"小", "中", "大"}, textSize);
                dialog.findViewById(R.id.choice1).setOnClickListener(
                        new SettingsSmallTextClickListener(this, checks[0], checks[1], checks[2], dialog));
                dialog.findViewById(R.id.choice2).setOnClickListener(
                        new SettingsMediumTextClickListener(this, checks[0], checks[1], checks[2], dialog));
                dialog.findViewById(R.id.choice3).setOnClickListener(
                        new SettingsLargeTextClickListener(this, checks[0], checks[1], checks[2], dialog));
                dialog.setOnDismissListener(new SettingsPopupDismissListener(this));
                break;
            case R.id.settings_clear_cache:
                confirm = new TextButtonsDialog().show(this);
                confirm.setTitle("清除图片、语音和视频缓存？");
                confirm.addButton("取消", new SettingsCancelClickListener(this, confirm));
                confirm.addButton("清除", new SettingsClearCacheClickListener(this, confirm));
                break;
            case R.id.settings_clear_data:
                confirm = new TextButtonsDialog().show(this);
                confirm.setTitle("清除所有聊天记录？");
                confirm.addButton("取消", new SettingsDialogCancelClickListener(this, confirm));
                confirm.addButton("清除", new SettingsClearDataClickListener(this, confirm));
                break;
            case R.id.settings_about:
                openPage("关于我们", "about");
                break;
            case R.id.settings_agreement:
                openPage("用户协议", "agreement");
                break;
            case R.id.settings_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.settings_logout:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("from", 0);
                // NEW_TASK with CLEAR_TASK removes every activity of the task, so back cannot
                // return into the settings.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                // Any other id goes to the inherited onClick.
                super.onClick(v);
        }
    }

    private void openPage(String title, String page) {
        Intent intent = new Intent(this, SettingWebActivity.class);
        intent.putExtra("title", title);
        // The page name is appended to the base address, e.g. "about" gives PAGE_URL followed by
        // about.
        intent.putExtra("url", PAGE_URL + page);
        startActivity(intent);
    }

    final void clearImageCache() {
        clearDir(new File(StoragePaths.imageDir));
    }

    final void clearVoiceCache() {
        clearDir(new File(StoragePaths.voiceDir));
    }

    final void clearVideoCache() {
        clearDir(new File(StoragePaths.videoDir));
    }

    /** Measures the three caches and shows the total; callable from any thread. */
    final void updateCacheSize() {
        // Sizes are summed in bytes before formatting, e.g. 1 MB + 0 + 2 MB shows as about 3 MB.
        final long size = sizeOf(new File(StoragePaths.imageDir)) + sizeOf(new File(StoragePaths.voiceDir))
                + sizeOf(new File(StoragePaths.videoDir));
        // The label is set through runOnUiThread because callers may be on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cacheSizeText.setText(Formatter.formatFileSize(SettingsActivity.this, size));
            }
        });
    }

    /** Called on the clearing task's thread once the chat data is gone. */
    final void onDataCleared() {
        // The toast is posted to the UI thread because this runs on the clearing task's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(SettingsActivity.this, "聊天记录已清除");
            }
        });
    }

    /** Deletes what a folder holds, the folder itself stays. */
    private static void clearDir(File dir) {
        // listFiles returns null for a missing folder or a plain file, and then nothing is
        // deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A subfolder is emptied first because File.delete fails on a folder that still holds
            // files.
            if (file.isDirectory()) {
                clearDir(file);
            }
            // A failed delete is not reported; that file simply stays.
            file.delete();
        }
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // A plain file counts its length; a missing path counts 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            // The recursion adds up the files at every level below.
            size += sizeOf(f);
        }
        return size;
    }
}
