// Stand-in for the JPush Android SDK (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.api;

/** A custom (in-app, not shown) push message; the app only logs it. */
public class CustomMessage {
}
