/*
 * Drives the permission helpers that MyWebActivity inherits, recording which listener fires in
 * calls. The tests cover already granted groups and groups requested straight from the system.
 * They also cover a prompt dialog before the camera request and a denial that offers a retry
 * dialog. Permanent denial sends the user to system settings and back, and refusal with no cancel
 * listener finishes the activity.
 */
package cn.bellera.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import cn.bellera.TestSupport;
import cn.bellera.ui.web.MyWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pub.devrel.easypermissions.AppSettingsDialog;

/** The permission flows of the base class, run on MyWebActivity, its only subclass. */
@RunWith(RobolectricTestRunner.class)
public class BaseFileSubmitActivityTest {

    /**
     * Listener calls in order; for example, two successes give [success, success].
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * JUnit builds a new test instance for each method, so every test gets a fresh activity.
     */
    private final MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class).setup().get();

    private void listen() {
        // Cancel listener first, success second, matching the argument order of the base class
        // setListener.
        web.setListener(() -> calls.add("cancel"), () -> calls.add("success"));
    }

    /**
     * Clicks a button, found by its shown text, in the most recent dialog.
     */
    private static void click(String text) {
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Reports every listed permission as denied under request code 1, then runs main-thread work
     * so any dialog this opens is showing.
     */
    private void deny(String... perms) {
        int[] results = new int[perms.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        web.onRequestPermissionsResult(1, perms, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedOrEmptyGroupsSucceedAndSomeGroupsAskTheSystemAtOnce() {
        listen();
        // permissionInit succeeds without any request. permissionDownLoad succeeds once storage
        // has been granted.
        web.permissionInit();
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        web.permissionDownLoad();
        assertEquals(List.of("success", "success"), calls);

        web.permissionLocation();
        // Location and phone state go straight to a system request, with no prompt dialog first.
        assertArrayEquals(web.PERMISSION_LOCATION, shadowOf(web).getLastRequestedPermission().requestedPermissions);
        web.permissionReadPhoneState();
        ShadowActivity.PermissionsRequest request = shadowOf(web).getLastRequestedPermission();
        assertArrayEquals(web.PERMISSION_READ_PHONE_STATE, request.requestedPermissions);
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        web.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting phone state adds a third success.
        assertEquals(3, calls.size());

        web.permissionCarmera();
        // The camera group shows a prompt first; agreeing sends the system request.
        click("同意");
        web.onRequestPermissionsResult(1, web.PERMISSION_CAMERA, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A partial grant, here one of three permissions, adds no listener call, so calls stays at
        // 3.
        assertEquals(3, calls.size());
    }

    @Test
    public void deniedOffersRetryOrTheDeniedListener() {
        listen();
        web.setDeniedListener(() -> calls.add("denied"));
        // With a rationale allowed, the denial counts as temporary and a retry dialog is offered.
        shadowOf(web.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        deny(Manifest.permission.CAMERA);
        Dialog retry = ShadowDialog.getLatestDialog();
        // Refusing the retry dialog calls the denied listener, not the cancel listener.
        click("拒绝");
        assertEquals(List.of("denied"), calls);

        deny(Manifest.permission.CAMERA);
        // A second denial brings up another dialog. Choosing 去设置 there ends on a dialog that
        // offers 同意, which is then clicked.
        click("去设置");
        assertNotSame(retry, ShadowDialog.getLatestDialog());
        click("同意");
    }

    @Test
    public void permanentlyDeniedGoesToSettingsAndBackToInitPermission() {
        listen();
        // Without a rationale, the denial counts as permanent, so the settings screen is opened
        // for a result with AppSettingsDialog's default request code.
        deny(Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult settings = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, settings.requestCode);
        // Returning from settings runs initPermission again. In MyWebActivity that shows the
        // camera prompt and, after 同意, requests the camera group.
        shadowOf(web).receiveResult(settings.intent, Activity.RESULT_OK, null);
        click("同意");
        assertArrayEquals(web.PERMISSION_CAMERA, shadowOf(web).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusingWithoutCancelListenerClosesTheScreen() {
        // No listener is set in this test, so refusing the storage prompt finishes the activity.
        web.permissionDownLoad();
        click("拒绝并退出");
        assertTrue(web.isFinishing());
    }
}
