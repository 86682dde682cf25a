/*
 * One-method callback whose click hands over a single String value.
 */
package cn.bellera.interfaces;

public interface NormalStringInterface {

    void click(String value);
}
