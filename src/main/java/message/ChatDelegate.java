/*
 * View delegate for a chat screen. initView caches the frame container from the activity_chat
 * layout. openChat builds a ConsultFragment whose arguments carry chat type 1, the target user id
 * and the store id, then puts it into the fl_chat_container through the activity's support
 * fragment manager.
 */
package message;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import app.ui2.BaseDelegate;

import com.tordarel.project.R;
import com.tordarel.project.fragment.consult.ConsultFragment;

public class ChatDelegate extends BaseDelegate {

    private FrameLayout chatContainer;
    private FragmentManager fragmentManager;
    private ConsultFragment consultFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        super.initView();

        chatContainer = (FrameLayout) findView(R.id.fl_chat_container);
    }

    /**
     * 跳转到与对方私聊的聊天界面
     */
    public void openChat(String toUserId, String storeId) {
        fragmentManager = getActivity().getSupportFragmentManager();
        consultFragment = new ConsultFragment();
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        args.putString("userId", toUserId);
        args.putString("store_id", storeId);
        consultFragment.setArguments(args);
        // replace removes whatever fragment already sits in the container, so calling openChat
        // again swaps in the new conversation instead of stacking a second one.
        fragmentManager.beginTransaction().replace(R.id.fl_chat_container, consultFragment).commit();
    }
}
