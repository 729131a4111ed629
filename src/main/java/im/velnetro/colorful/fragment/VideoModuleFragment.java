package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.Article;

/**
 * Module type 5: the module's videos (articles whose src is the clip), listed like the flash
 * news; a row plays its clip in the system's video player.
 */
public class VideoModuleFragment extends FlashNewsFragment {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows that aren't Articles, such as header or footer rows, and articles with an empty or
        // null src are ignored.
        if (item instanceof Article && !TextUtils.isEmpty(((Article) item).getSrc())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(((Article) item).getSrc()), "video/*");
            startActivity(intent);
        }
    }
}
