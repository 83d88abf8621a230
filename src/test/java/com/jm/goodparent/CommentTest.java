/*
 * Submits comments through CommentActivity: empty content, a signed-out user, a photo upload and a
 * post the server refuses. open() builds the screen with the given pid and fixed target_uid "1"
 * and parentid "0". The tests that post sign in the seed user first.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.jm.goodparent.activity.CommentActivity;
import com.jm.goodparent.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class CommentTest extends AppTestCase {

    /**
     * Every extra is a string; only pid varies between tests.
     */
    private static CommentActivity open(String pid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("pid", pid).putExtra("target_uid", "1").putExtra("parentid", "0");
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void commentNeedsContentThenSignIn() {
        CommentActivity activity = open("1");
        // With empty content, submitting must stop at a toast and start no activity.
        activity.titlebar_tv_right.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_content)).setText("好办法");
        // With content but no signed-in user, submitting must start LoginActivity instead of
        // posting.
        activity.titlebar_tv_right.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Native graphics mode lets the photo pick produce a real bitmap that can be encoded and
     * uploaded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentWithAPhotoIsPostedAndCloses() throws Exception {
        signInSeedUser();
        final CommentActivity activity = open("3");
        pickPhoto(activity, R.id.iv_publish1, Color.RED);
        ((EditText) activity.findViewById(R.id.et_content)).setText("我也这样试过");
        // Publishing while the photo upload is still pending must only show the wait toast.
        activity.findViewById(R.id.btn_publish).performClick();
        assertEquals("图片上传中，请稍候", ShadowToast.getTextOfLatestToast());
        // The private field uploadUrl1 is read by reflection; once it is non-empty, the upload has
        // returned its URL.
        idleUntil(() -> !"".equals(field(activity, "uploadUrl1")));
        // This second press posts the comment with the uploaded image.
        activity.findViewById(R.id.btn_publish).performClick();
        idleUntil(activity::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The result code is set before finishing, so the screen that opened this one can react to
        // the new comment.
        assertEquals(CommentActivity.RESULT_CODE_FOR_COMMENT, shadowOf(activity).getResultCode());
        String comments = get("/apps.php?g=app&m=index&a=commentList&pid=3");
        // The response body is the assertion message, so a failure prints what the server stored.
        assertTrue(comments, comments.contains("我也这样试过") && comments.contains("/uploads/1.jpg"));
    }

    @Test
    public void refusedCommentToastsFailureAndStays() throws Exception {
        signInSeedUser();
        // Post id 999 is one the server rejects a comment on.
        final CommentActivity activity = open("999");
        ((EditText) activity.findViewById(R.id.et_content)).setText("好办法");
        activity.titlebar_tv_right.performClick();
        idleUntil(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused comment, the screen must stay open so the text can be sent again.
        assertFalse(activity.isFinishing());
    }
}
