/*
 * Hides, shows or toggles the soft keyboard through the InputMethodManager taken from ScreenUtil's
 * context. Each method returns quietly when the view or the context is null.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.video.lizhi.ScreenUtil;

/*打开关闭键盘*/
public class SoftKeyboardUtil {

    //关闭软键盘
    public static void hideSoftKeyboard(View view){
        if(view == null || ScreenUtil.getContext() == null){
            return ;
        }

        InputMethodManager imm = (InputMethodManager) ScreenUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token, so the view must be attached to a window
        // for this to have an effect.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //打开软键盘
    public static void showSoftKeyboard(View view){
        if(view == null || ScreenUtil.getContext() == null){
            return ;
        }

        InputMethodManager imm = (InputMethodManager) ScreenUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 切换软键盘显示状态：打开状态下则关闭，关闭状态下则打开
     */
    public static void toogleSoftKeyboard() {
        if(ScreenUtil.getContext() == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) ScreenUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS lets the toggle hide the keyboard only if it was not shown explicitly.
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
