/*
 * Activity base that inflates a ViewBinding of type VB and makes its root the content view. After
 * BaseFrameActivity has set up the frame, onCreate runs a fixed sequence of hooks. Subclasses
 * override the VB-receiver versions of initView, dispatchUiEvent and connectUiState to work
 * directly on the binding's views. They use loadDataPre and loadDataPost to load data before and
 * after that view setup.
 */
package com.solvavan.lib_common.base.activity

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.solvavan.lib_common.R
import com.solvavan.lib_common.ktx.android.view.clickTo

open class BaseBindingActivity<VB : ViewBinding> : BaseFrameActivity() {

    /**
     * Created lazily from the generic VB type, so every access, starting with setContentView in
     * onCreate, shares one inflated instance.
     */
    protected val binding: VB by lazy {
        ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Frame setup takes effect only when binding.root is a LinearLayout. With any other root
        // it just logs and returns.
        initBaseFrame(binding.root)

        // 2-6、左上角返回箭头按钮点击事件
        processActionArea()

        // 2-7、页面业务数据请求
        loadDataPre()

        // 2-8、控件相关系列方法
        initView(savedInstanceState) // a.初始化所有控件（比如：标题、按钮、图片等）
        dispatchUiEvent()            // b.dispatchUiEvent 分配所有的UI事件（比如：点击、选择、EditText输入变化等）
        connectUiState()             // c.connectUiState 收集所有的UI状态
        loadDataPost()               // d.于此处请求业务接口获取数据
    }

    /**
     * Wires the back arrow only if the content holds a view with id ivPageBack; otherwise
     * findViewById gives null and nothing is attached.
     */
    open fun processActionArea() {
        findViewById<View>(R.id.ivPageBack)?.run {
            clickTo { onBackPressed() }
        }
    }

    open fun initView(savedInstanceState: Bundle?) {
        binding.initView(savedInstanceState)
    }

    open fun VB.initView(savedInstanceState: Bundle?) {}

    open fun dispatchUiEvent() {
        binding.dispatchUiEvent()
    }

    open fun VB.dispatchUiEvent() {}

    open fun connectUiState() {
        binding.connectUiState()
    }

    open fun VB.connectUiState() {}

    open fun getStatusBarPlaceholderColor(): Int? = null





    // 3. 数据请求接口

    open fun loadDataPre() {}

    open fun loadDataPost() {}

}
