/*
 * Runs the side navigation drawer. It shows the signed-in user's avatar and name above a menu
 * built from resource arrays, and it sends taps at positions 0 to 5 to pages, the book chooser or
 * the share sheet. The host activity must call setUp with its DrawerLayout before
 * onActivityCreated runs, because that method, the option handler and the configuration handler
 * all use the layout and toggle that setUp stores. onActivityCreated registers the fragment with
 * UserManager, so login, logout and account edits redraw the header, and onDestroy removes it
 * again. onActivityCreated also starts a network fetch whose result, or the cached copy when the
 * fetch fails, relabels menu entry 4.
 */
package com.quavivik.box.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.app.LoginActivity;
import com.quavivik.account.app.MyAccountActivity;
import com.quavivik.account.view.RoundRectImageView;
import com.quavivik.box.R;
import com.quavivik.box.bean.QQBean;
import com.quavivik.box.bean.QQFromBean;
import com.quavivik.box.bean.ShareChannelBean;
import com.quavivik.box.bean.SimpleBackPage;
import com.quavivik.box.ui.ChangeBookActivity;
import com.quavivik.framework.studytool.widget.HJToolDownloadView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.core.CacheManager;
import app.core.HttpUploader;
import app.core.ImageLoader;
import app.core.MenuListAdapter;
import app.core.Navigator;
import app.core.PushHelper;
import app.core.ShareChannel;
import app.core.ShareContent;
import app.core.ShareManager;
import app.core.ToastHelper;
import app.core.AnalyticsTracker;
import app.core.PlayerKeys;
import app.core.UserManager;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public class NavigationDrawerFragment extends Fragment implements View.OnClickListener, UserManager.AccountListener {
    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Cache key under which getQQInfo stores the last fetched QQBean and from which getQQCache
     * reads it back.
     */
    private static final String OBJ_QQ_CACHE_KEY = "qqcache";
    /**
     * Set once in onActivityCreated from UserManager; the account callbacks pass their own
     * UserInfo straight to refreshUserData and do not update this field.
     */
    private UserInfo mUserInfo;
    /**
     * The current callbacks instance.
     */
    private NavigationDrawerCallbacks mCallbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    /**
     * The container view for this fragment
     */
    private View mDrawerListView;
    /**
     * View found by the fragment id passed to setUp; the drawer open, close and isDrawerOpen calls
     * target it, so it stays null until setUp runs.
     */
    private View mFragmentContainerView;
    /**
     * Restored from the saved bundle in onCreate and written back in onSaveInstanceState; it is 0
     * on a fresh start.
     */
    private int mCurrentSelectedPosition = 0;
    private boolean mIsFromSavedInstanceState;

    /**
     * Filled by ViewUtils.inject in onActivityCreated, which searches the activity's views rather
     * than a view of this fragment.
     */
    @ViewInject(R.id.listView)
    private ListView mListView;

    @ViewInject(R.id.textView)
    private TextView mUserNameTv;

    @ViewInject(R.id.imageView)
    private RoundRectImageView mUserIv;

    private MenuListAdapter menuAdapter;

    /**
     * Titles handed to the adapter; getQQInfo and getQQCache overwrite index 4 and then notify the
     * adapter so the row redraws.
     */
    private String[] menuTitles;

    /**
     * Latest group info, taken either from the network response or from the cache.
     */
    private QQBean mQQBean;

    /**
     * Restores the saved position and passes it to selectItem. At this point setUp has not run and
     * no callbacks object has been assigned, so selectItem only records the position.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mIsFromSavedInstanceState = true;
        }

        selectItem(mCurrentSelectedPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of
        // actions in the action bar.
        setHasOptionsMenu(true);
        // Injection has to come first, because refreshUserData, initUserMenu and the drawer
        // listener below all use the injected views.
        ViewUtils.inject(this, getActivity());
        UserManager.getInstance().addAccountListener(this);
        mUserInfo = UserManager.getInstance().getUserInfo();
        refreshUserData(mUserInfo);
        initUserMenu();
        // The fetch is asynchronous and its callbacks write into menuTitles and notify
        // menuAdapter, so initUserMenu must have run before this call.
        getQQInfo();
        // The tool view is looked up in the activity layout; its divider line is turned off before
        // PlayerKeys fills it.
        HJToolDownloadView toolView = (HJToolDownloadView) getActivity().findViewById(R.id.studyview);
        toolView.setDivideLineShow(false);
        PlayerKeys.populateToolView(getActivity(), toolView);

        // mDrawerLayout must already be set by setUp here. This listener is added beside the
        // drawer toggle that setUp sets.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            // Redraws every menu row each time the drawer finishes opening.
            @Override
            public void onDrawerOpened(View arg0) {
                ((MenuListAdapter) mListView.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onDrawerClosed(View arg0) {
            }
        });

        // The listener is set on the ShareManager instance for this activity. onShareSuccess reads
        // PlayerKeys.keyPrefix, which menu item 5 sets just before it starts a share.
        ShareManager.getInstance(getActivity()).setShareListener(new ShareManager.ShareListener() {
            @Override
            public void onShare(ShareContent shareContent, ShareChannel shareChannel) {

            }

            @Override
            public void onShareSuccess(ShareContent shareContent, ShareChannel shareChannel) {
                // Event parameters are the category from PlayerKeys.keyPrefix, the shared link and
                // the channel title looked up from the channel value; they are sent with event id
                // 300001.
                HashMap<String, String> maps = new HashMap<>();
                maps.put("category", PlayerKeys.keyPrefix);
                maps.put("link", shareContent.link);
                maps.put("platform", ShareChannelBean.getStringType(shareChannel.getValue()).getTitle());
                AnalyticsTracker.trackEvent(getActivity(), 300001, maps);
                // share succeeded message
                ToastHelper.show(getActivity(), getString(R.string.share_toast_success));
            }

            @Override
            public void onShareFail(ShareContent shareContent, ShareChannel shareChannel) {
                // share failed message
                ToastHelper.show(getActivity(), getString(R.string.share_toast_fail));
            }
        });
    }

    /**
     * Fetches group info over HTTP. A parsed result with a non-null list relabels menu entry 4,
     * caches the bean and redraws the menu. A null body, a null parse result, a missing list or a
     * request failure all fall back to getQQCache, so the label can still show the last saved
     * value.
     */
    private void getQQInfo() {
        HttpUploader.fetch(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonStr = responseInfo.result;
                if (jsonStr != null) {
                    Gson gson = new Gson();
                    QQFromBean qb = gson.fromJson(jsonStr, QQFromBean.class);
                    if (qb != null && qb.getList() != null) {
                        mQQBean = qb.getList();
                        // Index 4 is the entry that the click handler opens as SimpleBackPage.QQ,
                        // so its label carries the group number after the fixed prefix.
                        menuTitles[4] = "官方QQ群：" + mQQBean.getQqun();
                        CacheManager.getInstance().put(OBJ_QQ_CACHE_KEY, mQQBean);
                        menuAdapter.notifyDataSetChanged();
                    } else {
                        getQQCache();
                    }
                } else {
                    getQQCache();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                getQQCache();
            }
        });
    }

    /**
     * Loads the cached bean through a listener; when nothing is cached the listener gets null and
     * the menu keeps its resource title.
     */
    private void getQQCache() {
        CacheManager.getInstance().get(OBJ_QQ_CACHE_KEY, new CacheManager.CacheListener<QQBean>() {

            @Override
            public void onCacheLoadFinished(QQBean obj) {
                if (obj != null) {
                    mQQBean = obj;
                    menuTitles[4] = "官方QQ群：" + mQQBean.getQqun();
                    menuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Draws the header from info. For display, the user counts as signed in only when info is
     * non-null and has a positive user id; otherwise the default face and a fixed prompt are
     * shown. The click targets use a different test: a non-null access token opens the account
     * page, and anything else opens login. Both listeners capture this info, so every account
     * event replaces them.
     */
    private void refreshUserData(final UserInfo info) {
        if (info != null && info.getUserId() > 0) {
            ImageLoader.getInstance((Context) getActivity()).clearCache(info.getAvatar());
            ImageLoader.getInstance((Context) getActivity()).display(mUserIv, info.getAvatar());
            mUserNameTv.setText(info.getUserName());
        } else {
            mUserIv.setImageResource(R.drawable.pic_dface);
            mUserNameTv.setText("点击图片登录");
        }
        mUserIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (info != null && info.getAccessToken() != null) {
                    MyAccountActivity.start(getActivity());
                } else {
                    LoginActivity.launch(getActivity());
                }
            }
        });
        mUserNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (info != null && info.getAccessToken() != null) {
                    MyAccountActivity.start(getActivity());
                } else {
                    LoginActivity.launch(getActivity());
                }
            }
        });
    }

    /**
     * Builds the menu from the title and icon resource arrays and maps tap positions 0 to 5 to
     * actions; a tap at any other position does nothing.
     */
    private void initUserMenu() {
        // menu titles, menu icons and the menu item layout
        menuTitles = getActivity().getResources().getStringArray(R.array.drawer_menu_titles);
        TypedArray menuIcons = getActivity().getResources().obtainTypedArray(R.array.drawer_menu_icons);
        menuAdapter = new MenuListAdapter(getActivity(), menuTitles, menuIcons, R.layout.item_drawer_menu);
        mListView.setAdapter(menuAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int index, long arg3) {
                switch (index) {
                    case 0:
                        Navigator.openSimplePage(getActivity(), SimpleBackPage.LAST_PLAY);
                        // Cases 0 and 1 close every drawer 800 ms after starting the new screen;
                        // cases 2 to 5 leave the drawer as it is.
                        mDrawerLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mDrawerLayout.closeDrawers();
                            }
                        }, 800);
                        break;
                    case 1:
                        AnalyticsTracker.getInstance().start(getActivity(), "player_catalog", "triggerpath",
                                "choosebook");
                        AnalyticsTracker.getInstance().send();
                        ChangeBookActivity.start(getActivity());
                        mDrawerLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mDrawerLayout.closeDrawers();
                            }
                        }, 800);
                        break;
                    case 2:
                        Navigator.openSimplePage(getActivity(), SimpleBackPage.CLASS_RECOMMEND);
                        AnalyticsTracker.getInstance().start(getActivity(), "slidemenu_recommend");
                        AnalyticsTracker.getInstance().send();
                        break;
                    case 3:
                        Navigator.openSimplePage(getActivity(), SimpleBackPage.SETTING);
                        break;
                    case 4:
                        Navigator.openSimplePage(getActivity(), SimpleBackPage.QQ);
                        break;
                    case 5:
                        // Sets the shared category that onShareSuccess reports, so a share started
                        // from this entry is tagged with "slidemenu".
                        PlayerKeys.keyPrefix = "slidemenu";
                        ShareContent shareContent = new ShareContent();
                        shareContent.shareTitle = "学习宝典";
                        shareContent.link = "http://m.appbox.example/all/zt_box_6/";
                        shareContent.imageUrl = "assets://share_icon.png";
                        ShareManager.getInstance(getActivity()).share(getActivity(), shareContent, "推荐给好友");
                        break;
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the returned view to container and
        // this method does not.
        mDrawerListView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        return mDrawerListView;
    }

    /**
     * Closes every drawer 800 ms after a click on any view that has this fragment set as its click
     * listener.
     */
    @Override
    public void onClick(View v) {
        mDrawerLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                mDrawerLayout.closeDrawers();
            }
        }, 800);
    }

    /**
     * Returns false before setUp, since mDrawerLayout is still null at that point.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation
     * drawer interactions.
     * 
     * @param fragmentId
     *            The android:id of this fragment in its activity's layout.
     * @param drawerLayout
     *            The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Must run before onActivityCreated, which dereferences mDrawerLayout to add its own
        // listener.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer
        // opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), /* host Activity */
        mDrawerLayout, /* DrawerLayout object */
        null, /* nav drawer image to replace 'Up' caret */
        R.string.navigation_drawer_open, /*
                     * "open drawer" description for
                     * accessibility
                     */
        R.string.navigation_drawer_close /*
                    * "close drawer" description for
                    * accessibility
                    */
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // Rebuilding the options menu on every open and every close keeps the action bar
                // items in step with the drawer state.
                getActivity().invalidateOptionsMenu(); // calls
                                                       // onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                getActivity().invalidateOptionsMenu(); // calls
                                                       // onPrepareOptionsMenu()
            }
        };

        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // syncState sets the toggle indicator to match whether the drawer is open at that
                // moment.
                mDrawerToggle.syncState();
            }
        });

        // Registers the toggle as a drawer listener so that its open and close overrides receive
        // the drawer's events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Requires setUp to have run, since it uses the layout and container view stored there;
     * closeDrawerMenu below has the same requirement.
     */
    public void openDrawerMenu() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void closeDrawerMenu() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * The position is recorded first, so onSaveInstanceState saves it even when neither a drawer
     * nor callbacks are available yet.
     */
    private void selectItem(int position) {
        mCurrentSelectedPosition = position;
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the detached activity's
        // callbacks.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Example: if position 3 is saved here, the recreated fragment reads 3 in onCreate and
        // sets mIsFromSavedInstanceState to true.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The toggle is created only in setUp, so this handler needs setUp to have run.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The toggle consumes taps on the action bar home icon, returning true and opening or closing
     * the drawer; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action buttons
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ActionBar getActionBar() {
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Redraws the header for the new user and sets the push alias to that user's id as a string.
     */
    @Override
    public void onLogin(UserInfo user) {
        refreshUserData(user);
        PushHelper.resetAlias(getActivity(), String.valueOf(user.getUserId()));
    }

    /**
     * Passing null draws the signed-out header, and the push alias is then cleared.
     */
    @Override
    public void onLogout() {
        refreshUserData(null);
        PushHelper.clearAlias(getActivity());
    }

    @Override
    public void onModifyAccount(UserInfo user) {
        refreshUserData(user);
    }

    /**
     * Callbacks interface that all activities using this fragment must
     * implement.
     */
    public static interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Redraws the menu rows on every resume when an adapter is set, then reports the resume to
     * both analytics trackers; onPause reports the matching pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MenuListAdapter menuAdapter = (MenuListAdapter) mListView.getAdapter();
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
        AnalyticsTracker.getInstance().onFragmentResume(getActivity(), this);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.getInstance().onFragmentPause(getActivity(), this);
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Unregisters before the superclass teardown, pairing with the registration in
     * onActivityCreated, so UserManager stops calling this fragment.
     */
    @Override
    public void onDestroy() {
        UserManager.getInstance().removeAccountListener(this);
        super.onDestroy();
    }

}
