/*
 * Checks three things: the push registration done at startup, how a notification click becomes a
 * page launch, and how WeChat pay responses turn into bus events, toasts and a finished activity.
 * This test object subscribes to the default EventBus only during the pay test, and it records
 * each event it receives. Activity starts are read one at a time from Robolectric's record of the
 * application, in the order they were made.
 */
package cn.bellera.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.bellera.MyApplication;
import cn.bellera.net.UrlUtils;
import cn.bellera.utils.EventBusUtils;
import cn.bellera.utils.MmkvUtil;
import cn.bellera.wxapi.WXEntryActivity;
import cn.bellera.wxapi.WXPayEntryActivity;

import com.mixpush.core.MixPushMessage;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushAndPayTest {

    /**
     * The Robolectric application is cast so that onCreate can be run again after the agreement
     * flag is set.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * onEvent fills this list in posting order, and the whole list is compared at the end, so an
     * extra or reordered event fails the test.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusUtils.EventMessage<?> event) {
        // Example: code 10003 with data 0 is stored as "10003:0", and code 10001 with null data is
        // stored as "10001".
        events.add(event.getCode() + (event.getData() == null ? "" : ":" + event.getData()));
    }

    @Test
    public void agreedAppRegistersAtStartAndClicksOpenTheirPage() {
        // The flag is stored before onCreate because the test expects startup to save device name
        // "local" and a device id.
        MmkvUtil.setIsHasAgree(true);
        app.onCreate();
        assertEquals("local", MmkvUtil.getDeviceName());
        assertNotNull(MmkvUtil.getDeviceId());

        MyPushReceiver receiver = new MyPushReceiver();
        // A payload with a url opens that url with type 2.
        receiver.onNotificationMessageClicked(app, new MixPushMessage("{\"url\":\"http://news.example/1\"}"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("http://news.example/1", page.getStringExtra("url"));
        assertEquals(2, page.getIntExtra("type", 0));
        // An empty JSON object falls back to the main domain with type 1.
        receiver.onNotificationMessageClicked(app, new MixPushMessage("{}"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(UrlUtils.mainDomain, main.getStringExtra("url"));
        assertEquals(1, main.getIntExtra("type", 0));
        // An empty payload starts no activity, so the queue of started activities stays empty.
        receiver.onNotificationMessageClicked(app, new MixPushMessage(""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void payResultsPostEventsToastAndFinish() {
        // The plain entry activity is expected to be finishing right after setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        // Unregistering in finally takes this object off the default bus for later tests, even
        // when an assertion fails.
        EventBus.getDefault().register(this);
        try {
            int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
            String[] toasts = {"支付成功！", "支付取消！", "支付失败！"};
            for (int i = 0; i < codes.length; i++) {
                // Each code gets a fresh activity, which must still be running before onResp, so
                // its finishing is shown to come from the response.
                WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
                assertFalse(pay.isFinishing());
                PayResp resp = new PayResp();
                resp.errCode = codes[i];
                pay.onResp(resp);
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
                assertTrue(pay.isFinishing());
            }
            // Success posts two events, 10003 with its code 0 and then 10001; cancel and error
            // each post one 10003 event carrying their codes, -2 and -1.
            assertEquals(List.of("10003:0", "10001", "10003:-2", "10003:-1"), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
