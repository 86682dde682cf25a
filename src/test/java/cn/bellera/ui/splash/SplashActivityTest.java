/*
 * Drives the splash screen through four start-up paths: the agreement dialog on first run, the
 * guide pages after an upgrade, the countdown with a server-supplied ad, and the default image
 * when the ad request fails or is empty. Values stored through MmkvUtil before the activity is
 * built choose the path. Each forward is checked by the activity started next and by the splash
 * finishing. A MockWebServer from TestSupport answers ad requests and is shut down after any test
 * that created one.
 */
package cn.bellera.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bellera.R;
import cn.bellera.TestSupport;
import cn.bellera.net.UrlUtils;
import cn.bellera.ui.agreement.AgreementActivity;
import cn.bellera.ui.web.MyWebActivity;
import cn.bellera.utils.MmkvUtil;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Stays null in tests that make no network call, which is why stopServer checks it.
     */
    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    private static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs posted main-thread work so that dialogs and delayed view changes exist before the
        // test asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Each forward from the splash goes to MyWebActivity with the url and type extras, and the
     * splash must be finishing afterwards.
     */
    private static void assertOpened(SplashActivity splash, String url, int type) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        assertEquals(type, next.getIntExtra("type", 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementLinksCancelAndAgree() {
        SplashActivity refused = start();
        // With nothing stored, the agreement dialog shows, and its 取消 button closes the splash
        // without storing agreement.
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "取消");
        assertTrue(refused.isFinishing());

        // Agreement is still unset after the refusal, so the dialog shows again.
        SplashActivity splash = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The dialog text has exactly two clickable links. The second one opens AgreementActivity,
        // whose WebView loads the same url and whose close button finishes it.
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://app.example/yhxy.html", opened.getStringExtra("url"));
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, opened).setup().get();
        assertEquals("http://app.example/yhxy.html",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        agreement.findViewById(R.id.btn_close).performClick();
        assertTrue(agreement.isFinishing());

        // Agreeing dismisses the dialog and stores the flag; like startup after agreement, it also
        // saves device name "local" and a device id.
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(MmkvUtil.getIsHasAgree());
        assertEquals("local", MmkvUtil.getDeviceName());
        assertNotNull(MmkvUtil.getDeviceId());

        start();
        // A later start shows no new dialog, so the latest dialog is still the one dismissed
        // above.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void upgradeShowsGuideWhoseLastPageOpensMainPage() {
        // This is not a first install, but the stored version 0 differs from the 1 saved at the
        // end, and this is the state in which the guide replaces the splash content.
        MmkvUtil.setNotFirstInstall();
        MmkvUtil.saveNowVersionCode(0);
        SplashActivity splash = start();
        assertEquals(View.GONE, splash.findViewById(R.id.layout_splash_content).getVisibility());
        // The banner view holds the ViewPager as its first child.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) splash.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Idling after the jump also lays out the neighbouring pages, so the loops find pages by
        // the drawable resource they were made from, not by child index.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            if (shadowOf(page.getDrawable()).getCreatedFromResId() == R.mipmap.splash_2) {
                page.performClick();
            }
        }
        // Clicking the second guide image must not leave the splash.
        assertFalse(splash.isFinishing());
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            if (shadowOf(page.getDrawable()).getCreatedFromResId() == R.mipmap.splash_3) {
                page.performClick();
            }
        }
        // Only the third image opens the main page, and it also clears the first-install flag and
        // stores version 1.
        assertOpened(splash, UrlUtils.mainDomain, 1);
        assertFalse(MmkvUtil.getIsFirstInstall());
        assertEquals(1, MmkvUtil.getNowVersionCode());
    }

    @Test
    public void adCountsDownAndItsLinkOpens() throws Exception {
        server = TestSupport.startServer();
        // One ad with an empty image address and a link; the link is what a click on the image
        // opens.
        server.enqueue(new MockResponse().setBody(
                "{\"code\":0,\"data\":{\"lists\":[{\"tpdz\":\"\",\"tplj\":\"http://ad.example/\"}]}}"));
        MmkvUtil.setNotFirstInstall();
        // The stored version 1 matches, so the splash content shows instead of the guide.
        MmkvUtil.saveNowVersionCode(1);
        SplashActivity splash = start();
        TextView skip = splash.findViewById(R.id.layout_splash_btn_skip_tv);
        // Polls until the countdown reads 1 to 4 seconds, which also shows that the ad response
        // has been handled.
        TestSupport.waitFor(() -> skip.getText().toString().matches("跳过 [1-4] s"));
        assertEquals("/a/b/grl", server.takeRequest().getPath());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_splash_btn_skip).getVisibility());

        // Clicking the ad image opens the ad's link with type 2.
        splash.findViewById(R.id.layout_splash_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(splash, "http://ad.example/", 2);
    }

    @Test
    public void withoutAdTheDefaultImageCountsDownOrIsSkipped() throws Exception {
        server = TestSupport.startServer();
        // The first pass gets a server error and the second gets an empty list; both must leave
        // the default image showing.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"lists\":[]}}"));
        MmkvUtil.setNotFirstInstall();
        MmkvUtil.saveNowVersionCode(1);
        for (boolean skipAtOnce : new boolean[]{false, true}) {
            SplashActivity splash = start();
            ImageView image = splash.findViewById(R.id.layout_splash_img);
            // Waits for the image to be set, which happens only after the request settles.
            TestSupport.waitFor(() -> image.getDrawable() != null);
            assertEquals(R.mipmap.back_splash, shadowOf(image.getDrawable()).getCreatedFromResId());
            if (skipAtOnce) {
                // Skip goes straight to the main page without waiting.
                splash.findViewById(R.id.layout_splash_btn_skip_tv).performClick();
            } else {
                // Four seconds of main-looper time lets the countdown run out.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            }
            assertOpened(splash, UrlUtils.mainDomain, 1);
        }
    }
}
