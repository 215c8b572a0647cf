// Stand-in for the 鸿潞/Qa ad SDK tracking request (NetworkRequest). Stand-ins make no network
// calls: each URL is written to the log as not sent.
package com.zenretra.common.net;

import com.zenretra.hads.common.net.RequestCallback;

import stub.ads.misc.AdFill;

public class NetworkRequest {

    public static void request(String url, int flags, RequestCallback callback, Object extra) {
        AdFill.log("qa", "tracking request not sent: " + url);
    }
}
