/*
 * Wraps the server's HTTP endpoints as static methods; each one builds a form-encoded POST and
 * hands it to post. post enqueues the call on one shared OkHttpClient that is created lazily.
 * Results come back through HttpCallback: onResponse with the body text for an HTTP 200 that has a
 * body, and onFailure with a negative code otherwise. Every method except login adds the token
 * from LocalShare, read at the moment of the call. Callbacks run on the client's pool threads, so
 * callers must switch to the main thread before touching views.
 */
package com.altador.inventory.http;

import com.altador.inventory.tools.LocalShare;
import com.altador.inventory.tools.TTLog;

import java.io.IOException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TTHttpAPI {
    private static final String TAG = "TTHttpAPI";
    private static OkHttpClient client;

    /**
     * The client is built on first use with a second check under the class lock, so concurrent
     * first requests share one instance, one connection pool and one dispatcher. Connect and read
     * each time out after 60 seconds, and a timeout reaches the caller as onFailure(-1).
     */
    private static OkHttpClient getOkhttp() {
        if (client == null) {
            synchronized (TTHttpAPI.class) {
                if (client == null) {
                    client = new OkHttpClient
                            .Builder()
                            .dispatcher(new Dispatcher(provideThreadPoolExecutor()))
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    // access success
    private static final int ERR_OK = 0;

    // cannot connect to host
    private static final int ERR_CANNOT_CONNECT_HOST = -1;

    // response has no body
    public static final int ERR_JSON_ERR = -3;

    // response code is not 200
    private static final int ERR_NOT_200_OK = -2;


    /**
     * Greedy match from the first '(' to the last ')', including newlines because [\s\S] matches
     * any character. For example, in a(b)c(d) it matches (b)c(d).
     */
    public static final String PATTERN = "[(][\\s\\S]*[)]";
    // the system property app.api.host points it at another server (tests, the start command)
    private static final String URL_HOST = System.getProperty("app.api.host", "http://api.example:8300");
    /**
     * Each endpoint is URL_HOST plus a fixed path, fixed once when the class loads; setting the
     * system property later does not change them.
     */
    public static final String LOGIN = URL_HOST + "/app/login";
    public static final String MODIFY_PASSWORD = URL_HOST + "/app/password";
    public static final String STOCK = URL_HOST + "/equipment/app/selectStock";
    public static final String TAKE_LIST = URL_HOST + "/outbound/app/listReceiving";
    public static final String TAKE = URL_HOST + "/outbound/app/enter";

    public static final String AGENT_LIST = URL_HOST + "/agent/app/getAgentNameList";

    public static final String RETAIL_SUBMIT = URL_HOST + "/retail/app/retail";
    public static final String RETAIL_CHECK = URL_HOST + "/retail/app/isRetail";

    public static final String RETAIL = URL_HOST + "/retail/app/list";

    public static final String RETURN_CHECK = URL_HOST + "/return/app/isReturnGoods";
    public static final String RETURN_SUBMIT = URL_HOST + "/return/app/returnGoods";
    public static final String INVENTORY_IN_CHECK = URL_HOST + "/enter/app/isEnter";
    public static final String INVENTORY_IN = URL_HOST + "/enter/app/enter";
    public static final String INVENTORY_IN_LIST = URL_HOST + "/enter/app/list";

    public static final String INVENTORY_OUT_CHECK = URL_HOST + "/outbound/app/isOutbound";
    public static final String INVENTORY_OUT = URL_HOST + "/outbound/app/outbound";
    public static final String INVENTORY_OUT_INFO = URL_HOST + "/outbound/app/task";
    public static final String INVENTORY_OUT_LIST = URL_HOST + "/outbound/app/list";


    /**
     * Each request reports through one of these methods. errorCode is -1 when the connection
     * fails, times out or the body breaks off; -2 for any status other than 200, including 201 and
     * 204; and -3 when a 200 response has no body.
     */
    public interface HttpCallback {
        void onResponse(Call call, String responseStr);

        void onFailure(int errorCode);
    }


    private static ThreadPoolExecutor provideThreadPoolExecutor() {
        // Zero core threads and a SynchronousQueue mean no task waits in a queue: each call runs
        // on an idle thread or a new one, with no upper bound. Idle threads exit after 60 seconds,
        // so the pool shrinks to nothing when quiet.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "GHttpAPI");
                // Non-daemon threads keep the JVM running while any pool thread is alive, until
                // they time out idle.
                thread.setDaemon(false);
                return thread;
            }
        });
    }

    private static void doFailure(HttpCallback callback) {
        callback.onFailure(ERR_CANNOT_CONNECT_HOST);
    }

    private static void doResponse(Call call, Response response, HttpCallback callback) throws IOException {
        // Only exactly 200 counts as success. The response is closed here because its body is
        // never read on this path.
        if (response.code() != 200) {
            response.close();
            callback.onFailure(ERR_NOT_200_OK);
            return;
        }

        ResponseBody body = response.body();
        if (body != null) {
            // string() reads the whole body into memory and closes it. An IOException thrown here
            // propagates back to post, which turns it into onFailure(-1).
            String bodyText = body.string();
            // The full body text is logged at verbose level before the caller sees it.
            TTLog.v(TAG, "post : response body [" + bodyText + "]");
            callback.onResponse(call, bodyText);
        } else {
            callback.onFailure(ERR_JSON_ERR);
        }
    }

    /**
     * Every public method ends up here. Only the request's toString is logged, and that does not
     * include the form fields.
     */
    private static void post(Request request, HttpCallback callback) {
        TTLog.v(TAG, "post : request [" + request.toString() + "]");
        // enqueue returns at once; both callback methods below run later on a dispatcher thread,
        // not on the calling thread.
        getOkhttp().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TTLog.e(TAG, "onFailure : " + e.getMessage());
                // The IOException is only logged; the caller receives just the code -1, with no
                // message.
                doFailure(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This is logged before the status check, so non-200 responses also appear in the
                // log.
                TTLog.v(TAG, "post : response [" + response.toString() + "]");
                try {
                    doResponse(call, response, callback);
                } catch (IOException e) {
                    // the body broke off after the headers: the caller hears of it as a failure
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Sends username and password as form fields; this is the only request here without a token.
     */
    public static void login(String nick, String pwd, HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("username", nick)
                .add("password", pwd)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.LOGIN)
                .post(formBody)
                .build();
        post(request, callback);
    }

    public static void stock(final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.STOCK)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * Pages through the list ten at a time; pageNum is sent as given. For example, 3 sends
     * pageNum=3 with pageSize=10.
     */
    public static void takeList(int pageNum, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("pageNum", pageNum + "")
                .add("pageSize", "10")
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.TAKE_LIST)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * Always requests page 1 with size 10, so only the first page of ten can be fetched through
     * this method.
     */
    public static void retail(final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("pageNum", "1")
                .add("pageSize", "10")
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.RETAIL)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * The old and new passwords are sent together with the token, and no comparison or length
     * check is done here.
     */
    public static void modifyPassword(String oldpass, String newpass, HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("oldPassword", oldpass)
                .add("newPassword", newpass)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.MODIFY_PASSWORD)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * Like retail, this is fixed to page 1 of size 10; unlike inventoryOutList, it takes no page
     * number.
     */
    public static void inventoryInList(final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("pageNum", "1")
                .add("pageSize", "10")
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.INVENTORY_IN_LIST)
                .post(formBody)
                .build();
        post(request, callback);
    }

    public static void inventoryOutList(int pageNum, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("pageNum", String.valueOf(pageNum))
                .add("pageSize", "10")
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.INVENTORY_OUT_LIST)
                .post(formBody)
                .build();
        post(request, callback);
    }

    public static void agentList(final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.AGENT_LIST)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * numbers is sent unchanged as the single enterNumber field.
     */
    public static void inventoryIn(String numbers, String desc, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("enterNumber", numbers)
                .add("description", desc)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.INVENTORY_IN)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * Uses the same token-plus-number form as inventoryOutCheck, retailCheck and returnCheck; only
     * the endpoint differs.
     */
    public static void inventoryInCheck(String number, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("number", number)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.INVENTORY_IN_CHECK)
                .post(formBody)
                .build();
        post(request, callback);
    }

    public static void inventoryOutCheck(String number, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("number", number)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.INVENTORY_OUT_CHECK)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * The int id is sent as decimal text, so 42 becomes id=42.
     */
    public static void inventoryOutInfo(int id, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("id", "" + id)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.INVENTORY_OUT_INFO)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * An id of -1 selects the second form, which sends agentId in place of id. For example, id 7
     * with agentId 3 sends token, outboundNumber, id=7 and description, and agentId is dropped; id
     * -1 with agentId 3 sends agentId=3 and no id.
     */
    public static void inventoryOut(String outboundNumber, String description, int id, int agentId, final HttpCallback callback) {
        RequestBody formBody;
        if (id != -1) {
            formBody = new FormBody.Builder()
                    .add("token", LocalShare.getToken())
                    .add("outboundNumber", outboundNumber)
                    .add("id", "" + id)
                    .add("description", description)
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("token", LocalShare.getToken())
                    .add("outboundNumber", outboundNumber)
                    .add("agentId", "" + agentId)
                    .add("description", description)
                    .build();
        }
        Request request = new Request.Builder()
                .url(TTHttpAPI.INVENTORY_OUT)
                .post(formBody)
                .build();
        post(request, callback);
    }

    public static void take(String outboundNumber, String description, int id, int status, final HttpCallback callback) {
        RequestBody formBody;
        // Only a status of 1 is forwarded. Any other value, such as 0 or 2, leaves the status
        // field out entirely and sends the rest of the form unchanged.
        if (status == 1) {
            formBody = new FormBody.Builder()
                    .add("token", LocalShare.getToken())
                    .add("outboundNumber", outboundNumber)
                    .add("id", "" + id)
                    .add("status", "" + status)
                    .add("description", description)
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("token", LocalShare.getToken())
                    .add("outboundNumber", outboundNumber)
                    .add("id", "" + id)
                    .add("description", description)
                    .build();
        }
        Request request = new Request.Builder()
                .url(TTHttpAPI.TAKE)
                .post(formBody)
                .build();
        post(request, callback);
    }

    public static void retailCheck(String number, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("number", number)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.RETAIL_CHECK)
                .post(formBody)
                .build();
        post(request, callback);
    }

    public static void returnCheck(String number, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("number", number)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.RETURN_CHECK)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * type is sent as decimal text next to retailNumber. retailSubmit and returnSubmit build the
     * same form apart from the name of the number field and the endpoint.
     */
    public static void retailSubmit(String retailNumber, String description, int type, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("retailNumber", retailNumber)
                .add("type", "" + type)
                .add("description", description)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.RETAIL_SUBMIT)
                .post(formBody)
                .build();
        post(request, callback);
    }

    /**
     * Mirrors retailSubmit, with the number sent as returnNumber.
     */
    public static void returnSubmit(String returnNumber, String description, int type, final HttpCallback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalShare.getToken())
                .add("returnNumber", returnNumber)
                .add("type", "" + type)
                .add("description", description)
                .build();
        Request request = new Request.Builder()
                .url(TTHttpAPI.RETURN_SUBMIT)
                .post(formBody)
                .build();
        post(request, callback);
    }
}
