/*
 * Runs as an async task that publishes only when c.h rejects d against b.a(): the background step
 * then stores d through b.a(d) and returns its string. Otherwise it returns null, and
 * onPostExecute skips the sessions. Matching sessions get the string through the publisher's b
 * method.
 */
package com.iab.omid.library.pubnativenet.walking.async;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f_2 extends com.iab.omid.library.pubnativenet.walking.async.a_2 {

    public f_2(b.b_2 stateProvider, HashSet<String> set, JSONObject jsonObject, long walkStartTime) {
        super(stateProvider, set, jsonObject, walkStartTime);
    }

    @Override
    protected String doInBackground(Object... params) {
        // Nothing to publish when the state matches the stored one.
        if (com.iab.omid.library.pubnativenet.utils.c.h(d, b.a())) {
            return null;
        }
        // d is stored before returning so the next run compares against it; without this the same
        // state would be published on every run.
        b.a(d);
        return d.toString();
    }

    @Override
    protected void onPostExecute(String str) {
        // A null result counts as empty here, so no session is notified, but super.onPostExecute
        // still runs.
        if (!TextUtils.isEmpty(str)) {
            b(str);
        }
        super.onPostExecute(str);
    }

    // Hands the result to every ad session this task was created for.
    private void b(String str) {
        com.iab.omid.library.pubnativenet.internal.c adSessionRegistry = com.iab.omid.library.pubnativenet.internal.c.c();
        if (adSessionRegistry != null) {
            for (com.iab.omid.library.pubnativenet.adsession.a_2 adSession : adSessionRegistry.b()) {
                if (c_3.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().b(str, e);
                }
            }
        }
    }
}
