/*
 * Callback whose buy passes an int array and an int amount.
 */
package cn.bellera.interfaces;

public interface BuyInterface {
    void buy(int[] content, int amount);
}
