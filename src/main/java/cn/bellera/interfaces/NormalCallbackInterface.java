/*
 * One-method callback with no arguments and no result.
 */
package cn.bellera.interfaces;

public interface NormalCallbackInterface {

    void callback();
}
