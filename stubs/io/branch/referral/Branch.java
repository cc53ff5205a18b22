// Stand-in for the Branch attribution SDK: no attribution server here; a session finishes at once
// with the link data read from the opening intent's Uri ("link" and its query parameters).
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Branch {
    private static final Branch instance = new Branch();

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static Branch getInstance() {
        return instance;
    }

    /**
     * Calls back at once with the Uri's parameters and never an error, whereas Branch asks its
     * server first.
     */
    public void initSession(BranchReferralInitListener listener, Uri data, Activity activity) {
        Map<String, String> params = new HashMap<>();
        if (data != null) {
            params.put("link", data.toString());
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        }
        listener.onInitFinished(new JSONObject(params), null);
    }
}
