/*
 * Keeps a TextView's selection highlight near-transparent except while its action mode is open,
 * when the saved original color is shown. The original color is stored once in a companion field
 * shared by all instances, so later text views reuse the color taken from the first one.
 */
package com.solvavan.lib_common.util.textview

import android.graphics.Color
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

class OnlyActionModeHighLightCallBack(private val textView: TextView): ActionMode.Callback {

    companion object{
        val DEFAULT_COLOR = Color.parseColor("#01ffffff")
        var highLightColorBackUp = DEFAULT_COLOR
    }

    /**
     * 切换高亮色彩使其生效，但是不会主动触发
     */
    init {
        // The color is saved only while the backup still equals DEFAULT_COLOR, so a TextView that
        // an earlier callback already set to DEFAULT_COLOR cannot overwrite the real color.
        if(highLightColorBackUp == DEFAULT_COLOR){
            highLightColorBackUp = textView.highlightColor
        }

        textView.highlightColor = DEFAULT_COLOR
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // 交给操作框监听，不能再破坏
        textView.highlightColor = highLightColorBackUp

        return true
    }

    /**
     * Returning false tells the framework that the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // TODO: 让宿主组需要开发情况来扩展


        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {

        // 接管动作框的事件，此处恢复高亮色
        textView.highlightColor = DEFAULT_COLOR

    }
}
