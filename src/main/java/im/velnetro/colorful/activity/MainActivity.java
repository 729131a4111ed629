/*
 * Builds the tabs in onCreate. Each tab gets its own hidden frame, a bottom button whose click
 * listener carries the tab's list index, and a badge; its fragment is added only when the tab is
 * first selected. selectTab shows one frame at a time and sets every fragment's user-visible hint.
 * Tabs are looked up by key, so showTab and setBadge ignore keys with no tab. While resumed, the
 * activity listens to the message service and recounts unread messages, and the topics badge shows
 * the sum of two counts. The menu button and the scrim toggle the side menu, and back closes it
 * before leaving.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.fragment.ContactsListFragment;
import im.velnetro.colorful.fragment.DiscoveryHostFragment;
import im.velnetro.colorful.fragment.InformationFragment;
import im.velnetro.colorful.fragment.MeFragment2nd;
import im.velnetro.colorful.fragment.MessageFragment;
import im.velnetro.colorful.fragment.SlidingMenuLeftFragment;
import im.velnetro.colorful.fragment.TabbedFeedFragment;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.theme.ThemeManager;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one fragment per bottom tab, the side menu on the left, and badge counts on the
 * tabs. The int extra "action" (an OperateAction aid) picks the tab, both on start and when the
 * screen is brought back with NEW_TASK|CLEAR_TOP.
 */
public class MainActivity extends BaseActivity implements ColorfulMessageService.MessageListener {
    public static final String EXTRA_ACTION = "action";

    /** Tab keys; a tab is found by key, so tabs that are not built are skipped. */
    public static final int TAB_TOPICS = 0;
    public static final int TAB_FEEDS = 1;
    public static final int TAB_DISCOVERY = 2;
    public static final int TAB_CONTACTS = 3;
    public static final int TAB_MESSAGES = 4;
    public static final int TAB_ME = 5;

    /**
     * Kept in addTab order; a tab's index here is the one its button listener and currentIndex
     * use.
     */
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Stays -1 until the first selectTab, so selectTab(0) in onCreate is never skipped;
     * getCurrentTab must not run before that.
     */
    private int currentIndex = -1;
    /**
     * Kept apart from newArticleCount so that either setter can recompute the sum.
     */
    private long newTopicCount;
    private long newArticleCount;

    private FrameLayout tabContainer;
    private LinearLayout bottomTabs;
    private View sideMenu;
    private View menuScrim;

    /** One bottom tab: its fragment, the frame it lives in and its button. */
    static class Tab {
        final int key;
        final Fragment fragment;
        FrameLayout frame;
        View button;
        TextView badge;
        /**
         * Set when the fragment transaction is committed, so a fragment is never added twice.
         */
        boolean added;

        Tab(int key, Fragment fragment) {
            this.key = key;
            this.fragment = fragment;
        }
    }

    /** The tab list, one line a tab. */
    protected void buildTabs() {
        addTab(TAB_TOPICS, R.string.main_tab_topics, R.drawable.main_tab_topics, new InformationFragment());
        addTab(TAB_FEEDS, R.string.main_tab_feeds, R.drawable.main_tab_feeds, new TabbedFeedFragment());
        addTab(TAB_DISCOVERY, R.string.main_tab_discovery, R.drawable.main_tab_discovery, new DiscoveryHostFragment());
        addTab(TAB_CONTACTS, R.string.main_tab_contacts, R.drawable.main_tab_contacts, new ContactsListFragment());
        addTab(TAB_MESSAGES, R.string.main_tab_messages, R.drawable.main_tab_messages, new MessageFragment());
        addTab(TAB_ME, R.string.main_tab_me, R.drawable.main_tab_me, new MeFragment2nd());
    }

    /**
     * Adds a bottom tab with its title and icon (a selector with a selected state). The fragment is
     * added to its own frame the first time the tab is shown.
     */
    protected void addTab(int key, int titleRes, int iconRes, Fragment fragment) {
        Tab tab = new Tab(key, fragment);
        tab.frame = new FrameLayout(this);
        // The generated id lets the fragment transaction target this frame.
        tab.frame.setId(View.generateViewId());
        tab.frame.setVisibility(View.GONE);
        tabContainer.addView(tab.frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated without attaching, then added to bottomTabs below.
        tab.button = getLayoutInflater().inflate(R.layout.tab_hall, bottomTabs, false);
        ((ImageView) tab.button.findViewById(R.id.tab_icon)).setImageResource(iconRes);
        ((TextView) tab.button.findViewById(R.id.tab_title)).setText(titleRes);
        tab.badge = (TextView) tab.button.findViewById(R.id.tab_badge);
        // tabs.size() before the add is the index this tab will get; the third tab, for example,
        // gets 2.
        tab.button.setOnClickListener(new TabClickListener(this, tabs.size()));
        bottomTabs.addView(tab.button);
        tabs.add(tab);
    }

    /**
     * The status bar is see-through here: each tab fragment pads its own top by the bar's height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        shouldStatusBarTransparent(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setNavigationBarVisible(false);
        tabContainer = (FrameLayout) findViewById(R.id.main_tab_container);
        bottomTabs = (LinearLayout) findViewById(R.id.main_bottom_tabs);
        sideMenu = findViewById(R.id.main_side_menu);
        menuScrim = findViewById(R.id.main_menu_scrim);
        findViewById(R.id.main_menu_btn).setOnClickListener(this);
        menuScrim.setOnClickListener(this);
        // This comes after the views are found, because addTab adds into tabContainer and
        // bottomTabs.
        buildTabs();
        // The side menu fragment goes into its own container once; after that only its visibility
        // changes.
        getSupportFragmentManager().beginTransaction().add(R.id.main_side_menu, new SlidingMenuLeftFragment()).commit();
        // Selects the first tab so that one is always selected; handleAction may switch to another
        // right after.
        selectTab(0);
        handleAction(getIntent());
        startContactService();
        // The skin of each of the user's worlds, downloaded once (EnvSkinActivity applies it).
        uploadDownloadWithAutoCancel(ThemeManager.downloadRoleTheme(new Handler(), this, ColorfulApplication.getUserRoles(), 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ColorfulMessageService.addListener(this);
        // Recounts at once, because messages that arrived while paused were not heard; onMessage
        // ignores its argument.
        onMessage(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered so the service stops calling this activity while it is paused.
        ColorfulMessageService.removeListener(this);
    }

    /** Unread messages of the current role's conversations, on the conversations tab. */
    @Override
    public void onMessage(MessageObj message) {
        long count = 0;
        // Sums over every conversation of the current role; 3 and 5 unread give a badge of 8.
        for (MessageConversation conversation : DbConversationManager.getConversations(ColorfulApplication.getCurrentRoleId())) {
            count += conversation.getUnreadNumber();
        }
        setBadge(TAB_MESSAGES, count);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the new intent from now on.
        setIntent(intent);
        handleAction(intent);
    }

    /**
     * aid 1 shows the home (topics) tab, 3 the feeds, 4 discovery, 5 contacts, 8 conversations and
     * 10 the Me tab. Opening a tab also closes the side menu.
     */
    private void handleAction(Intent intent) {
        // 0 when the extra is missing; that falls to default and keeps the current tab and menu
        // state.
        int action = intent.getIntExtra(EXTRA_ACTION, 0);
        int key;
        switch (action) {
            case 1:
                key = TAB_TOPICS;
                break;
            case 3:
                key = TAB_FEEDS;
                break;
            case 4:
                key = TAB_DISCOVERY;
                break;
            case 5:
                key = TAB_CONTACTS;
                break;
            case 8:
                key = TAB_MESSAGES;
                break;
            case 10:
                key = TAB_ME;
                break;
            default:
                return;
        }
        showTab(key);
        closeSideMenu();
    }

    /** Shows the tab with this key; does nothing when that tab is not built. */
    public void showTab(int key) {
        // Linear search by key; the first match wins, and -1 means the tab was not built.
        int index = indexOfTab(key);
        if (index >= 0) {
            selectTab(index);
        }
    }

    private int indexOfTab(int key) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).key == key) {
                return i;
            }
        }
        return -1;
    }

    /** The key of the tab shown now. */
    public int getCurrentTab() {
        // Valid only after onCreate has selected a tab.
        return tabs.get(currentIndex).key;
    }

    void selectTab(int index) {
        // Selecting the current tab again does nothing.
        if (index == currentIndex) {
            return;
        }
        Tab tab = tabs.get(index);
        if (!tab.added) {
            tab.added = true;
            // Added lazily on first selection, into the frame addTab made for it.
            getSupportFragmentManager().beginTransaction().add(tab.frame.getId(), tab.fragment).commit();
        }
        for (int i = 0; i < tabs.size(); i++) {
            Tab t = tabs.get(i);
            boolean selected = i == index;
            t.frame.setVisibility(selected ? View.VISIBLE : View.GONE);
            t.button.setSelected(selected);
            // Hidden fragments get false, so they can tell they are not on screen.
            t.fragment.setUserVisibleHint(selected);
        }
        currentIndex = index;
    }

    /** Unread article comments, shown on the topics tab together with the topic count. */
    public void setNewArticleCount(long count) {
        newArticleCount = count;
        // Example: 60 topics and 45 articles give 105, which shows as "99+".
        setBadge(TAB_TOPICS, newTopicCount + newArticleCount);
    }

    /** Unread topic notices, shown on the topics tab together with the article count. */
    public void setNewTopicCount(long count) {
        newTopicCount = count;
        setBadge(TAB_TOPICS, newTopicCount + newArticleCount);
    }

    /** Shows a count on a tab (hidden at 0; "99+" above 99). */
    public void setBadge(int key, long count) {
        int index = indexOfTab(key);
        if (index < 0) {
            return;
        }
        TextView badge = tabs.get(index).badge;
        // A zero or negative count hides the badge.
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public boolean isSideMenuOpen() {
        // The menu counts as open exactly when its view is visible; open and close change it and
        // the scrim together.
        return sideMenu.getVisibility() == View.VISIBLE;
    }

    public void openSideMenu() {
        sideMenu.setVisibility(View.VISIBLE);
        menuScrim.setVisibility(View.VISIBLE);
    }

    public void closeSideMenu() {
        sideMenu.setVisibility(View.GONE);
        menuScrim.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_menu_btn) {
            // The menu button toggles the menu; the scrim can only close it.
            if (isSideMenuOpen()) {
                closeSideMenu();
            } else {
                openSideMenu();
            }
        } else if (id == R.id.main_menu_scrim) {
            closeSideMenu();
        } else {
            // Any other click goes to the base class handler.
            super.onClick(v);
        }
    }

    /** Back closes the side menu first. */
    @Override
    public void onBackPressed() {
        if (isSideMenuOpen()) {
            closeSideMenu();
        } else {
            super.onBackPressed();
        }
    }
}
