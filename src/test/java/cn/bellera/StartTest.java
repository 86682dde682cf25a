/*
 * Robolectric test that boots the app through its launch intent. It checks that the first screen
 * shows the privacy agreement dialog over the guide banner.
 */
package cn.bellera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import cn.bellera.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android does (the manifest's application, then the launcher activity) and
 * prints what the first screen shows; the README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsAgreementOverGuidePages() {
        // Robolectric creates the manifest's application class, so this cast also checks that
        // MyApplication is the declared application.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher activity is SplashActivity, so the test starts
        // what a real launch would.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs posted main-thread work so that a dialog shown after setup is actually on screen.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String agreement = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // Passes only while the agreement text contains this policy title.
        assertTrue(agreement.contains("《示例App隐私政策》"));

        System.out.println("== " + app.getString(R.string.app_name) + ": first screen ==");
        System.out.println("Agreement dialog: " + agreement);
        // Prints the visibility of the splash content, skip button and banner. Only the banner's
        // visibility is asserted; the other two are just reported.
        for (int id : new int[]{R.id.layout_splash_content, R.id.layout_splash_btn_skip, R.id.xbanner}) {
            View view = splash.findViewById(id);
            System.out.println(app.getResources().getResourceEntryName(id) + ": "
                    + (view.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        }
        assertEquals(View.VISIBLE, splash.findViewById(R.id.xbanner).getVisibility());
    }
}
