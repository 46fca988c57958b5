/*
 * Shows the material application list in six tabs on top of the recovery manager's layout. Each
 * tab pairs a title with a StandbyFragment made from a status string. An action button opens the
 * create page and forwards the material list this screen was started with.
 */
package com.jaldenor.pages.store.standby

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldenor.databinding.LsLayoutMagicWithViewpagerBinding
import com.jaldenor.pages.store.InventoryManagerFragment
import com.jaldenor.pages.store.recovery.RecoveryManagerActivity
import com.solvavan.lib_common.component.route.RouterPath
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.ktx.android.view.clickTo

class StandbyManagerActivity : RecoveryManagerActivity() {

    override fun title(): String {
        return "入仓管理"
    }

    /**
     * Titles and fragments match by index: "全部" gets a null status, and the following tabs get "1"
     * to "5" in order.
     */
    override val titles: MutableList<String> get() {
        return mutableListOf("全部","待审核","待接收","已完成","已拒绝","已取消")
    }

    /**
     * This is a getter, so every read builds six new fragment instances.
     */
    override val fragment: MutableList<Fragment> get() {
       return mutableListOf<Fragment>().apply {
            add(StandbyFragment.newInstance(null))
            add(StandbyFragment.newInstance("1"))
            add(StandbyFragment.newInstance("2"))
            add(StandbyFragment.newInstance("3"))
            add(StandbyFragment.newInstance("4"))
            add(StandbyFragment.newInstance("5"))
        }
    }

    override fun vPadding(): Int? {
        return 12
    }

    override fun LsLayoutMagicWithViewpagerBinding.initView(savedInstanceState: Bundle?) {
        action.text ="物料申请"
        action.visibility=View.VISIBLE
        action.clickTo {
            navi2Activity(RouterPath.ModuleFeaLocalService.activityCreateStandby) {
                // Pass this screen's material list on to the create page
                val materialList = this@StandbyManagerActivity.intent.getParcelableArrayListExtra<Parcelable>(InventoryManagerFragment.DATA)
                // A missing extra is passed on as null. Otherwise the items are copied into a new
                // ArrayList under the same DATA key that the create page reads.
                extras.putParcelableArrayList(InventoryManagerFragment.DATA, if(materialList ==null) null else arrayListOf(*materialList.toTypedArray()))
            }
        }
    }

    override fun isMagicAdjustContent(): Boolean {
        return false
    }
}
