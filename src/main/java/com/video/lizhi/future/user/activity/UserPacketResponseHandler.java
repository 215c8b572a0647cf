/*
 * Passes every reply's server message, regardless of ret or body, to DialogUtils.shoWithDrawInput
 * for the packet activity, together with a callback that reruns requestUserPacket; nothing is
 * logged or parsed.
 */
package com.video.lizhi.future.user.activity;

import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.utils.DialogUtils;

/**
 * 提现响应结果处理器。
 */
class UserPacketResponseHandler extends StringResponseCallback {

    final UserPacketActivity packetActivity;

    UserPacketResponseHandler(UserPacketActivity activity) {
        this.packetActivity = activity;
    }

    @Override
    public boolean onStringResponse(String s, int ret, String msg, int requestid, boolean iscache) {
        DialogUtils.shoWithDrawInput(packetActivity, msg, () -> packetActivity.requestUserPacket());
        return false;
    }
}
