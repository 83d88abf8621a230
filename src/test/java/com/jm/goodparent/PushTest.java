/*
 * Checks where a tapped push notification leads. The click handler registered on the app's
 * PushAgent gets a message whose extras carry a type and an optional id. The activity it starts is
 * then read back from the application's shadow. Type "1" is expected to open the post detail with
 * that id, type "0" the home screen, and an unknown type starts nothing.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.jm.goodparent.activity.DetailActivity;
import com.jm.goodparent.activity.MainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestCase {

    /**
     * Returns the next started activity, or null when the handler started none; the final
     * assertion depends on that null.
     */
    private static Intent click(String type, String id) {
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage();
        msg.extra.put("type", type);
        // A null id leaves the key out entirely rather than storing null, as the home-screen case
        // needs.
        if (id != null) {
            msg.extra.put("id", id);
        }
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationClicksOpenThePostOrTheHome() throws Exception {
        Intent post = click("1", "1");
        assertEquals(DetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("pid"));

        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, post).setup().get();
        final ListView comments = (ListView) detail.findViewById(R.id.detail_list_view);
        // The test waits until the detail list shows 11 rows; it does not check a single
        // synchronous load.
        idleUntil(() -> comments.getCount() == 11);
        // Backing out of a detail opened from a notification is expected to start the home screen
        // instead of just closing.
        detail.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), click("0", null).getComponent().getClassName());
        assertNull(click("news", null));
    }
}
