/*
 * Covers parts used inside larger screens. The text list fragment is hosted in a bare
 * FragmentActivity, and the HttpUtil image-text call is made directly. The image detail screen is
 * fed an image uploaded to the server, and three dialogs have their callbacks and input checks
 * exercised. The text-list test stops and restarts the server around a page load, so the failed
 * page and its retry happen in that order.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jm.goodparent.activity.ImagesDetailActivity;
import com.jm.goodparent.bean.ResponseImageTextCategoryEntity;
import com.jm.goodparent.fragment.CommentDialogFragment;
import com.jm.goodparent.fragment.TextsListFragment;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.utils.HttpUtil;
import com.jm.goodparent.widgets.GetPhotoDialog;
import com.jm.goodparent.widgets.ModifyUNameDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class ComponentsTest extends AppTestCase {

    @Test
    public void textListShowsTheFirstCategoryPagesAndSwitchesCategory() throws Exception {
        // A plain FragmentActivity hosts the fragment, so only the fragment's own code loads data.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextsListFragment fragment = new TextsListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit now, so getView below returns the created view.
        host.getSupportFragmentManager().executePendingTransactions();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.fragment_discovery_list_view);
        idleUntil(() -> list.getCount() == 10);
        // the next page fails, then its retry appends it
        server.stop();
        // Selecting the last of the 10 rows triggers loading the next page, which fails because
        // the server is stopped.
        list.setSelection(9);
        final View swipe = fragment.getView().findViewById(R.id.fragment_discovery_swipe_layout);
        idleUntil(() -> swipe.getVisibility() == View.GONE);
        startServer();
        // the error view lies in the list's place
        ((ViewGroup) fragment.getView()).getChildAt(0).performClick();
        // 16 rows means the retried page added 6 rows after the first 10.
        idleUntil(() -> list.getCount() == 16);

        // the category chosen stays this list's when another list is made
        fragment.onPageSelected(1, "2", "top");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TextsListFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        fragment.onRefresh();
        idleUntil(() -> list.getCount() == 2);
    }

    @Test
    public void httpUtilGetsAnImageTextList() throws Exception {
        final AtomicReference<ResponseImageTextCategoryEntity> result = new AtomicReference<>();
        // The listener is called back with the parsed response. onError and onException do
        // nothing, so on failure result stays null and the wait does not end.
        HttpUtil.getImageTextList(RuntimeEnvironment.getApplication(), 1, "3", 1,
                new BaseMultiLoadedListener<ResponseImageTextCategoryEntity>() {
                    public void onSuccess(int event_tag, ResponseImageTextCategoryEntity data) {
                        result.set(data);
                    }

                    public void onError(String msg) {
                    }

                    public void onException(String msg) {
                    }
                });
        idleUntil(() -> result.get() != null);
        assertEquals(3, result.get().getList().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageScreenShowsItsPicture() throws Exception {
        // An 8x8 green bitmap is compressed to JPEG at quality 90, Base64 encoded without line
        // breaks and URL encoded. It is then uploaded, and the "img" field of the JSON reply is
        // the URL handed to the screen.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        String upload = get("/apps.php?g=api&m=file&a=imgUpload&uid=1&secret=seed-secret-1&img="
                + java.net.URLEncoder.encode(android.util.Base64.encodeToString(jpeg.toByteArray(), android.util.Base64.NO_WRAP), "UTF-8"));
        String url = com.alibaba.fastjson.JSON.parseObject(upload).getString("img");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesDetailActivity.class)
                .putExtra("INTENT_IMAGE_URL_TAG", url);
        final ImagesDetailActivity activity = Robolectric.buildActivity(ImagesDetailActivity.class, intent).setup().get();
        final ImageView image = (ImageView) activity.findViewById(R.id.images_detail_image);
        // A non-null drawable shows the screen fetched and decoded the picture from the URL in its
        // extra.
        idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void dialogsShowRefuseAndCallBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final AtomicReference<Object> chosen = new AtomicReference<>();

        GetPhotoDialog photo = new GetPhotoDialog(host);
        // The callback receives the chosen type, here the take-photo constant.
        photo.setCallBack(selectType -> chosen.set(selectType));
        photo.show();
        photo.findViewById(R.id.panel_takephoto).performClick();
        assertEquals(GetPhotoDialog.SELECT_PIC_FROM_TAKEPHOTO, chosen.get());
        // Choosing an option must also close the dialog.
        assertFalse(photo.isShowing());

        ModifyUNameDialog name = new ModifyUNameDialog(host);
        name.setCallBack(content -> chosen.set(content));
        name.show();
        EditText input = (EditText) name.findViewById(R.id.et_content);
        // Input of only a space counts as empty and is refused with a toast.
        input.setText(" ");
        name.findViewById(R.id.btn_sure).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // A name containing "#" is refused with a toast starting with the forbidden-characters
        // text, and the dialog stays open.
        input.setText("小明#1");
        name.findViewById(R.id.btn_sure).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("内容中不能含有"));
        assertTrue(name.isShowing());
        input.setText("小明");
        name.findViewById(R.id.btn_sure).performClick();
        // Only a valid name reaches the callback, unchanged.
        assertEquals("小明", chosen.get());

        // Showing the dialog fragment needs the pending transaction executed before its dialog
        // exists.
        new CommentDialogFragment().show(host.getSupportFragmentManager(), "comment");
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
