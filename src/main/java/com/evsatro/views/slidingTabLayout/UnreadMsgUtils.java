/*
 * Forwards a badge count unchanged to the library helper; nothing is adjusted here.
 */
package com.evsatro.views.slidingTabLayout;

import com.flyco.tablayout.widget.MsgView;

/**
 * Unread-count badges: a number up to 99, "99+" beyond, a dot for 0 (the tab layout library's own
 * badge sizing).
 */
public class UnreadMsgUtils {

    public static void show99(MsgView msgView, int num) {
        // Fully qualified because this class has the same simple name.
        com.flyco.tablayout.utils.UnreadMsgUtils.show(msgView, num);
    }
}
