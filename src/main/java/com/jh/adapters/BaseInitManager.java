/*
 * Keeps per-platform start state in two flags, init and initing, plus a queue of waiting
 * listeners. A subclass starts its SDK in initPlatforSDK and must report back through
 * OnInitSuccess or OnInitFaild, which clear initing and drain the queue.
 */
package com.jh.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import util.LogUtil;

/**
 * Starts one ad platform's SDK once, with the id it is first handed (FIRSTID), and tells the
 * waiting callers how the start went. A failed start can be tried again.
 */
public abstract class BaseInitManager {

    public interface InitListener {
        void onInitSucceed(Object obj);

        void onInitFail(Object obj);
    }

    protected String TAG = "BaseInitManager ";
    protected String FIRSTID;

    private boolean init;
    private boolean initing;
    private final List<InitListener> listeners = new ArrayList<>();

    public abstract void initPlatforSDK(Context context);

    public boolean isInit() {
        return init;
    }

    /**
     * Only the call that begins a start records its id. Calls made while starting just queue their
     * listener, and calls after success are answered at once with an empty message.
     */
    public void initSDK(Context context, String id, InitListener listener) {
        if (init) {
            if (listener != null) {
                listener.onInitSucceed("");
            }
            return;
        }
        if (listener != null) {
            listeners.add(listener);
        }
        if (initing) {
            return;
        }
        initing = true;
        FIRSTID = id;
        LogUtil.LogDByDebug(TAG + "initSDK " + id);
        initPlatforSDK(context);
    }

    public void OnInitSuccess(String msg) {
        LogUtil.LogDByDebug(TAG + "OnInitSuccess " + msg);
        init = true;
        initing = false;
        // Iterates a copy so a listener may call back into initSDK during its callback.
        for (InitListener listener : new ArrayList<>(listeners)) {
            listeners.remove(listener);
            listener.onInitSucceed(msg);
        }
    }

    public void OnInitFaild(String msg) {
        LogUtil.LogDByDebug(TAG + "OnInitFaild " + msg);
        // init stays false, so the next initSDK starts again with that call's id.
        initing = false;
        for (InitListener listener : new ArrayList<>(listeners)) {
            listeners.remove(listener);
            listener.onInitFail(msg);
        }
    }
}
