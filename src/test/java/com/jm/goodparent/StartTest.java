package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.jm.goodparent.activity.MainActivity;
import com.jm.goodparent.fragment.CircleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void startShowsCircleList() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.fragment_discovery_list_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        System.out.println(texts(activity.getWindow().getDecorView()));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("幼儿园小班圈"));
    }
}
