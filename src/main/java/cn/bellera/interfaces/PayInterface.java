/*
 * Callback whose pay receives one PayMothod value: WECHAT, ALIPAY or JINTIE.
 */
package cn.bellera.interfaces;

public interface PayInterface {

    public enum PayMothod {
        WECHAT, ALIPAY, JINTIE
    }

    void pay(PayMothod paytype);
}
