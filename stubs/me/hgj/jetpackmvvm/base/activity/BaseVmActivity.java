// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm): activity base that sets the layout, makes the view model and shows its loading dialog.
package me.hgj.jetpackmvvm.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public abstract class BaseVmActivity<VM extends BaseViewModel> extends AppCompatActivity {

    public VM mViewModel;

    public VM getMViewModel() {
        return mViewModel;
    }

    public abstract int layoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void createObserver();

    public abstract void showLoading(String message);

    public void showLoading() {
        showLoading("请求网络中...");
    }

    public abstract void dismissLoading();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        mViewModel = createViewModel(this, getClass());
        mViewModel.getLoadingChange().getShowDialog().observe(this, this::showLoading);
        mViewModel.getLoadingChange().getDismissDialog().observe(this, it -> dismissLoading());
        initView(savedInstanceState);
        createObserver();
    }

    /** The view model class is the first type argument of the subclass's generic superclass. */
    @SuppressWarnings("unchecked")
    public static <VM extends BaseViewModel> VM createViewModel(androidx.lifecycle.ViewModelStoreOwner owner, Class<?> cls) {
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)) cls = cls.getSuperclass();
        // The loop above climbs to the nearest parameterized superclass, where the library reads
        // only the direct superclass, so in this stub a non-generic class between the screen and
        // this base still finds its view model.
        ParameterizedType type = (ParameterizedType) cls.getGenericSuperclass();
        return new ViewModelProvider(owner).get((Class<VM>) type.getActualTypeArguments()[0]);
    }
}
