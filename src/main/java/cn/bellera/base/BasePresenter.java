/*
 * Marker interface tying a presenter type to its BaseView.
 */
package cn.bellera.base;

public interface BasePresenter<T extends BaseView> {

}
