/*
 * Runs as an async task: the background step turns d into a string, then onPostExecute sends that
 * string and e to the state publisher's a method for each registered ad session whose id is in
 * c_3, and finally runs the superclass's onPostExecute.
 */
package com.iab.omid.library.pubnativenet.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public class e_2 extends com.iab.omid.library.pubnativenet.walking.async.a_2 {

    public e_2(b.b_2 stateProvider, HashSet<String> set, JSONObject jsonObject, long walkStartTime) {
        super(stateProvider, set, jsonObject, walkStartTime);
    }

    @Override
    protected String doInBackground(Object... params) {
        return d.toString();
    }

    @Override
    protected void onPostExecute(String str) {
        // Sessions are notified before super.onPostExecute, and this happens on every run because
        // no result is filtered out.
        b(str);
        super.onPostExecute(str);
    }

    // Hands the result to every ad session this task was created for.
    private void b(String str) {
        com.iab.omid.library.pubnativenet.internal.c adSessionRegistry = com.iab.omid.library.pubnativenet.internal.c.c();
        if (adSessionRegistry != null) {
            for (com.iab.omid.library.pubnativenet.adsession.a_2 adSession : adSessionRegistry.b()) {
                if (c_3.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(str, e);
                }
            }
        }
    }
}
