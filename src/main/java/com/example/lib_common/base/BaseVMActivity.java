/*
 * Abstract activity base that builds a ViewModel of the subclass-supplied class and stores it
 * before the parent activity's onCreate runs.
 */
package com.example.lib_common.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description: 有 ViewModel 的基类
 */
public abstract class BaseVMActivity<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseVBActivity<VB>  {

    public VM mViewModel;

    @NotNull
    public VM getMViewModel() {
        return mViewModel;
    }

    public void setMViewModel(@NotNull VM vm) {
        mViewModel = vm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so mViewModel is already set while the parent's onCreate
        // executes.
        initViewModel();
        super.onCreate(savedInstanceState);
    }

    @NotNull
    public abstract Class<VM> initViewModelClass();

    private void initViewModel(){
        // The provider is scoped to this activity, so it returns the same instance across
        // configuration changes.
        setMViewModel(new ViewModelProvider(this).get(initViewModelClass()));
    }

}
