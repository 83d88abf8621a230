/*
 * Drives the circle list on the main screen's first page and both circle detail screens under
 * Robolectric, against the server that AppTestCase starts. The first test begins with no active
 * network and taps the retry text. It then stops the server while loading more to check that a
 * failed page is retried without losing rows, and follows a row tap to the detail intent. The
 * second test builds CircleDetailActivity2 from an intent carrying a CircleListEntity and checks
 * its newest and best tabs, its sticky header under synthetic drags, refresh and publish. Each
 * server.stop is paired with startServer before the retry, so later steps find the server up
 * again.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jm.goodparent.activity.CircleDetailActivity;
import com.jm.goodparent.activity.CircleDetailActivity2;
import com.jm.goodparent.activity.MainActivity;
import com.jm.goodparent.activity.PublishActivity;
import com.jm.goodparent.adapter.VPFragmentAdapter;
import com.jm.goodparent.bean.CircleListEntity;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.fragment.CircleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CirclesTest extends AppTestCase {

    @Test
    public void offlineCircleListRetriesAndATapOpensTheCircle() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees itself offline, so the first page shows the
        // retry text instead of rows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(activity, 0);
        final ListView circles = (ListView) page.findViewById(R.id.fragment_discovery_list_view);
        assertTrue(texts(page).contains("网络不可用，点击重试"));

        findText(page, "网络不可用，点击重试").performClick();
        // Three is the number of circles the server returns for the first page; the retry tap must
        // load them and remove the error text.
        idleUntil(() -> circles.getCount() == 3);
        assertFalse(texts(page).contains("网络不可用，点击重试"));

        // a later page that failed is appended when retried, keeping the rows shown
        server.stop();
        ((CircleFragment) ((VPFragmentAdapter) ((ViewPager) activity.findViewById(R.id.home_container)).getAdapter()).getItem(0)).onLoadMore();
        // The load-more call just above runs while the server is down, so that next page fails and
        // the fragment shows its error text.
        idleUntil(() -> texts(page).contains("网络异常，请稍后重试"));
        startServer();
        findText(page, "网络异常，请稍后重试").performClick();
        // The swipe layout becoming visible again marks the retried load as done; the count
        // staying at 3 shows the retry kept the rows already shown.
        idleUntil(() -> page.findViewById(R.id.fragment_discovery_swipe_layout).getVisibility() == View.VISIBLE);
        assertEquals(3, circles.getCount());

        // The item click goes through the list's OnItemClickListener, which must start
        // CircleDetailActivity2 for the tapped row.
        circles.performItemClick(circles.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity2.class.getName(), next.getComponent().getClassName());
        // The circle is passed as a Serializable extra, so the detail screen receives the whole
        // entity and not only its id.
        CircleListEntity circle = (CircleListEntity) next.getSerializableExtra(CircleDetailActivity2.ARG_ENTITY_FROM_CIRCLE_FRAGMENT);
        assertEquals("1", circle.group_id);
    }

    @Test
    public void circleScreenListsNewestAndBestPostsRefreshesAndPublishes() throws Exception {
        // Only group_id and group_name are set: the title bar must show the name, and the id must
        // reach the post queries and the publish intent.
        CircleListEntity circle = new CircleListEntity();
        circle.group_id = "1";
        circle.group_name = "幼儿园小班圈";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity2.class)
                .putExtra(CircleDetailActivity2.ARG_ENTITY_FROM_CIRCLE_FRAGMENT, circle);
        final CircleDetailActivity2 activity = Robolectric.buildActivity(CircleDetailActivity2.class, intent).setup().get();
        assertEquals("幼儿园小班圈", activity.titlebar_tv.getText().toString());

        final ListView newest = postList(activity, 0);
        // Waiting on isRefreshing as well ensures the first load has ended before rows are read.
        idleUntil(() -> newest.getCount() == 10 && !activity.swiperefreshlayout.isRefreshing());
        PostEntity first = (PostEntity) newest.getItemAtPosition(0);
        PostEntity second = (PostEntity) newest.getItemAtPosition(1);
        assertEquals("1", first.group_id);
        // create_time values are compared as strings, so newest-first order is checked lexically
        // on the server's format.
        assertTrue(first.create_time.compareTo(second.create_time) > 0);

        // an upward drag scrolls the header away, then stops with the tabs at the top
        int header = activity.findViewById(R.id.id_stickynavlayout_topview).getHeight();
        // The drag moves 300 pixels upward, from y=400 to y=100. The scroll must stop at exactly
        // the header's measured height.
        drag(activity.stickyNavLayout, 400, 100);
        assertEquals(header, activity.stickyNavLayout.getScrollY());
        // a downward drag scrolls the list back to its top, the next one brings the header back
        drag(activity.stickyNavLayout, 100, 400);
        drag(activity.stickyNavLayout, 100, 400);
        assertEquals(0, activity.stickyNavLayout.getScrollY());

        // Tab child 1 must switch the pager to page 1; the best list then loads on its own.
        activity.tab_layout.getChildAt(1).performClick();
        assertEquals(1, activity.viewpager.getCurrentItem());
        final ListView best = postList(activity, 1);
        idleUntil(() -> best.getCount() == 10);
        // The first row of the best tab must be the post whose comment count the server gives as
        // "13".
        assertEquals("13", ((PostEntity) best.getItemAtPosition(0)).comments);

        // Setting refreshing first means the wait below proves that onRefresh's load clears the
        // indicator when it ends.
        activity.swiperefreshlayout.setRefreshing(true);
        activity.onRefresh();
        idleUntil(() -> !activity.swiperefreshlayout.isRefreshing());

        // The right title-bar icon must start PublishActivity with the circle's group_id as a
        // string extra.
        activity.titlebar_iv_right.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("group_id"));

        // a circle opened later starts on 最新, and a pull refreshes that tab
        final CircleDetailActivity2 again = Robolectric.buildActivity(CircleDetailActivity2.class, intent).setup().get();
        // A second instance built from the same intent must again load 10 rows on tab 0.
        final ListView latest = postList(again, 0);
        idleUntil(() -> latest.getCount() == 10 && !again.swiperefreshlayout.isRefreshing());
        get("/apps.php?g=app&m=index&a=postAdd&uid=1&secret=seed-secret-1&group_id=1&title=new&content=new");
        // The post added through the server API just above must appear at position 0 after
        // refreshing, which proves the pull reloads the newest tab.
        again.swiperefreshlayout.setRefreshing(true);
        again.onRefresh();
        idleUntil(() -> "new".equals(((PostEntity) latest.getItemAtPosition(0)).title));
    }

    @Test
    public void olderCircleScreenListsPosts() throws Exception {
        // Built with no intent extras; the older screen must still show two tabs and load posts on
        // its first page.
        CircleDetailActivity activity = Robolectric.buildActivity(CircleDetailActivity.class).setup().get();
        assertEquals(2, activity.tab_layout.getTabCount());
        final ListView posts = (ListView) ((VPFragmentAdapter) activity.viewpager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.id_stickynavlayout_innerscrollview);
        idleUntil(() -> posts.getCount() == 10);
    }

    /**
     * Sends one DOWN, ten MOVEs and one UP at x=100, all sharing one downTime, with event times 10
     * ms apart. From 400 to 100 the moves land at 370, 340 … 100, and the UP follows at +110 ms.
     * The last MOVE already reaches toY, so the UP adds no distance.
     */
    private static void drag(View view, float fromY, float toY) {
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Reaches the tab's fragment through the pager adapter's getItem and reads its view. The
     * fragment's view must already exist, so call this only after setup.
     */
    private static ListView postList(CircleDetailActivity2 activity, int index) {
        return (ListView) ((VPFragmentAdapter) activity.viewpager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.id_stickynavlayout_innerscrollview);
    }
}
