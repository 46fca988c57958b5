/*
 * Registers eleven route paths with the router, each tied to an activity class name. ROUTERMAP
 * holds them as a JSON array of objects with path, className, action, description and params, and
 * addRoute() passes the same eleven pairs, in the same order, to RouteMapKt.addRouteItem as
 * RouteItem objects. The two lists are not derived from each other, so a path or class changed in
 * one must be changed in the other as well. The class keeps no state of its own: every call to
 * addRoute() hands all eleven items to the router again.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Route map of the local-service module (com.jaldenor) and its code-scan page, in the form of the
 * router's generated classes: the ROUTERMAP JSON and addRoute() carry the same paths and class names.
 */
public class RouterMap__TheRouter__1927400165 implements IRouterMapAPT {
    /**
     * Every entry has an empty action, an empty description and empty params, so only path and
     * className carry data. Paths are matched exactly as written and need not match the class
     * name: "local_serviceactivityStandbyManager2" leads to StandbyManagerActivity, not to any
     * class with a 2 in its name.
     */
    public static final String ROUTERMAP = "[{\"path\":\"local_serviceactivityExpress\",\"className\":\"com.jaldenor.pages.express.ExpressActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceactivityCreateStandby\",\"className\":\"com.jaldenor.pages.store.standby.CreateStandbyActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceactivityStandbyManager2\",\"className\":\"com.jaldenor.pages.store.standby.StandbyManagerActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceRelaxActivity\",\"className\":\"com.jaldenor.pages.relax.RelaxIndexActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceCreateRelaxActivity\",\"className\":\"com.jaldenor.pages.relax.CreateRelaxActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceRepairOrderCreateActivity\",\"className\":\"com.jaldenor.pages.repairordercreate.RepairOrderCreateActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceRepairOrderDetailActivity\",\"className\":\"com.jaldenor.pages.orderdetail.RepairOrderDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceactivityCreateRecovery\",\"className\":\"com.jaldenor.pages.store.recovery.CreateRecoveryActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceactivityRecoveryManager\",\"className\":\"com.jaldenor.pages.store.recovery.RecoveryManagerActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"local_serviceactivityInventoryManager\",\"className\":\"com.jaldenor.pages.store.InventoryManagerActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"lib_commonSimpleCodeScanActivity\",\"className\":\"com.jaldenor.util.codescan.SimpleCodeScanActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    /**
     * Each RouteItem gets the path first and the fully qualified class name second. The last two
     * arguments are empty strings, like the empty action and description fields of ROUTERMAP.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceactivityExpress",
                "com.jaldenor.pages.express.ExpressActivity",
                "",
                ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceactivityCreateStandby",
                "com.jaldenor.pages.store.standby.CreateStandbyActivity",
                "",
                ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceactivityStandbyManager2",
                "com.jaldenor.pages.store.standby.StandbyManagerActivity",
                "",
                ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceRelaxActivity",
                "com.jaldenor.pages.relax.RelaxIndexActivity",
                "",
                ""
        ));
        // Two relax paths point to different activities in one package:
        // "local_serviceRelaxActivity" goes to RelaxIndexActivity, and this one goes to
        // CreateRelaxActivity.
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceCreateRelaxActivity",
                "com.jaldenor.pages.relax.CreateRelaxActivity",
                "",
                ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceRepairOrderCreateActivity",
                "com.jaldenor.pages.repairordercreate.RepairOrderCreateActivity",
                "",
                ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceRepairOrderDetailActivity",
                "com.jaldenor.pages.orderdetail.RepairOrderDetailActivity",
                "",
                ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceactivityCreateRecovery",
                "com.jaldenor.pages.store.recovery.CreateRecoveryActivity",
                "",
                ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceactivityRecoveryManager",
                "com.jaldenor.pages.store.recovery.RecoveryManagerActivity",
                "",
                ""
        ));
        RouteMapKt.addRouteItem(new RouteItem(
                "local_serviceactivityInventoryManager",
                "com.jaldenor.pages.store.InventoryManagerActivity",
                "",
                ""
        ));
        // Unlike the ten local_service paths above, this last path carries the lib_common prefix,
        // and its class sits in the codescan package rather than under pages.
        RouteMapKt.addRouteItem(new RouteItem(
                "lib_commonSimpleCodeScanActivity",
                "com.jaldenor.util.codescan.SimpleCodeScanActivity",
                "",
                ""
        ));
    }

    public static final String THEROUTER_APT_VERSION = "1.2.1";
}
