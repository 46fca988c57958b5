/*
 * Supplies service objects to TheRouter through its Interceptor lookup. interception compares the
 * requested class against four service interfaces and returns the result of the matching provider
 * function, cast to T. It does this only when no extra arguments are passed; any other class, or
 * any call with arguments, gets null. addFlowTask has an empty body and FLOW_TASK_JSON is an empty
 * object, so no flow tasks are added.
 */
package a;

import android.content.Context;

import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;
import com.solvavan.lib_common.component.route.business.INotificationService;
import com.solvavan.lib_common.component.route.module.IAppMetaService;
import com.solvavan.lib_common.component.route.module.IUserInfoService;
import com.solvavan.lib_common.component.route.service.business.IFileUtilService;
import com.altador.inventory.service.AppMetaServiceImplKt;
import com.altador.inventory.service.FileUtilsServiceImplKt;
import com.altador.inventory.service.NotificationServiceImplKt;
import com.altador.inventory.service.UserInfoServiceImplKt;

public class ServiceProvider__TheRouter__1573481689 implements Interceptor {
    public static final String FLOW_TASK_JSON = "{}";

    public static void addFlowTask(Context context, Digraph digraph) {
    }

    @Override
    public <T> T interception(Class<T> aClass, Object... objects) {
        // Each branch needs an exact Class match through equals, so a subclass or subinterface
        // does not match, and it also needs an empty argument array. For example, asking for
        // IAppMetaService with one argument skips every branch and returns null.
        if (
                (IAppMetaService.class.equals(aClass)) && objects.length == 0
        ) {
            return (T) AppMetaServiceImplKt.appMetaServiceImplProvider();
        }
        if (
                (IFileUtilService.class.equals(aClass)) && objects.length == 0
        ) {
            return (T) FileUtilsServiceImplKt.fileUtilServiceImpl();
        }
        if (
                (INotificationService.class.equals(aClass)) && objects.length == 0
        ) {
            return (T) NotificationServiceImplKt.notificationServiceImplProvider();
        }
        if (
                (IUserInfoService.class.equals(aClass)) && objects.length == 0
        ) {
            return (T) UserInfoServiceImplKt.userInfoServiceImplProvider();
        }
        return null;
    }


    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";

    public static final String THEROUTER_APT_VERSION = "1.2.1";
}
