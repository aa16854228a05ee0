package swipe;

/**
 * 含侧滑行的列表 Adapter，交给 SwipeStateManager 管理各行的开合
 */
public interface SwipeItemAdapter {
    /** 该行中 SwipeLayout 的 id */
    int getSwipeViewId(int position);

    /** 开合状态变了，请重新绑定数据 */
    void onDataBound();
}
