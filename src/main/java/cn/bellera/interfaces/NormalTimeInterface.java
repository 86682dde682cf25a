/*
 * Callback whose result delivers a time as separate hour and minute ints.
 */
package cn.bellera.interfaces;

/**
 * Description: 回调
 *
 */
public interface NormalTimeInterface {

    void result(int hour, int minute);
}
