/*
 * Horizontal bar of tab buttons built from the NaviTab list in tabListHolder.pages. createTabViews
 * inflates one child per tab in list order and tags each child with its pageName, so child i and
 * tabs.get(i) describe the same tab. Methods that rely on this pairing return early when the child
 * count and list size differ. setTabByPageName routes into handleTabClick, which restyles the bar
 * and system bars, marks the selected child, reports changes to tabStatusListener and asks the
 * SeaFragmentNavigator to show the chosen index.
 */
package com.sylabex.ofo.navigtion.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util3.AppUtils;
import app.util3.LogHelperKt;

import com.sylabex.OfoApp;
import com.sylabex.app.R;
import com.sylabex.ofo.business.MainActivity;

import java.util.List;

import app.util3.LogHelper;

import app.navigation.SeaFragmentNavigator;
import app.navigation.PageProvider;

import org.jetbrains.annotations.NotNull;
import org.libpag.PAGFile;
import org.libpag.PAGView;

import app.base.ext.ScreenUtils;

import statusbar.StatusBarHelper;

import app.tabbar.PagAnimationListener;
import app.tabbar.TabClickListener;

public class NaviTabView extends LinearLayout {
    /**
     * Bar background used whenever the target tab has lightStatusBar set; see updateTabStyle.
     */
    public static final int darkBarColor = Color.parseColor("#FF191B1E");
    public static final int lightBarColor;

    static {
        Color.parseColor("#ECEDF1");
        // Background for tab 0 when it is not light; other non-light tabs use white.
        lightBarColor = Color.parseColor("#FFF6F6F6");
    }

    public PageProvider<NaviTab> tabListHolder;
    public LayoutInflater inflater;
    /**
     * The last tab switched to. Its list position is the previous selection in handleTabClick, and
     * it is -1 through indexOf until the first switch.
     */
    public NaviTab selectedTab = null;
    public TabStatusListener tabStatusListener;
    public SeaFragmentNavigator pageSwitchListener;

    public long lastTime = -1;
    public int selectedIndex = -1;

    public NaviTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final View findChildByTag(String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            // Tags are the page names set in createTabViews. TextUtils.equals treats two nulls as
            // equal, and a tag that is not a CharSequence would fail the cast.
            if (TextUtils.equals(tag, (CharSequence) getChildAt(i).getTag())) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public final void handleTabClick(int index, boolean clickFromUser) {
        List<NaviTab> tabs = tabListHolder.pages;
        LogHelperKt.logValue("NaviTabView", "onNaviTabClick... " + index);
        // Children and tabs must line up index for index; if the views are not built yet, the
        // click is ignored.
        if (getChildCount() != tabs.size()) {
            return;
        }

        // Found through NaviTab.equals, so the match is by page name; the result is -1 while
        // nothing is selected.
        int lastSelectedIndex = tabs.indexOf(selectedTab);
        selectedIndex = lastSelectedIndex;
        try {

            // Styling needs a previous selection and a switchable target. On the first click
            // lastSelectedIndex is -1, so no restyle happens here, and action-only tabs never
            // change colours.
            if (lastSelectedIndex >= 0 && lastSelectedIndex < tabs.size() && !tabs.get(index).actionOnly) {
                boolean isLight = tabs.get(index).lightStatusBar;
                updateTabStyle(index, isLight, clickFromUser);
            }

            for (int i = 0; i < tabs.size(); i++) {
                NaviTab tabInfo = tabs.get(i);
                TabStatusListener listener = tabStatusListener;
                // With no listener the loop stops, which also skips selectTabView and the
                // navigator call.
                if (listener == null) break;
                if (index == i) {
                    /* action */
                    if (tabInfo.actionOnly) {
                        listener.onActionTabClick(tabInfo);
                        continue;
                    }

                    /* switch */
                    selectTabView(index);
                    // Example: with tab 2 selected, clicking tab 2 yields onTabReselected and no
                    // navigation. Clicking tab 1 yields onTabSwitched(1, tab), navigateTo(1), and
                    // tab 1 becomes selectedTab.
                    if (lastSelectedIndex == index) {
                        listener.onTabReselected(tabInfo);    // select same tab
                    } else {
                        listener.onTabSwitched(index, tabInfo);
                        SeaFragmentNavigator switchListener = pageSwitchListener;
                        if (switchListener != null) switchListener.navigateTo(index);
                        selectedTab = tabInfo;
                    }
                } else if (!tabInfo.actionOnly) {
                    listener.onTabDeselected(tabInfo);
                }
            }

        } catch (Exception e) {
            // Any exception, such as an out-of-range index from tabs.get(index), is logged rather
            // than thrown.
            LogHelper.logError(e, new StringBuilder("onNaviTabClick error: "), "NaviTabView");
        }
    }

    public final void selectTabView(int position) {
        List<NaviTab> tabs = tabListHolder.pages;
        LogHelperKt.logValue("NaviTabView", "onTabSelected... " + position);
        if (getChildCount() != tabs.size()) {
            return;
        }

        for (int i = 0; i < tabs.size(); i++) {
            // Action-only children keep whatever selected state they had.
            if (tabs.get(i).actionOnly) {
                continue;
            }
            // The selected state drives the title's tab_home_color state list set in
            // createTabViews.
            getChildAt(i).setSelected(position == i);
        }
    }

    public final void createTabViews() {
        for (int i = 0; i < tabListHolder.pages.size(); i++) {
            NaviTab tabInfo = tabListHolder.pages.get(i);
            if (inflater == null) inflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so layout params are set here; a weight of 1 on every tab
            // splits the bar evenly.
            View tabView = inflater.inflate(R.layout.navi_tab_item_view, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            tabView.setLayoutParams(layoutParams);

            ImageView navIconView = tabView.findViewById(R.id.navi_icon_view);
            // A zero resource id leaves the layout's default icon, and the same rule applies to
            // the title below.
            if (tabInfo.iconResId != 0) {
                navIconView.setImageResource(tabInfo.iconResId);
            }

            TextView navNameView = tabView.findViewById(R.id.navi_name_view);
            if (tabInfo.hideName) {
                navNameView.setVisibility(GONE);
            } else {
                if (tabInfo.titleResId != 0) {
                    navNameView.setText(getContext().getString(tabInfo.titleResId));
                }
                navNameView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tab_home_color));
            }

            // This tag is what findChildByTag and setTabByPageName match against.
            tabView.setTag(tabInfo.pageName);
            addView(tabView, i);

            tabView.setOnClickListener(new TabClickListener(this, tabInfo));
        }
    }

    /**
     * Requires a child for every tab already, because getChildAt(i) is used here without the count
     * check the other methods make.
     */
    public final void updateTabStyle(int targetIndex, boolean isLight, boolean animationAllow) {
        List<NaviTab> tabs = tabListHolder.pages;
        for (int i = 0; i < tabs.size(); i++) {
            View tabView = getChildAt(i);
            NaviTab tabInfo = tabs.get(i);

            ImageView navIconView = tabView.findViewById(R.id.navi_icon_view);
            // isLight applies to every tab: all icons switch to their selected variant when the
            // target tab is light, and to their normal icon otherwise.
            navIconView.setImageResource(isLight ? tabs.get(i).selectedIconResId : tabs.get(i).iconResId);

            // Animation setup happens only for user-triggered styling and only when both
            // OfoApp.AppHelper checks are false.
            if (!OfoApp.AppHelper.isKnokSource() && !OfoApp.AppHelper.isInSource() && animationAllow) {
                PAGView pagView = tabView.findViewById(R.id.pag_view);
                String pagFilePath = tabInfo.pagFilePath;

                if (pagFilePath != null && !pagFilePath.isEmpty()) {
                    // The asset is loaded once per view and later clicks reuse the composition; a
                    // repeat count of 1 plays it once.
                    if (pagView.getComposition() == null) {
                        PAGFile pagFile = PAGFile.Load(OfoApp.appContext.getAssets(), pagFilePath);
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(1);
                        pagView.setScaleMode(3);
                        pagView.addListener(new PagAnimationListener(navIconView));
                    }
                } else {
                    // Tabs with no animation path hide the PAG view and keep the static icon
                    // visible.
                    pagView.setVisibility(INVISIBLE);
                    navIconView.setVisibility(VISIBLE);
                }
            }

        }

        // Example: a light target gives darkBarColor, a non-light tab 0 gives lightBarColor, and
        // any other non-light tab gives white.
        int bgColor = isLight ? darkBarColor : (targetIndex == 0) ? lightBarColor : Color.WHITE;
        setBackgroundColor(bgColor);
        Activity activity = AppUtils.findActivity(getContext());
        if (activity != null) {
            StatusBarHelper statusBarHelper = StatusBarHelper.of(activity);
            statusBarHelper.setLightMode(!isLight);
            statusBarHelper.apply();
            Window window = activity.getWindow();
            // setNavigationBarColor takes effect only with this flag set, so the navigation bar
            // matches the tab bar colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(bgColor);
            ScreenUtils.setLightStatusBar(activity, !isLight);
        }
    }

    public void setTabStatusListener(TabStatusListener listener) {
        this.tabStatusListener = listener;
    }

    /**
     * set selected tab by page name
     *
     * @param pageName page name of the tab.
     */
    public void setTabByPageName(String pageName) {
        String lastPage = MainActivity.lastPage;
        // The requested page is first mapped to the page name of its tab, then compared with each
        // child's tag.
        String pageNameForTab = MainActivity.TabPageResolver.resolveHomeTab(pageName);
        List<NaviTab> tabs = tabListHolder.pages;
        // Nothing is selected until a navigator is attached.
        if (pageSwitchListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            String name = (String) getChildAt(i).getTag();
            if (!TextUtils.isEmpty(name)
                    && TextUtils.equals(pageNameForTab, name)) {
                handleTabClick(i, false);
                // Called again because handleTabClick skips styling when there was no previous
                // selection; false keeps animations off for this programmatic switch.
                updateTabStyle(i, tabs.get(i).lightStatusBar, false);
                break;
            }
        }

    }

    /**
     * Callbacks from handleTabClick. In the same pass as a switch or reselect, every other
     * non-action tab also gets onTabDeselected.
     */
    public interface TabStatusListener {
        void onTabSwitched(int position, @NotNull NaviTab info);

        void onTabDeselected(@NotNull NaviTab info);

        void onTabReselected(@NotNull NaviTab info);

        void onActionTabClick(@NotNull NaviTab info);
    }

}
