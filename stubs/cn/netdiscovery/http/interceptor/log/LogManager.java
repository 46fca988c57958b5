// Stand-in for okhttp-logging-interceptor (cn.netdiscovery.http.interceptor), not served by any registry: only the members this app calls.
package cn.netdiscovery.http.interceptor.log;

/** Holds the LogProxy the interceptor writes to. */
public final class LogManager {
    private static volatile LogProxy proxy;

    private LogManager() {
    }

    public static void logProxy(LogProxy logProxy) {
        proxy = logProxy;
    }

    public static LogProxy getProxy() {
        return proxy;
    }
}
