package com.jm.goodparent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.goodparent.adapter.VPFragmentAdapter;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.utils.VolleyHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Runs each test against a fresh server replacement that the app's requests are pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * A new server per test, so no state carries from one test to the next.
     */
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        // VolleyHelper reads this on every request, so the app's calls reach this server.
        System.setProperty(VolleyHelper.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so later requests go out as written instead of to a stopped
        // server.
        System.clearProperty(VolleyHelper.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds (Volley
     * delivers there), failing after 10 s.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, because the network runs on real threads.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the main looper 10 ms, so posted Volley deliveries run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            // Gives the background network threads real time to progress between checks.
            Thread.sleep(10);
        }
    }

    /** Saves the seed's first user (QQ account standin_qq) as signed in. */
    protected static void signInSeedUser() {
        // commit() writes at once, so the values are there before the screen reads them.
        CommonUtil.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("uid", "1").putString("secret", "seed-secret-1").putString("username", "小雨妈妈").commit();
    }

    /** The view of the home pager's page (0 circles, 1 discovery, 2 my). */
    public static View page(FragmentActivity activity, int index) {
        return ((VPFragmentAdapter) ((ViewPager) activity.findViewById(R.id.home_container)).getAdapter())
                .getItem(index).getView();
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden subtrees, GONE or INVISIBLE, add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // TextViews with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown view whose text is text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact text match; the first one found in depth-first order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A private field of the object or of its superclasses, as the screens keep their state there. */
    public static Object field(Object target, String name) throws Exception {
        // There is no loop condition; the walk ends by returning the value or rethrowing at the
        // top class.
        for (Class<?> type = target.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /**
     * Picks a JPEG from the gallery for the photo slot, as a person would: a tap on the slot, then
     * the gallery button of the camera-or-gallery dialog, then the picker's answer.
     */
    public static void pickPhoto(Activity activity, int slotId, int color) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // A solid 64x48 image, so the app decodes a real JPEG with known colour and size.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.findViewById(slotId).performClick();
        // Per the doc above, this button of the dialog is the gallery choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.loginoutdialog_button_cancel).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries a file Uri, so ImageUtil resolves the path directly, without a query.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The body of a GET to the server replacement. */
    protected String get(String pathAndQuery) throws Exception {
        // Reads from the server directly, not through the app or its URL rewriting.
        try (InputStream in = new URL(server.url() + pathAndQuery).openStream()) {
            return new String(BackendServer.readAll(in), "UTF-8");
        }
    }
}
