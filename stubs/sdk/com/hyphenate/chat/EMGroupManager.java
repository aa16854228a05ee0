// Stand-in for the Easemob (Hyphenate) chat SDK: the app has no groups, so loading them is a no-op.
package com.hyphenate.chat;

public class EMGroupManager {

    /**
     * The SDK loads the groups from its local database into memory; this stub loads none.
     */
    public void loadAllGroups() {
    }
}
