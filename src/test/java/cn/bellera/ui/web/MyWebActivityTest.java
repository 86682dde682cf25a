/*
 * Exercises the in-app web page through its start helper with different type values. Type 1 is the
 * main page: it hides the title bar, enables JavaScript and posts an update check. Other types
 * show a title bar with share and close buttons. A file chooser requested by the page first asks
 * for consent in a dialog, then for runtime permissions. Each test gets a fresh MockWebServer
 * before it runs and shuts it down after, and network steps are checked through the requests that
 * server recorded.
 */
package cn.bellera.ui.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import cn.bellera.TestSupport;
import cn.bellera.net.UrlUtils;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyWebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, so it is asserted before
     * the activity is built from the same intent; idling then runs posted work such as the update
     * check.
     */
    static MyWebActivity open(String url, String title, String shareText, int type) {
        Application app = RuntimeEnvironment.getApplication();
        MyWebActivity.startActivity(app, url, title, shareText, type);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    /** Opens the main page, whose update check gets the offer; returns the file it may download. */
    private File checkForUpdate(int versionCode) throws Exception {
        // The first response offers the given version with updateStatus 1 and a download url on
        // this server; the second serves the three-byte body "APK" if a download follows.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"versionCode\":" + versionCode
                + ",\"updateStatus\":1,\"downloadUrl\":\"" + server.url("/app.apk") + "\"}}"));
        server.enqueue(new MockResponse().setBody("APK"));
        MyWebActivity web = open(UrlUtils.mainDomain, "", "", 1);
        assertEquals(View.GONE, web.rll_title.getVisibility());
        assertEquals(UrlUtils.mainDomain, shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        RecordedRequest check = server.takeRequest();
        // The check is a form POST whose single reqStr field holds JSON. After URL decoding and
        // removing "reqStr=", the parsed objects are compared, so key order does not matter.
        assertEquals("POST /a/v/gnv HTTP/1.1", check.getRequestLine());
        String form = URLDecoder.decode(check.getBody().readUtf8(), "UTF-8");
        // versionCode is sent as the string "1", the running app's version.
        assertEquals(JSON.parseObject("{\"versionCode\":\"1\",\"versionType\":\"Android\"}"),
                JSON.parseObject(form.substring("reqStr=".length())));
        // The download is expected at app.apk in the app's cache directory.
        return new File(app.getCacheDir(), "app.apk");
    }

    @Test
    public void mainPageDownloadsANewerVersionIntoTheCache() throws Exception {
        // The offer of 2 is above the version sent, 1, so a download runs; waitFor polls until all
        // three bytes are written.
        File apk = checkForUpdate(2);
        TestSupport.waitFor(() -> apk.length() == 3);
        assertEquals("/app.apk", server.takeRequest().getPath());
    }

    @Test
    public void mainPageDownloadsNothingWithoutANewerVersion() throws Exception {
        // An offer of 1 equals the current version, so no download should start.
        File apk = checkForUpdate(1);
        // About 400 ms of sleeping and idling gives any download time to begin, so an absent file
        // means something.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the version check reached the server.
        assertEquals(1, server.getRequestCount());
        assertFalse(apk.exists());
    }

    @Test
    public void adPageShowsGivenTitleSharesAndClosesToMainPage() {
        MyWebActivity web = open("http://ad.example/", "标题", "分享文字", 2);
        assertEquals(View.VISIBLE, web.rll_title.getVisibility());
        // A given title wins over the title the page reports.
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "页面");
        assertEquals("标题", web.tvTitle.getText().toString());

        web.tv_share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the given share text, a space, then the url.
        assertEquals("分享文字 http://ad.example/", share.getStringExtra(Intent.EXTRA_TEXT));

        // Closing a type 2 page starts the main page with type 1 and finishes this one.
        web.tv_close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(web).getNextStartedActivity();
        assertEquals(UrlUtils.mainDomain, main.getStringExtra("url"));
        assertEquals(1, main.getIntExtra("type", 0));
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageWithoutTitleShowsItsOwnAndItsProgress() {
        MyWebActivity web = open("http://page.example/", "", "", 3);
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
        // With an empty title, the page's own title is shown, and it is later used as the share
        // text.
        chrome.onReceivedTitle(web.webView, "页面");
        assertEquals("页面", web.tvTitle.getText().toString());
        // The progress bar shows while progress is below 100 and hides at 100.
        chrome.onProgressChanged(web.webView, 40);
        assertEquals(40, web.pb_loading.getProgress());
        assertEquals(View.VISIBLE, web.pb_loading.getVisibility());
        chrome.onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.pb_loading.getVisibility());

        web.tv_share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("页面 http://page.example/", share.getStringExtra(Intent.EXTRA_TEXT));
        web.tv_close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing a type 3 page only finishes it; no main page is started.
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(web.isFinishing());
    }

    @Test
    public void fileInputAsksPermissionThenHandsTheChosenFileOrNothing() {
        MyWebActivity web = open("http://page.example/", "", "", 2);
        List<Uri[]> answers = new ArrayList<>();
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();

        // params is null; answers collects each value handed back to the page, in order.
        chrome.onShowFileChooser(web.webView, answers::add, null);
        // Agreeing to consent leads to a permission request; once it is granted in the shadow and
        // fed back as three 0 (PERMISSION_GRANTED) results, a chooser wrapping a GET_CONTENT pick
        // opens.
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        ShadowActivity.PermissionsRequest request = shadowOf(web).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        web.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri file = Uri.parse("content://files/photo.jpg");
        // A RESULT_OK reply with a data uri is handed back as a one-element array.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, answers.get(0));

        // Permissions are already granted, so no consent click is needed before the chooser; a
        // cancelled result is handed back as null.
        chrome.onShowFileChooser(web.webView, answers::add, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(1));

        // With permissions denied, the consent dialog shows again, and refusing it answers null at
        // once. Each of the three requests therefore got exactly one answer, and the page stays
        // open.
        shadowOf(app).denyPermissions(request.requestedPermissions);
        chrome.onShowFileChooser(web.webView, answers::add, null);
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拒绝");
        assertEquals(3, answers.size());
        assertNull(answers.get(2));
        assertFalse(web.isFinishing());
    }
}
