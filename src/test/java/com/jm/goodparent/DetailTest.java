/*
 * Opens DetailActivity for post 1 and checks that its comments load in pages. It checks the
 * intents for commenting on the post and for replying to a comment. It then feeds back the comment
 * screen's result and expects a reload that shows the new reply count.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jm.goodparent.activity.CommentActivity;
import com.jm.goodparent.activity.DetailActivity;
import com.jm.goodparent.bean.CommentEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class DetailTest extends AppTestCase {

    @Test
    public void postShowsCommentsPagesAndReloadsAfterAComment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("pid", "1");
        final DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.detail_list_view);
        // Eleven rows are loaded and the first visible row holds the post; its fourth text is the
        // title.
        idleUntil(() -> list.getCount() == 11);
        String title = texts(list.getChildAt(0)).get(3);
        assertTrue(title, !title.isEmpty());

        // Selecting the last row loads the next page of comments, which adds 3 rows for 14 in all.
        list.setSelection(10);
        idleUntil(() -> list.getCount() == 14);
        list.setSelection(5);
        idleUntil(() -> list.getChildCount() > 0);
        // Scrolling back up must show at least one reply row with the "回复 " prefix.
        assertTrue(texts(list).toString(), texts(list).toString().contains("回复 "));

        // Commenting on the post itself targets its author, uid "1", with parentid "0".
        activity.findViewById(R.id.titlebar_tv_right).performClick();
        ShadowActivity.IntentForResult onPost = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), onPost.intent.getComponent().getClassName());
        assertEquals("1", onPost.intent.getStringExtra("pid"));
        assertEquals("1", onPost.intent.getStringExtra("target_uid"));
        assertEquals("0", onPost.intent.getStringExtra("parentid"));

        // Tapping a comment replies to it: parentid becomes that comment's comment_id and
        // target_uid becomes its from_uid.
        CommentEntity second = (CommentEntity) list.getItemAtPosition(2);
        list.performItemClick(null, 2, 0);
        ShadowActivity.IntentForResult onComment = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(second.comment_id, onComment.intent.getStringExtra("parentid"));
        assertEquals(second.from_uid, onComment.intent.getStringExtra("target_uid"));

        get("/apps.php?g=app&m=index&a=commentAdd&uid=2&secret=seed-secret-2&pid=1&parentid=0&content=new");
        // Another user's comment is added through the API first. Returning RESULT_CODE_FOR_COMMENT
        // must then reload the first page back to 11 rows and refresh the post view's reply count
        // to 14.
        shadowOf(activity).receiveResult(onPost.intent, CommentActivity.RESULT_CODE_FOR_COMMENT, null);
        idleUntil(() -> list.getCount() == 11 && texts((View) field(activity, "mPostView")).contains("回复:14"));
    }
}
