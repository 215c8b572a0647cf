// Stand-in for the Umeng push SDK (PushAgent): only the members the app calls. It registers with
// no push service; a call is written to the log under the tag "PushAgent".
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart");
    }

    public void addAlias(String alias, String type) {
        Log.d("PushAgent", "addAlias " + type + ":" + alias);
    }
}
