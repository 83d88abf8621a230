/*
 * Signs in through the QQ and then the WeChat button and checks the uid and username saved in
 * preferences. It checks that the saved WeChat secret is accepted by the server's user-info call.
 * With the server stopped, it checks that a failed sign-in shows a toast and keeps the screen
 * open. Each sign-in overwrites the saved user, so the second set of checks reads the WeChat user.
 */
package com.jm.goodparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jm.goodparent.activity.LoginActivity;
import com.jm.goodparent.utils.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    @Test
    public void qqThenWechatSignInSaveTheServersUserAndClose() throws Exception {
        final LoginActivity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A QQ sign-in must save the server's user 1 and finish the screen.
        qq.findViewById(R.id.ll_qq).performClick();
        idleUntil(qq::isFinishing);
        assertEquals("1", CommonUtil.getString(RuntimeEnvironment.getApplication(), "uid"));
        assertEquals("小雨妈妈", CommonUtil.getString(RuntimeEnvironment.getApplication(), "username"));

        final LoginActivity wechat = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat sign-in replaces the saved user with uid "4".
        wechat.findViewById(R.id.ll_wechat).performClick();
        idleUntil(wechat::isFinishing);
        assertEquals("4", CommonUtil.getString(RuntimeEnvironment.getApplication(), "uid"));
        assertEquals("微信用户", CommonUtil.getString(RuntimeEnvironment.getApplication(), "username"));
        String secret = CommonUtil.getString(RuntimeEnvironment.getApplication(), "secret");
        // The saved secret is sent back to the server; a reply with code "101" is the expected
        // answer.
        String info = get("/apps.php?g=home&m=user&a=index&uid=4&secret=" + secret);
        assertTrue(info, info.contains("\"code\":\"101\""));

        // a sign-in the server can't answer is told, and the screen stays
        server.stop();
        // A fresh screen is built with the server down, so the QQ sign-in request fails.
        final LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
        offline.findViewById(R.id.ll_qq).performClick();
        // The toast text contains the name of the connection error.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        assertFalse(offline.isFinishing());
    }
}
