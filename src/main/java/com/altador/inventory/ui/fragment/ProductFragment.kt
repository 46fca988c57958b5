/*
 * Product home screen with three entries that open the inventory, retail and take activities.
 * Which layout and entries appear depends on the status of the user stored in LocalShare. All
 * views are looked up by id from the inflated layout in initView, and each lookup is null-safe, so
 * a missing id is skipped rather than crashing.
 */
package com.altador.inventory.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.hide
import com.solvavan.lib_common.ktx.android.view.show
import com.solvavan.lib_common.util.getDp
import com.altador.inventory.R
import com.altador.inventory.tools.LocalShare
import com.altador.inventory.ui.BaseFragment
import com.altador.inventory.ui.product.InventoryActivity
import com.altador.inventory.ui.retail.RetailActivity
import com.altador.inventory.ui.take.TakeActivity

class ProductFragment : BaseFragment() {
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        view?.run {
            // Each entry starts its activity with the host activity as context; the same three
            // views are shown or hidden further down.
            findViewById<View>(R.id.produceIO)?.clickTo { startActivity(Intent(activity,InventoryActivity::class.java)) }
            findViewById<View>(R.id.packageSale)?.clickTo { startActivity(Intent(activity,RetailActivity::class.java)) }
            findViewById<View>(R.id.producePackage)?.clickTo { startActivity(Intent(activity,TakeActivity::class.java)) }
            // Pushes the space view down by a 44dp title-bar margin so the content clears the
            // transparent top bar.
            ImmersionBar.setTitleBarMarginTop(this@ProductFragment,getDp(44f).toInt(),findViewById<View>(R.id.space))

            // True for any status other than "3", including when user info is null, since null !=
            // "3".
            val isOutSide=LocalShare.getUserInfo()?.status!="3"
            // Exactly one of the two layouts is visible: status "3" shows only the no-authority
            // layout.
            findViewById<View>(R.id.layoutOfAuthority)?.visibility=if (isOutSide) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layoutOfNoAuthority)?.visibility=if (isOutSide) View.GONE else View.VISIBLE

            // 按用户状态控制各入口的显示
            if (LocalShare.getUserInfo()?.status!="3"){
                // Reached under the same condition as isOutSide; user info is read again rather
                // than reused.
                when(LocalShare.getUserInfo()?.status){
                    "2","4"->{
                        // Statuses "2" and "4" show all three entries.
                        findViewById<View>(R.id.producePackage)?.show()
                        findViewById<View>(R.id.produceIO)?.show()
                        findViewById<View>(R.id.packageSale)?.show()
                    }
                    "1"-> {
                        // Status "1" shows only the inventory entry.
                        findViewById<View>(R.id.producePackage)?.hide()
                        findViewById<View>(R.id.produceIO)?.show()
                        findViewById<View>(R.id.packageSale)?.hide()
                    }
                    else->{
                        // Any other status, including a null user, hides every entry; for example,
                        // null shows the authority layout with no entries in it.
                        findViewById<View>(R.id.producePackage)?.hide()
                        findViewById<View>(R.id.produceIO)?.hide()
                        findViewById<View>(R.id.packageSale)?.hide()
                    }


                }
            }
        }
    }

    /**
     * No requests are made here, so responses are ignored.
     */
    override fun onHttpResponse(url: String, rspData: String) {
    }


    /**
     * Supplies the layout whose ids initView looks up.
     */
    override fun getLayoutRes(): Int {
        return R.layout.fragment_produce
    }

}
