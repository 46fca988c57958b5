// Stand-in for okhttp-logging-interceptor (cn.netdiscovery.http.interceptor), not served by any registry: only the members this app calls.
package cn.netdiscovery.http.interceptor.log;

/** Where the interceptor's lines are written. */
public interface LogProxy {
    void e(String tag, String msg);

    void w(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);
}
