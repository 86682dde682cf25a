/*
 * Callbacks a view provides for empty, failed and hidden states.
 */
package cn.bellera.base;

public interface BaseView {

    /**
     * 无数据
     */
    void onEmpty();

    /**
     * 加载失败
     */
    void onError();

    /**
     * 隐藏所有视图
     */
    void hideAll();
}
