// Stand-in for the JPush Android SDK (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's common background service; the app subclasses it only to declare it in its manifest. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
