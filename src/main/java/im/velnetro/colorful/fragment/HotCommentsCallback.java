/*
 * Takes a hot comments reply and stores the list on the fragment's hotComments field. When the
 * pager exists, it also passes the list to the comment list fragment on page 0.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.ComponentCommentHotResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.LogUtil;

class HotCommentsCallback extends ApiResponseListener<ComponentCommentHotResponse> {

    final ArticeInfoFragment articleFragment;

    HotCommentsCallback(ArticeInfoFragment articeInfoFragment, Context context) {
        super(context);
        articleFragment = articeInfoFragment;
    }

    @Override
    public void onResponse(ComponentCommentHotResponse response) {
        super.onResponse(response);
        if (response.isSuccess() && response.getComments() != null) {
            // hotComments is assigned before page 0 is reached. Any exception, such as a missing
            // or wrongly typed page, is only logged, and the stored list is kept.
            try {
                articleFragment.hotComments = response.getComments();
                if (articleFragment.pagerAdapter != null) {
                    CommentListFragment afapter = (CommentListFragment) articleFragment.pagerAdapter
                            .getCachedFragment(0);
                    afapter.setHotComments(
                            articleFragment.hotComments);
                }
            } catch (Exception e) {
                LogUtil.debug("ArticeInfoFragment", e.getMessage());
            }
        }
    }

}
