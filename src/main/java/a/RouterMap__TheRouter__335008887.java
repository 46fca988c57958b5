/*
 * Registers one page route with TheRouter. addRoute builds a RouteItem that pairs a path string
 * with an activity class name and passes it to RouteMapKt.addRouteItem. ROUTERMAP holds the same
 * single entry as a JSON array.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

public class RouterMap__TheRouter__335008887 implements IRouterMapAPT {
    public static final String ROUTERMAP = "[{\"path\":\"lib_commonSimpleWebViewActivity\",\"className\":\"com.solvavan.lib_common.component.webview.simple.SimpleWebViewActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static void addRoute() {
        // The last two empty strings match the empty action and description fields in ROUTERMAP.
        RouteItem item0 = new RouteItem(
                "lib_commonSimpleWebViewActivity",
                "com.solvavan.lib_common.component.webview.simple.SimpleWebViewActivity",
                "",
                ""
        );
        RouteMapKt.addRouteItem(item0);
    }


    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";

    public static final String THEROUTER_APT_VERSION = "1.2.1";
}
