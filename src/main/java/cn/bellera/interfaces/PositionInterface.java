/*
 * Callback reporting the clicked item's position as an int.
 */
package cn.bellera.interfaces;

public interface PositionInterface {

    void onItemClicked(int position);
}
