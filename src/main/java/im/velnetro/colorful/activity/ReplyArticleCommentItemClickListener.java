/*
 * Opens ArticleInfoActivity for a clicked comment notify. The target comes from the notify's
 * keyPoint, in the form prefix_id. With the "article" or "note" prefix, the intent carries the id,
 * the title and an Article serialized as JSON. The note case also sets isNote to true. Any other
 * prefix opens nothing.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velnetro.api.domain.Article;

import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.util.JsonUtil.ArticleSerializer;

class ReplyArticleCommentItemClickListener implements View.OnClickListener {
	private final ReplyArticleCommentActivity activity;

	ReplyArticleCommentItemClickListener(ReplyArticleCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only views that the adapter tagged with an ArticleCommentNotify react. Other clicks are
		// ignored.
		if (view.getTag() != null && view.getTag() instanceof ArticleCommentNotify) {
			Article article = new Article();
			ArticleCommentNotify notify = (ArticleCommentNotify)view.getTag();
			Intent intent = new Intent(activity, ArticleInfoActivity.class);
			intent.putExtra("name", notify.getTitle());
			String keyPoint = notify.getKeyPoint();
			if (!TextUtils.isEmpty(keyPoint)) {
				// For example, "note_7" splits into prefix "note" and id "7". A keyPoint without
				// '_' gives one part and is ignored.
				String[] arr = keyPoint.split("_");
				if (arr != null && arr.length > 1) {
					String prefix = arr[0];
					String id = arr[1];
					if (prefix.equals("article")) {
						intent.putExtra("id", id);
						article.setId(id);
						article.setTitle(notify.getTitle());
						article.setIconType(notify.getType());
						intent.putExtra("json", ArticleSerializer.serialize(article));
						activity.startActivity(intent);
					} else if (prefix.equals("note")) {
						intent.putExtra("id", id);
						article.setId(id);
						article.setTitle(notify.getTitle());
						article.setIconType(notify.getType());
						intent.putExtra("json", ArticleSerializer.serialize(article));
						// This is the only difference from the article branch.
						intent.putExtra("isNote", true);
						activity.startActivity(intent);
					}
				}
			}
		}
	}
}
