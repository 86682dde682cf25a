/*
 * Base fragment that fixes the setup order for subclasses: onCreateView stores the host activity
 * as context, inflates the layout from getLayout, runs the findViewById hook and gets the input
 * method manager; onViewCreated then calls setListener before processLogic. It also offers
 * activity navigation, keyboard helpers and opt-in EventBus registration that onDestroy undoes.
 */
package cn.bellera.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.bellera.R;
import cn.bellera.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    protected String TAG;
    /**
     * Host activity from getActivity(); gotoActivity casts it to Activity in order to finish it.
     */
    protected Context context;
    protected View view;
    protected InputMethodManager inputMethodManager;
    /**
     * Set by registerEventBus so that onDestroy unregisters only a fragment that was actually
     * registered.
     */
    private boolean isRegisteredEventBus = false;
    protected String userToken;
    protected TextView tvTitle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        TAG = getClass().getSimpleName();
        // Kept in the view field, which setTitle searches later.
        view = getLayout(inflater);
        findViewById(view);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has finished, so both hooks can use the views found in
        // findViewById.
        setListener();
        processLogic();
    }

    /**
     * 获取当前页面布局
     *
     * @param inflater
     * @return
     */
    public abstract View getLayout(LayoutInflater inflater);

    /**
     * 查找控件
     *
     * @param view
     */
    protected void findViewById(View view) {
    }

    protected void setTitle(String title) {
        // Needs a view with id tvTitle in this fragment's layout and a completed onCreateView;
        // each call makes the title visible again.
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * 设置事件监听
     */
    protected void setListener() {
    }

    /**
     * 主要业务逻辑
     */
    protected abstract void processLogic();

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    public void gotoActivity(Class<?> cls, boolean flag) {
        gotoActivity(cls, flag, null);
    }


    /**
     * 携带参数跳转
     */
    public void gotoActivity(Class<?> cls, boolean flag, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // When flag is true, the host activity finishes right after starting the new one, so it
        // leaves the back stack.
        if (flag) {
            ((Activity) context).finish();
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    protected void hideSoftKeyboard(View view) {
        // Uses the manager fetched in onCreateView, so it works only after that has run.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    protected void showSoftKeyboard(View view) {
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Subclasses opt in by calling this, then override onReceiveEvent or onReceiveStickyEvent to
     * handle messages.
     */
    protected void registerEventBus() {
        EventBusUtils.register(this);

        isRegisteredEventBus = true;
    }

    @Override
    public void onDestroy() {
        if (isRegisteredEventBus) {
            EventBusUtils.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Unlike hideSoftKeyboard, acts on whichever view currently holds focus in the host activity
     * and clears that focus; it does nothing when no view is focused.
     */
    protected void hideKeyBoard() {
        View view = getActivity().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * 接收消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusUtils.EventMessage event) {

    }

    /**
     * 处理粘性消息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventBusUtils.EventMessage event) {

    }

}
