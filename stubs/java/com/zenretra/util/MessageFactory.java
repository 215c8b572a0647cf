// Stand-in for the 鸿潞/Qa ad SDK helper MessageFactory: builds a handler Message.
package com.zenretra.util;

import android.os.Message;

public class MessageFactory {

    public static Message create(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }
}
