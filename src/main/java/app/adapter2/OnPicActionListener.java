/*
 * Callbacks through which the picture adapter reports add and delete taps.
 */
package app.adapter2;

public interface OnPicActionListener {
    void onAddClicked(int groupPosition);
    void onDeleteClicked(int groupPosition,int position);
}
