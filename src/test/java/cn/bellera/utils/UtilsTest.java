/*
 * Covers the utility helpers: DialogUtils dialogs, lists, action sheets and bubble popup; every
 * ToastHelper style, including a call from a background thread; MmkvUtil values surviving a store
 * restart; and the 24-hour permission window in PermissionExpiredTimeUtil. All dialog callbacks
 * append to one list, so one comparison proves both which callbacks ran and in what order. The
 * helpers shown and pick act on the latest dialog and check that it closes after the click.
 */
package cn.bellera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.bellera.TestSupport;
import cn.bellera.interfaces.NormalStringInterface;
import cn.bellera.interfaces.PositionInterface;

import com.tencent.mmkv.MMKV;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * A plain activity hosts every dialog and popup.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callbacks append here in the order they fire: strings for buttons and chosen texts, an
     * Integer for a chosen position.
     */
    private final List<Object> calls = new ArrayList<>();

    private static void shown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // TestSupport.click finds the view carrying this text inside the dialog and clicks it.
        TestSupport.click(dialog.getWindow().getDecorView(), text);
        assertFalse(dialog.isShowing());
    }

    private static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) TestSupport.find(dialog.getWindow().getDecorView(), v -> v instanceof ListView);
        // No row view is passed, only the position, which also serves as the id.
        list.performItemClick(null, position, position);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsRouteButtonsAndItemsToTheirCallbacks() {
        DialogUtils.showNormalDialog(activity, "", "内容", "好", () -> calls.add("yes"));
        // The two-button form with an empty title also offers 再看看, and choosing it runs no
        // callback, which is why "yes" appears only once.
        shown("再看看");
        DialogUtils.showNormalDialog(activity, "", "内容", "好", () -> calls.add("yes"));
        shown("好");
        // This overload takes its own second button and callback.
        DialogUtils.showNormalDialog(activity, "标题", "内容", "好", () -> calls.add("ok"), "不", () -> calls.add("no"));
        shown("不");
        DialogUtils.showOneBtnDialog(activity, "", "内容", "知道了", () -> calls.add("one"));
        shown("知道了");
        assertEquals(List.of("yes", "no", "one"), calls);

        String[] items = {"甲", "乙", "丙"};
        DialogUtils.showNormalListDialogCustomAttr(activity, "选择", items, calls::add);
        pick(1);
        // The casts choose the overload: the string callback receives the chosen text, the
        // position callback its index.
        DialogUtils.showActionSheetDialog(activity, "", items, (NormalStringInterface) calls::add);
        pick(2);
        DialogUtils.showActionSheetDialog(activity, "", items, (PositionInterface) calls::add);
        pick(0);
        // Expected "乙" from index 1, "丙" from index 2, and 0 from the position overload.
        assertEquals(List.of("yes", "no", "one", "乙", "丙", 0), calls);

        View anchor = activity.getWindow().getDecorView();
        DialogUtils.showBubblePopup(activity, anchor);
        PopupWindow bubble = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        // The bubble's background is a GradientDrawable in the opaque colour 0xFF409ED7.
        assertEquals(0xFF409ED7, ((GradientDrawable) bubble.getContentView().getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void everyToastShowsItsText() throws Exception {
        ToastHelper toasts = ToastHelper.getInstance();
        List<Consumer<String>> shows = List.of(toasts::showError, toasts::showSuccess, toasts::showInfo,
                toasts::showWarning, toasts::showToast, toasts::showIcon, toasts::showCustom);
        for (int i = 0; i < shows.size(); i++) {
            shows.get(i).accept("消息" + i);
            assertEquals("消息" + i, ShadowToast.getTextOfLatestToast());
        }
        // An empty message shows no toast, so the count stays at seven.
        toasts.showToast("");
        assertEquals(shows.size(), ShadowToast.shownToastCount());

        // A call from a background thread must neither throw nor block. The worker is joined
        // first, and the toast appears only after the main looper is idled.
        Thread worker = new Thread(() -> toasts.showToast("后台"));
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("后台", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedValuesSurviveARestartOfTheStore() {
        // Defaults: first install true, agreement false, empty token, null device id.
        assertTrue(MmkvUtil.getIsFirstInstall());
        assertFalse(MmkvUtil.getIsHasAgree());
        assertEquals("", MmkvUtil.getUserToken());
        assertNull(MmkvUtil.getDeviceId());
        MmkvUtil.setNotFirstInstall();
        MmkvUtil.setIsHasAgree(true);
        MmkvUtil.saveUserToken("token");
        MmkvUtil.saveDeviceName("local");
        MmkvUtil.saveNowVersionCode(3);
        // Initialising MMKV again reopens the store, and every value saved above must still read
        // back.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertFalse(MmkvUtil.getIsFirstInstall());
        assertTrue(MmkvUtil.getIsHasAgree());
        assertEquals("token", MmkvUtil.getUserToken());
        assertEquals("local", MmkvUtil.getDeviceName());
        assertEquals(3, MmkvUtil.getNowVersionCode());
        // Clearing the token returns it to the empty default.
        MmkvUtil.clearUserToken();
        assertEquals("", MmkvUtil.getUserToken());
    }

    @Test
    public void permissionWindowLastsTwentyFourHours() {
        // A null deadline counts as expired.
        PermissionExpiredTimeUtil.expiredTime = null;
        assertTrue(PermissionExpiredTimeUtil.isExpired());
        PermissionExpiredTimeUtil.setExpiredTime();
        LocalDateTime deadline = PermissionExpiredTimeUtil.expiredTime;
        assertFalse(PermissionExpiredTimeUtil.isExpired());
        // setExpiredTime sets a deadline more than 23 hours ahead and stores it as ISO text
        // through MmkvUtil; that text parses back to the same value.
        assertTrue(deadline.isAfter(LocalDateTime.now().plusHours(23)));
        assertEquals(deadline, LocalDateTime.parse(MmkvUtil.getPermissionExpiredTime()));
        // Calling again while the window is still valid leaves the deadline unchanged.
        PermissionExpiredTimeUtil.setExpiredTime();
        assertEquals(deadline, PermissionExpiredTimeUtil.expiredTime);

        // A deadline one minute in the past is expired, and setting again renews it.
        PermissionExpiredTimeUtil.expiredTime = LocalDateTime.now().minusMinutes(1);
        assertTrue(PermissionExpiredTimeUtil.isExpired());
        PermissionExpiredTimeUtil.setExpiredTime();
        assertFalse(PermissionExpiredTimeUtil.isExpired());
    }
}
