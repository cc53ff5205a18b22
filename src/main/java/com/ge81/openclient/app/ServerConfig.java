/*
 * Reads config.json from the app assets as JSON and keeps its ServerAddress object in a static
 * field. A file that cannot be read or parsed ends the process with exit status 1.
 */
package com.ge81.openclient.app;

import android.support.annotation.Nullable;
import android.util.Log;

import com.ge81.openfoundation.util.AssetUtils;

import org.json.JSONObject;

public final class ServerConfig {
    static JSONObject serverAddress;

    private static void loadConfig() {
        JSONObject config = null;
        try {
            config = new JSONObject(AssetUtils.readAsset("config.json"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        if(config == null) {
            Log.e("init", "read config.json is failure.");
            System.exit(1);
        }

        // optJSONObject gives null when the key is missing or not an object, so serverAddress can
        // be null.
        serverAddress = config.optJSONObject("ServerAddress");
    }

    @Nullable
    private static JSONObject getServerAddress(){
        return serverAddress;
    }
}
