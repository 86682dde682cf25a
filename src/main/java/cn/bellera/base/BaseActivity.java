/*
 * Gives activities a fixed setup order. onCreate inflates the layout from getContentViewId and
 * creates the ImmersionBar builder. It then calls initTitleBar, initViews and processLogic in that
 * order, so each step can use views prepared by the one before it.
 */
package cn.bellera.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity基类：设置布局、沉浸式状态栏，再依次初始化标题栏、控件和业务逻辑
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate before initTitleBar runs. Subclasses configure it and call init on it
     * themselves.
     */
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        immersionBar = ImmersionBar.with(this);
        initTitleBar();
        initViews();
        processLogic();
    }

    /**
     * 页面布局
     */
    protected abstract int getContentViewId();

    /**
     * 初始化标题栏
     */
    protected abstract void initTitleBar();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 主要业务逻辑
     */
    protected abstract void processLogic();

    /**
     * 沉浸式状态栏下方的标题栏id，没有时为0
     */
    protected abstract int getImmersionBackId();
}
