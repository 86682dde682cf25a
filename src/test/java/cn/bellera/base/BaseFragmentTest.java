/*
 * Hosts a BaseFragment subclass in a plain AppCompatActivity. It checks that the base class calls
 * findViewById, setListener and processLogic in that order, and that setTitle fills and shows
 * tvTitle. It also checks that EventBus messages arrive after registerEventBus and that
 * gotoActivity starts a screen with extras and finishes the host. Finally it checks that
 * destroying the host unregisters the fragment from EventBus.
 */
package cn.bellera.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.bellera.R;
import cn.bellera.ui.web.MyWebActivity;
import cn.bellera.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Minimal subclass that logs each hook and each event into calls. It reuses activity_my_web as
     * its layout.
     */
    public static class TitledFragment extends BaseFragment {
        final List<Object> calls = new ArrayList<>();

        @Override
        public View getLayout(LayoutInflater inflater) {
            return inflater.inflate(R.layout.activity_my_web, null);
        }

        @Override
        protected void findViewById(View view) {
            calls.add("findViewById");
        }

        @Override
        protected void setListener() {
            calls.add("setListener");
        }

        @Override
        protected void processLogic() {
            calls.add("processLogic");
            // The later assertions check that setTitle set the text and made tvTitle visible.
            setTitle("标题");
            registerEventBus();
        }

        @Override
        public void onReceiveEvent(EventBusUtils.EventMessage event) {
            calls.add(event);
        }
    }

    @Test
    public void subclassRunsInOrderGetsEventsAndNavigates() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        TitledFragment fragment = new TitledFragment();
        // commitNow creates the fragment's view synchronously, so the hooks have all run by the
        // next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(List.of("findViewById", "setListener", "processLogic"), fragment.calls);
        assertEquals("标题", fragment.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, fragment.tvTitle.getVisibility());

        EventBusUtils.EventMessage<String> event = new EventBusUtils.EventMessage<>(7, "data");
        EventBusUtils.post(event);
        // Index 3 comes right after the three hook names. assertSame shows the posted object
        // itself arrived before post returned.
        assertSame(event, fragment.calls.get(3));

        Bundle extras = new Bundle();
        extras.putString("url", "http://page.example/");
        // true makes gotoActivity finish the host, which is checked below. The Bundle travels as
        // the intent's extras.
        fragment.gotoActivity(MyWebActivity.class, true, extras);
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://page.example/", next.getStringExtra("url"));
        assertTrue(host.get().isFinishing());

        host.destroy();
        // Destroying the host must unregister the fragment; otherwise the default EventBus would
        // keep holding it.
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
