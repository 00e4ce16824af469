/*
 * A fragment base that inflates its view binding by reflection from the subclass's first type
 * argument, gets a ViewModel of the class the subclass names, and subscribes to EventBus while its
 * view exists. onCreateView inflates the binding and registers. onViewCreated then creates the
 * ViewModel and runs initView once per created view. onResume calls lazyLoadData only the first
 * time for the fragment instance. onDestroyView drops the binding, clears the init flag and
 * unregisters, so binding may only be read between onCreateView and onDestroyView.
 */
package com.example.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding, VM: ViewModel> : Fragment {

    constructor() : super()
    @ContentView
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * 视图绑定
     */
    private var _binding: VB? = null

    open lateinit var mViewModel: VM

    private fun initViewModel(){
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so a recreated view gets
        // back the same instance while the fragment's store lives.
        mViewModel = ViewModelProvider(this).get(initViewModelClass())
    }

    /**
     * Subclasses return the concrete ViewModel class; initViewModel hands it to the provider.
     */
    abstract fun initViewModelClass(): Class<VM>
    /**
     * 控件根布局
     */
    private var decorView: View? = null

    /**
     * 视图绑定实例 lateinit var binding: VB
     */
    val binding: VB
        get() = _binding!!

    /**
     * 标志位 标志已经初始化完成
     */
    private var isFragmentViewInit = false

    /**
     * 是否已经懒加载过了
     */
    private var lazyLoaded = false

    /**
     * 对话框是否显示
     */
    private var dialogIsShow = false

    /**
     * Reflection reads the direct superclass's type arguments, so the subclass must extend
     * BaseFragment directly with a concrete binding class first. It calls the static
     * inflate(LayoutInflater, ViewGroup, boolean) with false, leaving attachment of the root to
     * the fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 反射获取binding
        val type = javaClass.genericSuperclass as ParameterizedType?
        _binding = (type!!.actualTypeArguments[0] as Class<*>)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, container, false) as VB
        // 注册订阅事件
        try {
            // Registration happens once per created view and is paired with the unregister in
            // onDestroyView.
            EventBus.getDefault().register(this)
        } catch (e: Exception){

        }

        return this.binding.root
    }

    override fun onDestroyView() {
        // After this the binding getter throws until the next onCreateView.
        _binding = null
        isFragmentViewInit = false
        // 解注册订阅事件
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception){

        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // lazyLoaded is not reset with the view, so a fragment whose view is destroyed and
        // recreated does not load again.
        if (!lazyLoaded) {
            lazyLoadData()
            lazyLoaded = true
        }
    }

    override fun onStart() {
        super.onStart()
        // The host window's decor view is read again on each start and may be null when the window
        // is absent.
        decorView = requireActivity().window?.decorView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This flag is reset in onDestroyView, so initView runs once for each created view.
        if (!isFragmentViewInit) {
            initViewModel()
            initView(view)

            isFragmentViewInit = true
        }
    }

    /**
     * 需要实现代码逻辑在这个方法里面写，包括但不限于控件初始化，事件注册，网络数据请求等初始化操作
     * 如果有特殊需求说需要自己管理控件状态则这个方法不用实现，只写你所需要的就可以
     *
     * @param root 布局文件对象
     */
    abstract fun initView(root: View)

    /**
     * 实现页面的懒加载操作，所有继承该BaseFragment类的都有懒加载能力
     * 如果有需要实现懒加载数据请求的，可以在子类override该函数，并在该函数内部实现你需要的懒加载代码逻辑
     */
    open fun lazyLoadData() {}

}
