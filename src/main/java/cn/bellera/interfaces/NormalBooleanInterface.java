/*
 * One-method callback whose click hands over a single boolean value.
 */
package cn.bellera.interfaces;

public interface NormalBooleanInterface {

    void click(boolean value);
}
