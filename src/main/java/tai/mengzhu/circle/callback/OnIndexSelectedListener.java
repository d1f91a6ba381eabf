/*
 * Single-method callback that hands an int index to its implementer.
 */
package tai.mengzhu.circle.callback;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
