package app.adapter2;

public interface OnPicActionListener {
    void onAddClicked(int grouPposition);
    void onDeleteClicked(int grouPposition,int position);
}
