/*
 * Supplies the local service through TheRouter's Interceptor lookup. interception returns
 * LocalServiceImplKt.localServiceProvider() only when the request is for exactly ILocalService
 * with no arguments, and null in every other case.
 */
package a;

import android.content.Context;

import com.jaldenor.service.LocalServiceImplKt;
import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;
import com.solvavan.lib_common.component.route.module.ILocalService;

public class ServiceProvider__TheRouter__191089103 implements Interceptor {
    public static final String FLOW_TASK_JSON = "{}";

    /**
     * The body is empty, in line with FLOW_TASK_JSON being an empty object, so nothing is added to
     * the digraph.
     */
    public static void addFlowTask(Context context, Digraph digraph) {
    }

    @Override
    public <T> T interception(Class<T> aClass, Object... objects) {
        if (
                (ILocalService.class.equals(aClass)) && objects.length == 0
        ) {
            return (T) LocalServiceImplKt.localServiceProvider();
        }
        return null;
    }


    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";

    public static final String THEROUTER_APT_VERSION = "1.2.1";
}
