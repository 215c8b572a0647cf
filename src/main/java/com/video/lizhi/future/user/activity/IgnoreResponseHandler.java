/*
 * Response callback that ignores every reply; the activity reference it stores is never read.
 */
package com.video.lizhi.future.user.activity;

import com.aldano.library.callback.StringResponseCallback;

class IgnoreResponseHandler extends StringResponseCallback {

    final UserWithBindingActivity bindingActivity;

    IgnoreResponseHandler(UserWithBindingActivity activity) {
        this.bindingActivity = activity;
    }

    @Override
    public boolean onStringResponse(String s, int i, String s1, int i1, boolean b) {
        return false;
    }
}
