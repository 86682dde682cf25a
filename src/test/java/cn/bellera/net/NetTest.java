/*
 * Runs OkGoRequest, JsonCallback and OKHttpUpdateHttpService against a MockWebServer bound to the
 * APIHTTP address. Each request gets a Recording callback; answer queues a body, and await blocks
 * until a new success or error is recorded, then returns it. The tests check the request lines,
 * headers, methods and bodies sent, and how envelopes with empty data, missing data or code 401
 * are parsed. They also check how failures reach onError and switch the loading and error views or
 * close the progress dialog. The last test checks how the update service rewrites server replies
 * into XUpdate JSON.
 */
package cn.bellera.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import cn.bellera.TestSupport;
import cn.bellera.entities.VersionEntity;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    /**
     * Started before each test and shut down after it, so every test gets an empty response queue.
     */
    private MockWebServer server;
    /**
     * APIHTTP is the same base address TestSupport.startServer binds to, so every request here
     * reaches the mock server.
     */
    private final String url = System.getProperty("APIHTTP") + "api";
    /**
     * Responses that reached onSuccess and onError; await reads each new outcome from these two
     * lists.
     */
    private final List<Response<?>> successes = new ArrayList<>();
    private final List<Response<?>> errors = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Records what the request ends with, after JsonCallback's own handling. */
    private class Recording<T> extends JsonCallback<T> {
        Recording() {
        }

        /**
         * Passes the activity and both views to JsonCallback so the test can watch how it switches
         * their visibility.
         */
        Recording(Activity activity, View loading, View error) {
            super(activity, loading, error);
        }

        @Override
        public void onSuccess(Response<T> response) {
            // super runs first, so each recorded response reflects JsonCallback's own handling.
            super.onSuccess(response);
            successes.add(response);
        }

        @Override
        public void onError(Response<T> response) {
            super.onError(response);
            errors.add(response);
        }
    }

    /**
     * Queues one body and waits for its outcome. A request must already be sent or about to be
     * sent.
     */
    private Response<?> answer(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        return await();
    }

    private Response<?> await() throws Exception {
        // Counts outcomes before waiting, so only a new success or error ends the wait.
        int before = successes.size() + errors.size();
        TestSupport.waitFor(() -> successes.size() + errors.size() > before);
        // If any successes exist, returns and removes the oldest one. Otherwise returns the latest
        // error, which stays in the list. After one error and no successes, for example, it
        // returns that error.
        return successes.isEmpty() ? errors.get(errors.size() - 1) : successes.remove(0);
    }

    @Test
    public void getSendsParamsAndHeadersAndParsesTheEnvelope() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "t1");
        HttpParams params = new HttpParams();
        params.put("page", "2");
        // The trailing {} makes an anonymous subclass, which records the type argument in its
        // class signature where reflection can read it.
        OkGoRequest.get(url, this, headers, params, new Recording<LazyResponse<VersionEntity>>() {});
        LazyResponse<VersionEntity> body = (LazyResponse<VersionEntity>) answer(
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"versionCode\":7}}").body();
        assertEquals("ok", body.getMsg());
        assertEquals(7, body.getData().getVersionCode());
        RecordedRequest request = server.takeRequest();
        // GET sends params in the query string: page=2 becomes /api?page=2.
        assertEquals("GET /api?page=2 HTTP/1.1", request.getRequestLine());
        assertEquals("t1", request.getHeader("token"));

        OkGoRequest.get(url, this, new Recording<LazyResponse<VersionEntity>>() {});
        // An empty-string data field comes back as null data rather than a failure.
        assertNull(((LazyResponse<?>) answer("{\"code\":0,\"msg\":\"\",\"data\":\"\"}").body()).getData());
    }

    @Test
    public void eachHelperSendsItsMethodAndBody() throws Exception {
        HttpParams params = new HttpParams();
        params.put("a", "1");
        Map<String, Object> json = new HashMap<>();
        json.put("b", 2);
        // PUT and DELETE calls use the helper's default headers; the POST calls pass null headers.
        HttpHeaders headers = OkGoRequest.getHeaders();
        // Code 1 with no data ends in onSuccess, unlike the code 0 body without data in the next
        // test.
        String ok = "{\"code\":1,\"msg\":\"done\"}";

        OkGoRequest.post(url, this, null, params, new Recording<LazyResponse<Void>>() {});
        assertEquals("done", ((LazyResponse<?>) answer(ok).body()).getMsg());
        OkGoRequest.postJson(url, this, null, json, new Recording<LazyResponse<Void>>() {});
        answer(ok);
        OkGoRequest.putJson(url, this, headers, json, new Recording<LazyResponse<Void>>() {});
        answer(ok);
        OkGoRequest.put(url, this, headers, params, new Recording<LazyResponse<Void>>() {});
        answer(ok);
        OkGoRequest.deleteJson(url, this, headers, json, new Recording<LazyResponse<Void>>() {});
        answer(ok);
        OkGoRequest.delete(url, this, headers, new Recording<LazyResponse<Void>>() {});
        answer(ok);
        assertTrue(errors.isEmpty());

        // Expected method and body for each call, in send order. Form params encode as a=1, JSON
        // maps as {"b":2}, and plain delete sends an empty body.
        String[][] sent = {{"POST", "a=1"}, {"POST", "{\"b\":2}"}, {"PUT", "{\"b\":2}"}, {"PUT", "a=1"},
                {"DELETE", "{\"b\":2}"}, {"DELETE", ""}};
        for (String[] expected : sent) {
            RecordedRequest request = server.takeRequest();
            assertEquals(expected[0], request.getMethod());
            assertEquals(expected[1], request.getBody().readUtf8());
        }
    }

    @Test
    public void bodiesWithoutDataReloginAndWholeTypes() throws Exception {
        OkGoRequest.get(url, this, new Recording<LazyResponse<Void>>() {});
        // A code 0 envelope without data fails with an IllegalStateException that carries the
        // server msg.
        Throwable refused = answer("{\"code\":0,\"msg\":\"失败\"}").getException();
        assertTrue(refused instanceof IllegalStateException);
        assertEquals("失败", refused.getMessage());

        OkGoRequest.get(url, this, new Recording<LazyResponse<VersionEntity>>() {});
        // With code 401, msg is replaced by 需要重新登录 and data is null, whatever data the server
        // sent.
        LazyResponse<?> relogin = (LazyResponse<?>) answer("{\"code\":401,\"msg\":\"x\",\"data\":{}}").body();
        assertEquals(401, relogin.getCode());
        assertEquals("需要重新登录", relogin.getMsg());
        assertNull(relogin.getData());

        OkGoRequest.get(url, this, new Recording<Map<String, Object>>() {});
        // A callback typed as a plain Map receives the whole JSON object, not an envelope.
        assertEquals("v", ((Map<?, ?>) answer("{\"code\":3,\"k\":\"v\"}").body()).get("k"));

        OkGoRequest.get(url, this, new Recording<String>() {});
        // A String-typed callback fails on {} with an IllegalStateException.
        assertTrue(answer("{}").getException() instanceof IllegalStateException);
    }

    @Test
    public void failuresReachOnErrorAndTheViewsFollow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View loading = new View(activity);
        View error = new View(activity);
        loading.setVisibility(View.GONE);
        // The 500 status is queued before the request below, so that request receives it.
        server.enqueue(new MockResponse().setResponseCode(500));
        OkGoRequest.get(url, this, new Recording<LazyResponse<Void>>(activity, loading, error) {});
        // Right after the call, the loading view is shown and the error view hidden, before any
        // answer arrives.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // The 500 reaches onError as an HttpException, after which the views swap: loading hidden,
        // error shown.
        assertTrue(await().getException() instanceof HttpException);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        // The (activity, true) constructor shows a ProgressDialog while the request runs and
        // closes it when the answer arrives.
        OkGoRequest.get(url, this, new JsonCallback<LazyResponse<Void>>(activity, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                successes.add(response);
            }
        });
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        answer("{\"code\":1}");
        assertFalse(dialog.isShowing());

        // With the server stopped, the connection is refused, and the failure reaches onError as a
        // ConnectException.
        server.shutdown();
        OkGoRequest.get(url, this, new Recording<LazyResponse<Void>>() {});
        assertTrue(await().getException() instanceof ConnectException);
    }

    @Test
    public void updateServiceTurnsTheServersAnswerIntoUpdateJson() throws Exception {
        // Built on the application context, as MyApplication builds it on itself.
        OKHttpUpdateHttpService service = new OKHttpUpdateHttpService(RuntimeEnvironment.getApplication());
        List<String> results = new ArrayList<>();
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                results.add(result);
            }

            @Override
            public void onError(Throwable throwable) {
                results.add("error: " + throwable.getMessage());
            }
        };
        // Three replies: a full update, an updateStatus of 7, and a non-zero code with a message.
        String[] answers = {
                "{\"code\":0,\"data\":{\"versionCode\":5,\"updateStatus\":2,\"versionSize\":4096,\"downloadUrl\":\"u\"}}",
                "{\"code\":0,\"data\":{\"versionCode\":5,\"updateStatus\":7}}",
                "{\"code\":2,\"msg\":\"没有新版本\",\"data\":{}}"};
        for (String answer : answers) {
            server.enqueue(new MockResponse().setBody(answer));
            service.asyncGet(url, new HashMap<>(), callback);
            int before = results.size();
            TestSupport.waitFor(() -> results.size() > before);
        }
        com.alibaba.fastjson.JSONObject update = JSON.parseObject(results.get(0));
        assertEquals(5, update.getIntValue("versionCode"));
        assertEquals(2, update.getIntValue("updateStatus"));
        // versionSize 4096 becomes apkSize 4, which is a division by 1024.
        assertEquals(4, update.getIntValue("apkSize"));
        assertEquals("u", update.getString("downloadUrl"));
        // updateStatus 7 is rewritten to 0.
        assertEquals(0, JSON.parseObject(results.get(1)).getIntValue("updateStatus"));
        // A non-zero code reaches onError with the server msg as the error message.
        assertEquals("error: 没有新版本", results.get(2));

        // A connection failure yields the service's own fixed message rather than the exception's
        // message.
        server.shutdown();
        service.asyncGet(url, new HashMap<>(), callback);
        TestSupport.waitFor(() -> results.size() == 4);
        assertEquals("error: 服务器开小差了,请重试~", results.get(3));
    }
}
