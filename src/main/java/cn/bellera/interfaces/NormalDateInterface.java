/*
 * Callback whose result delivers a date as separate year, month and day ints.
 */
package cn.bellera.interfaces;

public interface NormalDateInterface {

    void result(int startYear, int startMonth, int startDay);
}
