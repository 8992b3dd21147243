/*
 * One shared instance sends alias and tag calls to JPushInterface under a caller's sequence number
 * and remembers each request in pending under that number. JPush answers asynchronously through
 * PushMessageReceiver. onAliasOperatorResult then looks the request up, logs the outcome and posts
 * an EventBus event for queries and sets. A sequence reused while its request is open replaces the
 * earlier request.
 */
package com.evsatro.push.jpush;

import android.content.Context;
import android.util.SparseArray;

import com.evsatro.model.MessageEvent;
import com.evsatro.util.AliLogSaveUtil;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Runs the app's JPush alias and tag operations and reports their outcome: a query (ACTION_GET)
 * as MessageEvent "setPushState", setting the alias (ACTION_SET, also a reconnect) as
 * "reconnectComplete"; b tells success, s1 the error code.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    public static final int ACTION_GET = 5;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();
    /**
     * Holds open requests by sequence; an entry leaves when its result arrives or at once for an
     * unknown action.
     */
    private final SparseArray<TagAliasBean> pending = new SparseArray<>();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null) return;
        // Stored before the call, so an answer that comes back quickly still finds its request.
        pending.put(sequence, bean);
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            case ACTION_CLEAN:
                JPushInterface.cleanTags(context, sequence);
                break;
            case ACTION_GET:
                JPushInterface.getAlias(context, sequence);
                break;
            default:
                // An unknown action makes no JPush call, so its entry is dropped straight away.
                pending.remove(sequence);
        }
    }

    /** Called by the push receiver with the outcome of an alias operation. */
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        TagAliasBean bean = pending.get(message.getSequence());
        // Removed first, so a second answer with the same sequence finds nothing and is only
        // logged.
        pending.remove(message.getSequence());
        boolean success = message.getErrorCode() == 0;
        AliLogSaveUtil.saveLog("JPush alias action " + (bean == null ? "?" : bean.action)
                + " code " + message.getErrorCode() + " alias " + message.getAlias());
        // A result with no open request is logged with ? as its action and posts no event.
        if (bean == null) return;
        MessageEvent event;
        if (bean.action == ACTION_GET) {
            event = new MessageEvent("setPushState", String.valueOf(message.getErrorCode()));
            // True only for code 0 with a non-empty alias; code 0 with an empty alias gives false.
            event.b = success && message.getAlias() != null && !message.getAlias().isEmpty();
        } else if (bean.action == ACTION_SET) {
            event = new MessageEvent("reconnectComplete", String.valueOf(message.getErrorCode()));
            event.b = success;
        } else {
            // Delete and clean results are only logged.
            return;
        }
        EventBus.getDefault().post(event);
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
