/*
 * Drives the post-publishing screen, opened for circle "2", and checks what it requires before a
 * post goes out: first a title, then content, then a signed-in user. It also checks that a photo
 * upload refused while signed out leaves the first slot's bitmap empty. The second test signs in
 * and fills both photo slots, one of them from a content URI that yields no bitmap. It re-uploads
 * the first photo and checks that publishing is held back while that upload runs. It then checks
 * that the circle's post list shows the new post with only the latest image URLs.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.jm.goodparent.activity.LoginActivity;
import com.jm.goodparent.activity.PublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PublishTest extends AppTestCase {

    /**
     * Builds and fully sets up the activity with group_id "2" as a string extra; the second test
     * later reads that same circle's post list from the server.
     */
    private static PublishActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("group_id", "2");
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishNeedsTitleContentThenSignIn() throws Exception {
        PublishActivity activity = open();
        // With both fields empty, the missing-title toast is expected; content is only checked
        // once a title is set.
        activity.titlebar_tv_right.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_title)).setText("周末去哪儿");
        activity.titlebar_tv_right.performClick();
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        // No screen may start while a field is still missing; sign-in is asked for only after both
        // fields are filled.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_content)).setText("求推荐");
        activity.titlebar_tv_right.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The test waits for the failure toast instead of a fixed delay, then expects the slot's
        // bitmap field to have stayed null.
        pickPhoto(activity, R.id.iv_publish1, Color.RED); // the server refuses the upload: not signed in
        idleUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, field(activity, "mCurrentBitMap1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postWithTwoPhotosOneRotatedIsSentAndShowsInItsCircle() throws Exception {
        signInSeedUser();
        final PublishActivity activity = open();
        pickPhoto(activity, R.id.iv_publish1, Color.RED);
        activity.findViewById(R.id.iv_publish2).performClick(); // a picked document with no file path
        // Cancelling the dialog from slot 2 is expected to leave an activity started for a result,
        // which is then answered with a content URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.loginoutdialog_button_cancel).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.cloud/photo/7")));
        assertEquals(null, field(activity, "mCurrentBitMap2"));
        pickPhoto(activity, R.id.iv_publish2, Color.BLUE);
        // Both first uploads must have returned URLs before the form is filled, so the later wait
        // on uploadUrl1 can only pass on the new upload.
        idleUntil(() -> !"".equals(field(activity, "uploadUrl1")) && !"".equals(field(activity, "uploadUrl2")));
        ((EditText) activity.findViewById(R.id.et_title)).setText("周末去哪儿");
        ((EditText) activity.findViewById(R.id.et_content)).setText("求推荐亲子乐园");
        activity.findViewById(R.id.iv_publish1).performClick();
        // The first entry of the dialog that slot 1 opens starts a new upload of that photo; the
        // next steps expect uploadUrl1 to be empty until it returns.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        activity.titlebar_tv_right.performClick();
        // Publishing while that upload runs is refused with a please-wait toast, and the activity
        // stays open.
        assertEquals("图片上传中，请稍候", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> !"".equals(field(activity, "uploadUrl1")));
        activity.titlebar_tv_right.performClick();
        // The activity finishing marks the end of publishing; the success toast is read only after
        // that.
        idleUntil(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Reads circle 2's list straight from the server. The expected post shows uploads 2 and 3
        // but not 1, the first photo's replaced upload, and no literal null in place of an image
        // URL.
        String circle = get("/apps.php?g=app&m=index&a=postList&type=0&group_id=2");
        assertTrue(circle, circle.indexOf("周末去哪儿") > 0 && !circle.contains("/uploads/1.jpg")
                && circle.contains("/uploads/2.jpg") && circle.contains("/uploads/3.jpg") && !circle.contains("null"));
    }
}
