/*
 * Exercises the home screen. It waits for the first page's list to fill with circles, including a
 * known circle name. It then switches to the second and third tabs by clicking their tab layouts,
 * checking the pager position and the tab text colours along the way. Finally it checks that a
 * first back press only shows the exit toast and a second one finishes the activity.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.obsessive.library.widgets.XViewPager;
import com.jm.goodparent.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestCase {

    @Test
    public void homeShowsCirclesSwitchesTabsAndExitsOnSecondBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        XViewPager pager = (XViewPager) activity.findViewById(R.id.home_container);
        final ListView circles = (ListView) page(activity, 0).findViewById(R.id.fragment_discovery_list_view);
        idleUntil(() -> circles.getCount() > 0);
        assertTrue(texts(circles).contains("幼儿园小班圈"));

        activity.findViewById(R.id.ll_tab2).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The selected tab is expected to take the title bar colour, while an unselected tab keeps
        // black text.
        int selected = activity.getResources().getColor(R.color.title_bar_bg);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.tv_tab2)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.text_black),
                ((TextView) activity.findViewById(R.id.tv_tab1)).getCurrentTextColor());
        // Each page has its own list, so the second page's list must fill separately before the
        // test moves on.
        final ListView posts = (ListView) page(activity, 1).findViewById(R.id.fragment_discovery_list_view);
        idleUntil(() -> posts.getCount() > 0);

        activity.findViewById(R.id.ll_tab3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(page(activity, 2)).contains("我的收藏"));

        // One event object serves both presses; the second is sent right after the first, and it
        // is expected to finish the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
