// Stand-in for the 鸿潞/Qa ad SDK request callback (RequestCallback) passed with tracking requests;
// the app reads nothing from it.
package com.zenretra.hads.common.net;

public class RequestCallback {
}
