/*
 * Lets the user write text and attach an image, then publishes both to the subject given by
 * extra_sid. imagePaths backs the grid and holds real image paths or the add flag, and every
 * removal here puts the flag back when the list empties, so it is never empty. Pressing publish
 * uploads the real images through FileUploader with WriteTopicUploadCallback; sendTopicImage,
 * reachable from outside through access$1500, posts the text with an image URL. Long presses
 * toggle delete mode, which changes what a tap on the grid does.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velnetro.api.request.SubjectAddimagetextExecutor;
import com.velnetro.api.request.SubjectAddimagetextRequest;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WriteTopicImageActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

    /**
     * Entries are image paths, or the string flag_item_image_add standing for the add tile.
     */
    private ArrayList<String> imagePaths;

    EditText contentEdit;

    TextView countInfo;

    private ImageGridAdapter imageAdapter;

    /**
     * Subject id for the publish request; 0 when the intent has no extra_sid.
     */
    private long topicSid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicSid = getIntent().getLongExtra("extra_sid", 0);

        imagePaths = new ArrayList<String>();
        setContentView(R.layout.activity_write_topic_image);
        setNavigationTitle("发布图文");
        setNavigationRightText("发布");
        // Publish starts disabled; the checks after image changes enable it only with non-blank
        // text and at least one real image.
        setNavigationRightEnable(false);
        initViews();
    }

    private void initViews(){
        GridView grid = (GridView)findViewById(R.id.gridView);
        grid.setOnItemLongClickListener(this);
        grid.setOnItemClickListener(this);

        countInfo = (TextView)findViewById(R.id.countInfoTv);
        contentEdit = (EditText)findViewById(R.id.contentEdt);
        contentEdit.addTextChangedListener(new WriteTopicTextWatcher(this));

        String content = getIntent().getStringExtra("content");
        contentEdit.setText(content);

        String imagePath = getIntent().getStringExtra("extra_image_path");
        // With no starting image the grid shows only the add tile.
        if(imagePath == null){
            imagePaths.add("flag_item_image_add");
        }else{
            imagePaths.add(imagePath);
        }

        imageAdapter = new ImageGridAdapter(this, imagePaths);
        grid.setAdapter(imageAdapter);
    }

    /**
     * Static entry that forwards to the private sendTopicImage so code outside this class can
     * post.
     */
    static void access$1500(WriteTopicImageActivity activity, String content, String imgUrl) {
        activity.sendTopicImage(content, imgUrl);
    }

    private void sendTopicImage(String content, String imgUrl){
        LogUtil.debug("WriteTopicImageActivity", "sendTopicImage, imgUrl " + imgUrl);
        // 图文内容发布请求
        SubjectAddimagetextRequest mRequest = new SubjectAddimagetextRequest(ColorfulApplication.getToken());
        mRequest.setReplyId(ColorfulApplication.getCurrentRole().getId()); // 回复者RID
        // The subject id is the one read from extra_sid in onCreate.
        mRequest.setSubjectId(topicSid);
        mRequest.setText(content);
        mRequest.setImage(imgUrl);

        // 异步执行发送图文内容请求
        executeRequest(new SubjectAddimagetextExecutor(mRequest, new PublishTopicCallback(this, this), new PublishTopicErrorCallback(this, this)));
    }

    private void uploadImages(List<String> imagePaths, final String content){
        // get(0) needs a non-empty list; an empty list would throw here.
        LogUtil.debug("WriteTopicImageActivity", "uploadImage " + imagePaths.get(0));
        showProgress();
        FileUploader.uploadImagesCompressed(imagePaths, new WriteTopicBitmapListener(this),
                new WriteTopicUploadCallback(this, imagePaths, content),
                0, 2, 0, null);
    }

    /**
     * Returns a copy of imagePaths without a trailing add flag, e.g. [flag] gives [] and [a.jpg]
     * stays [a.jpg]; result.get relies on imagePaths never being empty.
     */
    final List<String> getImagePaths(){
        List<String> result = new ArrayList<String>();
        result.addAll(imagePaths);
        if(result.get(result.size() - 1).equals("flag_item_image_add")){
            result.remove(result.size() - 1);
        }
        return result;
    }

    /**
     * Back and the left navigation button both come here; while delete mode is on, the press only
     * leaves delete mode.
     */
    private void confirmExit(){
        if(imageAdapter.isDeleteMode()){
            imageAdapter.setDeleteMode(false);
            imageAdapter.notifyDataSetChanged();
        }else{
            // Blank text with a single grid entry closes at once; anything else asks before
            // discarding.
            if (contentEdit.getText().toString().trim().equals("") && imagePaths.size() == 1) {
                finish();
            } else {
                final TextButtonsDialog dlg = new TextButtonsDialog().show(this);
                dlg.setTitle("放弃此次编辑？");
                dlg.addButton("取消", new DismissDialogClickListener(this, dlg));
                dlg.addButton("确定", new DismissDialogAndFinishClickListener(this, dlg));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries the picked paths as a String array under
        // extra_multiple_images_path.
        switch(requestCode) {
        case 1:
            if (resultCode == RESULT_OK) {
                String[] paths = data.getStringArrayExtra("extra_multiple_images_path");

                // The last entry, the add flag or the current image, is replaced by the picked
                // paths, e.g. [flag] plus one pick gives [a.jpg].
                imagePaths.remove(imagePaths.size() - 1);
                Collections.addAll(imagePaths, paths);
                // An empty pick would leave the list empty, so the add flag goes back in.
                if(imagePaths.size() < 1){
                    imagePaths.add("flag_item_image_add");
                }
                imageAdapter.notifyDataSetChanged();
                // Publish is enabled only when the trimmed text is non-blank and at least one real
                // image is present.
                if (contentEdit.getText().toString().trim().equals("")
                        || getImagePaths().size() == 0) {
                    setNavigationRightEnable(false);
                } else {
                    setNavigationRightEnable(true);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A single entry outside delete mode, whether the add flag or one image, opens the picker
        // for one image.
        if(imagePaths.size() == 1 && !imageAdapter.isDeleteMode()){
            CommonUtils.pickImages(this, 1, 1);
            imageAdapter.setDeleteMode(false);
            imageAdapter.notifyDataSetChanged();
        }else{
            if(parent.getItemAtPosition(position).equals("flag_item_image_add")){
                // The limit is 1 minus the entries beside the add tile, so with the tile alone
                // (count 1) it is 1.
                CommonUtils.pickImages(this, 1 - (parent.getCount() - 1), 1);
                imageAdapter.setDeleteMode(false);
                imageAdapter.notifyDataSetChanged();
            }else{
                // In delete mode a tap removes that entry; emptying the list puts the add flag
                // back and leaves delete mode.
                if(imageAdapter.isDeleteMode()){
                    imagePaths.remove(position);
                    if(imagePaths.size() == 0){
                        if(imagePaths.size() != 0){
                            if(!imagePaths.get(imagePaths.size() - 1).equals("flag_item_image_add"))
                                imagePaths.add("flag_item_image_add");
                        }
                    }
                    if(imagePaths.size() == 0){
                        imagePaths.add("flag_item_image_add");
                        imageAdapter.setDeleteMode(false);
                    }
                    imageAdapter.notifyDataSetChanged();
                    // Same publish check as after picking images.
                    if (contentEdit.getText().toString().trim().equals("")
                            || getImagePaths().size() == 0) {
                        setNavigationRightEnable(false);
                    } else {
                        setNavigationRightEnable(true);
                    }
                }else{
                    String[] paths = new String[imagePaths.size() == 1 ? imagePaths.size() : imagePaths.size() - 1];
                    for(int i=0;i<paths.length;i++){
                        paths[i] = "file://" + imagePaths.get(i);
                    }
                    CommonUtils.previewImages(this, null, paths, position);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The add tile ignores long presses; returning true consumes the press so no click
        // follows.
        if(!parent.getItemAtPosition(position).equals("flag_item_image_add")){
            imageAdapter.setDeleteMode(!imageAdapter.isDeleteMode());
            imageAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onNavigationLeftClick() {
        confirmExit();
    }

    @Override
    public void onNavigationRightClick() {
        // Hides the keyboard, then uploads the real images together with the trimmed text.
        CommonUtils.hideKeyboard(this);
        String content = contentEdit.getText().toString().trim();
        uploadImages(getImagePaths(), content);
    }

}
