// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm): fragment base that inflates the layout, makes the view model and loads once on first resume.
package me.hgj.jetpackmvvm.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import me.hgj.jetpackmvvm.base.activity.BaseVmActivity;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public abstract class BaseVmFragment<VM extends BaseViewModel> extends Fragment {

    public VM mViewModel;
    public AppCompatActivity mActivity;
    private boolean isFirst = true;

    public VM getMViewModel() {
        return mViewModel;
    }

    public abstract int layoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void createObserver();

    public abstract void lazyLoadData();

    public abstract void showLoading(String message);

    public void showLoading() {
        showLoading("请求网络中...");
    }

    public abstract void dismissLoading();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirst = true;
        mViewModel = BaseVmActivity.createViewModel(this, getClass());
        mViewModel.getLoadingChange().getShowDialog().observe(getViewLifecycleOwner(), this::showLoading);
        mViewModel.getLoadingChange().getDismissDialog().observe(getViewLifecycleOwner(), it -> dismissLoading());
        initView(savedInstanceState);
        createObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Loads at once on the first resume, where the library posts lazyLoadData after
            // lazyLoadTime() (300 ms by default) so it lands after the enter animation; in this
            // stub, data can arrive during the transition.
            lazyLoadData();
        }
    }
}
