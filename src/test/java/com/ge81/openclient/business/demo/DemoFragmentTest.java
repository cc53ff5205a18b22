/*
 * Checks each button of the demo fragment by hosting it in Host, a minimal activity that registers
 * the fragment under the name Demo and shows it before building the base layout. The click helper
 * taps a view, idles the main looper and returns the last fragment in the manager, so dialogs
 * shown as fragments can be checked by type. Other tests replay a started intent into a new
 * activity, read the last requested permission, or read preferences back. One test runs two
 * asynchronous requests against a throwaway local HTTP server and polls until both callbacks have
 * run.
 */
package com.ge81.openclient.business.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.channel.ChannelInfo;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.app.WebActivity;
import com.ge81.openfoundation.net.NetCallback;
import com.ge81.openfoundation.widget.ActionSheet;
import com.ge81.openfoundation.widget.AlertDialog2;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoFragmentTest {
    public static class Host extends AppBaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The class must be in fragmentMap under Demo before showFragment asks for that same
            // name.
            mAppFragmentManager.fragmentMap.put("Demo", DemoFragment.class);
            mAppFragmentManager.showFragment("Demo");
            initBaseLayout();
        }
    }

    private Host host;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Fragments are listed in the order they were added, so the last one is whatever the click
     * just showed. An empty list would throw here.
     */
    private Fragment click(int id) {
        host.findViewById(id).performClick();
        AppTestSupport.idle(0);
        List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void showsDeviceIdAndHidesAndShowsToolbar() {
        assertEquals("Demo", host.getTitle());
        // Only the fixed prefix is compared, because the text that follows it is not fixed by this
        // test.
        assertTrue(((TextView) host.findViewById(R.id.text_title)).getText().toString().startsWith("设备ID: "));
        click(R.id.btn_hide_toolbar);
        // Hiding collapses the toolbar's layout height to 0 rather than changing its visibility.
        // Showing again restores a positive height.
        assertEquals(0, host.getToolbar().getLayoutParams().height);
        click(R.id.btn_show_toolbar);
        assertTrue(host.getToolbar().getLayoutParams().height > 0);
    }

    @Test
    public void showsAlertAndActionSheet() {
        assertTrue(click(R.id.btn_show_dialog) instanceof AlertDialog2);
        assertTrue(click(R.id.btn_show_action) instanceof ActionSheet);
    }

    @Test
    public void opensWebScreenWithItsTitle() {
        click(R.id.btn_show_web);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Replaying the captured intent in a real WebActivity checks that the title and url travel
        // in the intent and are not set from outside.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity web = controller.get();
        assertEquals("Baidu", web.getToolbar().getTitle());
        // The web view is the first child of the fragment container, and its last loaded url must
        // be the one the button sent.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.activity_fragment_container)).getChildAt(0);
        assertEquals("http://www.baidu.com", shadowOf(view).getLastLoadedUrl());
        // The title must survive a recreate, not only the first create.
        assertEquals("Baidu", controller.recreate().get().getToolbar().getTitle());
    }

    @Test
    public void asksForPhoneState() {
        click(R.id.btn_show_permission);
        // Only the first entry of the last permission request is checked.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void netRequestEndsInOnFinishOnMainThreadWhateverTheOutcome() throws Exception {
        // Port 0 lets the operating system choose a free port, which is read back through
        // getAddress when the url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final List<String> methods = new ArrayList<>();
        // Logs each request's method and answers 200 with a response length of -1, which the HTTP
        // server treats as a reply with no body.
        server.createContext("/", exchange -> {
            methods.add(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        final List<Thread> finished = new ArrayList<>();
        // Each completion records the thread it ran on, so the test can require both of them to be
        // on the main thread.
        NetCallback callback = () -> finished.add(Thread.currentThread());
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Only the first url reaches the local server, so exactly one GET is logged. Both requests
        // must still end in the callback.
        for (String url : new String[]{local, "msvr://search?中国"}) {
            new ChannelInfo.BuilderNet().setUrl(url).useGet().async().setCallback(callback).build().execute();
        }
        // Polls at most 200 times with 10 ms sleeps, about 2 s. It idles the main looper each
        // round, because the completions arrive there.
        for (int i = 0; i < 200 && finished.size() < 2; i++) {
            Thread.sleep(10);
            AppTestSupport.idle(0);
        }
        server.stop(0);
        assertEquals("[GET]", methods.toString());
        assertEquals(2, finished.size());
        // Under Robolectric the test thread is the main looper's thread, so this proves both
        // callbacks were delivered through the main looper.
        assertTrue(finished.get(0) == Thread.currentThread() && finished.get(1) == Thread.currentThread());
    }

    @Test
    public void writesAndReadsBackBothPreferenceValues() {
        // The db button stores a string under key1 in the preferences and an int under the same
        // key in userStore. Both must read back on their own.
        click(R.id.btn_db);
        AppPreferences preferences = AppPreferences.getInstance();
        assertEquals("我是hehe测试数据", preferences.getString("key1", null));
        assertEquals(555, preferences.userStore.get("key1", -1));
    }
}
