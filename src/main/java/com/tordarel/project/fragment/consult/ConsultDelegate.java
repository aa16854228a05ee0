/*
 * Switches the consult screen between a login prompt and the chat list, using the hosting
 * activity's fragment manager. setLoginState adds each child fragment to its own container the
 * first time it is needed; after that it only shows or hides the existing instance, so each child
 * is created at most once per delegate. bindActivity must run before setLoginState, because it
 * sets fragmentManager.
 */
package com.tordarel.project.fragment.consult;

import android.support.v4.app.FragmentManager;

import app.ui2.BaseDelegate;
import com.tordarel.project.R;

public class ConsultDelegate
        extends BaseDelegate {
    private ConsultLoginFragment loginFragment;
    private ChatListFragment chatListFragment;
    private FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        // Uses the activity's fragment manager, so both children are added to the activity, not
        // nested in a fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    public void setLoginState(boolean isLoggedIn) {
        if (isLoggedIn) {
            if (chatListFragment == null) {
                chatListFragment = new ChatListFragment();
                fragmentManager.beginTransaction()
                        .add(R.id.fl_chat_list_container, chatListFragment)
                        .commit();
            } else {
                showChatListFragment();
            }
            // The other fragment is hidden only if it was ever created; the hide helpers skip
            // null.
            hideLoginFragment();
        } else {
            if (loginFragment == null) {
                loginFragment = new ConsultLoginFragment();
                fragmentManager.beginTransaction()
                        .add(R.id.fl_consult_login_container, loginFragment)
                        .commit();
            } else {
                showLoginFragment();
            }
            hideChatListFragment();
        }
    }

    /**
     * Reached only from the else branch, where loginFragment is already non-null.
     */
    private void showLoginFragment() {
        fragmentManager.beginTransaction()
                .show(loginFragment).commit();
    }

    private void showChatListFragment() {
        fragmentManager.beginTransaction()
                .show(chatListFragment).commit();
    }

    private void hideLoginFragment() {
        if (loginFragment != null) {
            fragmentManager.beginTransaction()
                    .hide(loginFragment).commit();
        }
    }
    private void hideChatListFragment() {
        if (chatListFragment != null) {
            fragmentManager.beginTransaction()
                    .hide(chatListFragment).commit();
        }
    }
}
