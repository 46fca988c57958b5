// Stand-in for the JPush Android SDK (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageService;

/**
 * Push client state: the registration id (made once, kept in SharedPreferences) and the stopped flag. The push
 * delivery stand-in hands messages to the app through {@link #deliverNotification}.
 */
public final class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";
    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install: the first call makes its registration id. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        if (debugMode) Log.d(TAG, "init registrationId=" + getRegistrationID(context));
    }

    /** The registration id, or "" before the first init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).commit();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * Push delivery (not in the real SDK, which receives from its servers): while registered and not stopped, finds
     * the app's JPushMessageService declared in the manifest for {@link JPushMessageService#ACTION_SERVICE_MESSAGE}
     * and calls its onNotifyMessageArrived. Call it on the main thread. Returns whether a service got the message.
     */
    public static boolean deliverNotification(Context context, NotificationMessage message) {
        if (getRegistrationID(context).isEmpty() || isPushStopped(context)) return false;
        Intent intent = new Intent(JPushMessageService.ACTION_SERVICE_MESSAGE).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            try {
                Class<?> type = Class.forName(info.serviceInfo.name, true, context.getClassLoader());
                if (!JPushMessageService.class.isAssignableFrom(type)) continue;
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                ((JPushMessageService) constructor.newInstance()).onNotifyMessageArrived(context, message);
                return true;
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create " + info.serviceInfo.name, e);
            }
        }
        return false;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
