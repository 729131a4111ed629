/* Stand-in for the Android support library's ViewPager.OnPageChangeListener under its obfuscated
 * name (android.support.v4.view.cn): a(int,float,int) = onPageScrolled, a(int) = onPageSelected,
 * b(int) = onPageScrollStateChanged. It extends the real-named listener, whose methods forward here,
 * so a cn can go wherever a ViewPager.OnPageChangeListener is expected. */
package android.support.v4.view;

public interface cn extends ViewPager.OnPageChangeListener {
    void a(int position, float positionOffset, int positionOffsetPixels);

    void a(int position);

    void b(int state);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
