/*
 * Covers the "my" page and the screens it opens. It covers the personal page's entries and logout,
 * the topics screen's post and reply tabs with paging, retry and refresh, and the error panel when
 * the saved secret is wrong. It also covers the collections and older topics screens. Most tests
 * sign in the seed user first, and each server.stop is paired with startServer before any retry.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jm.goodparent.activity.DetailActivity;
import com.jm.goodparent.activity.LoginActivity;
import com.jm.goodparent.activity.MainActivity;
import com.jm.goodparent.activity.MyCollectionsActivity;
import com.jm.goodparent.activity.MyTopicActivity;
import com.jm.goodparent.activity.MyTopicActivity2;
import com.jm.goodparent.adapter.VPFragmentAdapter;
import com.jm.goodparent.bean.MyCollections;
import com.jm.goodparent.fragment.MyPublish1Fragment;
import com.jm.goodparent.utils.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

public class MyTest extends AppTestCase {

    /**
     * Tab 3 is the page at pager index 2.
     */
    private static MainActivity openMyTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ll_tab3).performClick();
        return activity;
    }

    @Test
    public void personalPageShowsTheUserChecksUpdatesAndLogsOut() throws Exception {
        signInSeedUser();
        // The saved username is blanked, so the name that appears must come from the server's user
        // info.
        CommonUtil.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("username", "").commit();
        MainActivity activity = openMyTab();
        View page = page(activity, 2);
        final TextView name = (TextView) page.findViewById(R.id.tv_username);
        idleUntil(() -> "小雨妈妈".equals(name.getText().toString()));
        ListView entries = (ListView) page.findViewById(R.id.lv_personal);
        // Entries 0, 1, 2 and 4 are exercised: topics, collections, the update check, and logout,
        // which shows a confirm dialog.
        assertEquals(5, entries.getCount());

        entries.performItemClick(null, 0, 0);
        assertEquals(MyTopicActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        entries.performItemClick(null, 1, 0);
        assertEquals(MyCollectionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        entries.performItemClick(null, 2, 0);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        entries.performItemClick(null, 4, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming logout must clear the sign-in and reset the name to the sign-in prompt.
        assertFalse(CommonUtil.isLogin(activity));
        assertEquals("点击登录", name.getText().toString());
        // Once signed out, the topics entry must send the user to LoginActivity.
        entries.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTopicsListPostsAndRepliesRefreshAndOpenThePost() throws Exception {
        signInSeedUser();
        final MyTopicActivity2 activity = Robolectric.buildActivity(MyTopicActivity2.class).setup().get();
        final ListView posts = list(activity, 0);
        // The posts tab must hold 5 rows and its refresh indicator must be cleared.
        idleUntil(() -> posts.getCount() == 5 && !activity.swiperefreshlayout.isRefreshing());

        activity.tab_layout.getChildAt(1).performClick();
        final ListView replied = list(activity, 1);
        // The replies tab loads 4 rows.
        idleUntil(() -> replied.getCount() == 4);

        // a later page of replies that failed is appended when retried, keeping the rows shown
        final MyPublish1Fragment replies = (MyPublish1Fragment) ((VPFragmentAdapter) activity.viewpager.getAdapter()).getItem(1);
        // Load-more runs with the server down, so that page fails and the error panel becomes
        // visible.
        server.stop();
        replies.onLoadMore();
        idleUntil(() -> replies.ll_error.getVisibility() == View.VISIBLE);
        startServer();
        final AtomicBoolean delivered = new AtomicBoolean();
        // The observer is registered after the failure, so delivered is set only by the retry's
        // data delivery. The count staying at 4 shows the rows already shown were kept.
        replied.getAdapter().registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                delivered.set(true);
            }
        });
        replies.ll_error.performClick();
        idleUntil(delivered::get);
        assertEquals(4, replied.getCount());

        // a topics screen opened later starts on 发布, and a pull reaches the listener the refresh
        // layout was given and refreshes that tab
        final MyTopicActivity2 again = Robolectric.buildActivity(MyTopicActivity2.class).setup().get();
        // A second instance must start on tab 0 with 5 posts.
        final ListView mine = list(again, 0);
        idleUntil(() -> mine.getCount() == 5 && !again.swiperefreshlayout.isRefreshing());
        get("/apps.php?g=app&m=index&a=postAdd&uid=1&secret=seed-secret-1&group_id=1&title=new&content=new");
        // The refresh listener is read by reflection from the layout's mListener field. The pull
        // therefore runs through the listener that was actually registered, and it must add the
        // newly posted topic for 6 rows.
        again.swiperefreshlayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(again.swiperefreshlayout, "mListener")).onRefresh();
        idleUntil(() -> mine.getCount() == 6 && !again.swiperefreshlayout.isRefreshing());

        // posts belongs to the first activity, so its row 0 is still the post loaded there.
        MyCollections.ListEntity post = (MyCollections.ListEntity) posts.getItemAtPosition(0);
        posts.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.getPid(), detail.getStringExtra("pid"));
    }

    @Test
    public void myTopicsShowTheErrorPanelAndRetry() throws Exception {
        signInSeedUser();
        // With a wrong secret the topics request fails and tab 0 shows its error panel.
        CommonUtil.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("secret", "wrong").commit();
        MyTopicActivity2 activity = Robolectric.buildActivity(MyTopicActivity2.class).setup().get();
        final View error = ((VPFragmentAdapter) activity.viewpager.getAdapter()).getItem(0).getView().findViewById(R.id.ll_error);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(texts(error).contains("获取我的话题失败"));

        // Signing in again restores the right secret, so the retry tap loads 5 posts.
        signInSeedUser();
        error.performClick();
        final ListView posts = list(activity, 0);
        idleUntil(() -> posts.getCount() == 5);
    }

    @Test
    public void collectionsAndTopicListsShowTheUsersPostsAndOpenThem() throws Exception {
        signInSeedUser();
        // Collections must list 3 posts, and tapping one opens DetailActivity with that post's
        // pid.
        MyCollectionsActivity collections = Robolectric.buildActivity(MyCollectionsActivity.class).setup().get();
        final ListView collected = (ListView) collections.findViewById(R.id.fragment_discovery_list_view);
        idleUntil(() -> collected.getCount() == 3);
        collected.performItemClick(null, 0, 0);
        Intent detail = shadowOf(collections).getNextStartedActivity();
        assertEquals(((MyCollections.ListEntity) collected.getItemAtPosition(0)).getPid(), detail.getStringExtra("pid"));

        // The older topics screen lists the same 5 posts in a single list.
        MyTopicActivity topics = Robolectric.buildActivity(MyTopicActivity.class).setup().get();
        final ListView posts = (ListView) topics.findViewById(R.id.fragment_discovery_list_view);
        idleUntil(() -> posts.getCount() == 5);
    }

    /**
     * Reaches the tab's fragment through the pager adapter and reads the list inside its view. The
     * view must exist, so call this only after setup.
     */
    private static ListView list(MyTopicActivity2 activity, int index) {
        return (ListView) ((VPFragmentAdapter) activity.viewpager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.id_stickynavlayout_innerscrollview);
    }
}
