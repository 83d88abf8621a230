/*
 * Drives the discovery feed on the main screen's second page. It pages the feed, stops the server
 * to make the next page fail and retry, then refreshes. It then follows a row's circle header and
 * title, and the page's publish icon, checking each started intent and its extras.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jm.goodparent.activity.CircleDetailActivity2;
import com.jm.goodparent.activity.DetailActivity;
import com.jm.goodparent.activity.MainActivity;
import com.jm.goodparent.activity.PublishActivity;
import com.jm.goodparent.adapter.VPFragmentAdapter;
import com.jm.goodparent.bean.CircleListEntity;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.fragment.DiscoveryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DiscoveryTest extends AppTestCase {

    @Test
    public void feedPagesRefreshesAndOpensCirclePostAndPublish() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 is the page at pager index 1.
        activity.findViewById(R.id.ll_tab2).performClick();
        View page = page(activity, 1);
        final ListView posts = (ListView) page.findViewById(R.id.fragment_discovery_list_view);
        idleUntil(() -> posts.getCount() == 10);
        assertTrue(texts(page).contains("发现"));

        // the next page fails, then its retry appends it
        server.stop();
        // Selecting the last of 10 rows requests the next page; with the server down it fails and
        // shows the retry text.
        posts.setSelection(9);
        idleUntil(() -> texts(page).contains("网络不可用，点击重试"));
        startServer();
        findText(page, "网络不可用，点击重试").performClick();
        // 15 rows means the retried page appended 5 rows after the first 10.
        idleUntil(() -> posts.getCount() == 15);

        ((DiscoveryFragment) ((VPFragmentAdapter) ((android.support.v4.view.ViewPager) activity
                .findViewById(R.id.home_container)).getAdapter()).getItem(1)).onRefresh();
        // A refresh drops the extra pages and reloads only the first 10.
        idleUntil(() -> posts.getCount() == 10);

        PostEntity post = (PostEntity) posts.getItemAtPosition(0);
        // Scrolling back to the top makes child 0 the row for position 0, the post read above.
        posts.setSelection(0);
        idleUntil(() -> posts.getChildCount() > 0);
        View row = posts.getChildAt(0);
        // The circle header must open CircleDetailActivity2 with an entity whose group_id matches
        // the post's.
        row.findViewById(R.id.ll_circle_header).performClick();
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity2.class.getName(), circle.getComponent().getClassName());
        assertEquals(post.group_id, ((CircleListEntity) circle.getSerializableExtra(CircleDetailActivity2.ARG_ENTITY_FROM_CIRCLE_FRAGMENT)).group_id);

        // The post title must open DetailActivity with the post's pid.
        row.findViewById(R.id.tv_content_title).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.pid, detail.getStringExtra("pid"));

        page.findViewById(R.id.titlebar_iv_right).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // The discovery page's publish icon sends group_id "3".
        assertEquals("3", publish.getStringExtra("group_id"));
    }
}
