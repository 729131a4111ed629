/*
 * Holds the comment list and the article as two pager pages. onCreate builds the fragments, then,
 * unless "onlycomment" is set, posts SelectFirstPageRunnable to the pager so that it runs after
 * the pending layout. Each attached child fragment gets onRestoreArgs(null), and the comment input
 * is saved as a draft on every pause.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import im.velnetro.colorful.fragment.ArticeInfoFragment;
import im.velnetro.colorful.fragment.BaseFragment;
import im.velnetro.colorful.fragment.CommentFragment;
import im.velnetro.colorful.fragment.FragmentHost;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An article or note (extras id, name, json, isNote) with its comments. Page 0 is the comment
 * list (CommentFragment), page 1 the article (ArticeInfoFragment); it opens on the article unless
 * "onlycomment" is set. An unsent comment is kept as a draft.
 */
public class ArticleInfoActivity extends BaseActivity implements FragmentHost {
    public List<Fragment> fragmentList;
    ViewPager viewPager;
    int currentPage;
    private CommentFragment commentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);
        setNavigationBarVisible(false);
        commentFragment = new CommentFragment();
        fragmentList = new ArrayList<Fragment>();
        // The order fixes the page indexes: 0 is the comments and 1 the article; showPage relies
        // on it.
        fragmentList.add(commentFragment);
        fragmentList.add(new ArticeInfoFragment());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ArticlePagerAdapter(this, getSupportFragmentManager()));
        if (!getIntent().getBooleanExtra("onlycomment", false)) {
            viewPager.post(new SelectFirstPageRunnable(this));
        }
    }

    public String getArticleTitle() {
        return getIntent().getStringExtra("name");
    }

    /**
     * Records the page in currentPage before moving the pager.
     */
    public void showPage(int page) {
        currentPage = page;
        viewPager.setCurrentItem(page);
    }

    @Override
    public void onChildAttached(BaseFragment childFragment) {
        childFragment.onRestoreArgs(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Overwrites "comment_draft" on every pause, so an empty input stores an empty draft.
        PrefsUtil.putString("comment_draft", commentFragment.getInputText());
    }
}
