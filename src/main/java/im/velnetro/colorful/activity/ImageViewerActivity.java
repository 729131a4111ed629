/*
 * Shows one page per entry of the URL array, or of the thumbnail array when no URLs were passed.
 * Each page is a fresh ImageView that Glide fills. The page count, the indicator text and the
 * fallback all read the two array fields. The indicator is set directly for the start index and
 * again on every page change.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.company.juncai.R;

/**
 * Pages through images full screen (URLs, file:// URLs or paths; a thumbnail stands in where the
 * URL is missing), starting at "extra_index", with "n/total" shown when asked. A tap closes it.
 */
public class ImageViewerActivity extends BaseActivity2 {
    static final String EXTRA_URLS = "extra_urls";
    static final String EXTRA_THUMBS = "extra_thumbs";
    static final String EXTRA_INDEX = "extra_index";
    static final String EXTRA_SHOW_INDEX = "extra_show_index";

    private String[] urls;
    private String[] thumbs;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        setNavigationBarVisible(false);
        urls = getIntent().getStringArrayExtra(EXTRA_URLS);
        thumbs = getIntent().getStringArrayExtra(EXTRA_THUMBS);
        indicator = (TextView) findViewById(R.id.indicator);
        indicator.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_INDEX, false) ? View.VISIBLE : View.GONE);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager.setCurrentItem(index);
        showIndex(index);
    }

    private int count() {
        // URLs set the count whenever they are present, and instantiateItem reads thumbs at the
        // same index for any empty URL. The thumbnail array is then needed only at those
        // positions.
        return urls != null ? urls.length : thumbs.length;
    }

    private void showIndex(int position) {
        // Positions are zero-based, so the first of five pages reads 1/5.
        indicator.setText((position + 1) + "/" + count());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(ImageViewerActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            String url = urls != null ? urls[position] : null;
            // A null or empty URL falls back to the thumbnail at the same position; a tap on any
            // page closes the viewer.
            if (TextUtils.isEmpty(url) && thumbs != null) {
                url = thumbs[position];
            }
            Glide.with(ImageViewerActivity.this).load(url).placeholder(R.drawable.default_picture).into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem so pages that leave the pager's range do
            // not pile up.
            container.removeView((View) object);
        }
    }
}
