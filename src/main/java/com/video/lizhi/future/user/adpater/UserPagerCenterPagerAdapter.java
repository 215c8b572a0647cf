/*
 * Feeds a `ViewPager` banner carousel from `DisparkInfo.Bundel` entries. Two extra pages are
 * reported, and `instantiateItem` maps each pager position back into the banner list. Each page
 * loads the banner image and gets a click handler chosen by the banner type. When the user is not
 * logged in, a tap opens login; otherwise it opens the welfare-centre or invite screen and logs
 * the entry through `UMUpLog`.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.video.lizhi.R;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.user.activity.InviteActivity;
import com.video.lizhi.future.user.activity.WelfareCentreActivity;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.logic.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPagerCenterPagerAdapter extends PagerAdapter {
    private List<DisparkInfo.Bundel> banners;//广告轮播图片
    private Context context = null;

    public UserPagerCenterPagerAdapter(Context context, List<DisparkInfo.Bundel> banners) {
        this.banners = banners;
        this.context = context;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are the inflated views themselves, so destroying one just detaches it from the
        // container.
        container.removeView((View) object);
    }


    public List<DisparkInfo.Bundel> getBanners() {
        return banners;
    }

    @Override
    public int getCount() {
        // Two more pages than banners. With 3 banners the pager shows 5 pages.
        return banners.size()+2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Works because `instantiateItem` returns the page view itself as the key object.
        return (arg0 == arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // Maps pager positions to banner indexes. With 3 banners, position 0 maps to 1, positions
        // 1 to 3 map to 0 to 2, and position 4 becomes 3, which is out of range and wraps to 0.
        // With a single banner, every position maps to 0.
        int newpos=position;
        if(position==0)
            newpos=1;
        else
            newpos=newpos-1;
        if(newpos>=banners.size())
            newpos=0;

        View view = View.inflate(context, R.layout.user_center_pager_item, null);
        ImageView reveiw_pic = view.findViewById(R.id.iv_bg);
        BitmapLoader.ins().loadImage(context, banners.get(newpos).getUrl(), reveiw_pic);
        // Type "1" leads to the welfare centre, and every other type, null included, leads to the
        // invite screen.
        if (TextUtils.equals(banners.get(newpos).getType(), "1")) {
            reveiw_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time, so a user who logs in later gets the target
                    // screen on the next tap.
                    if (!UserManager.ins().isLogin())
                        LoginActivity.start(context);
                    else {
                        context.startActivity(new Intent(context, WelfareCentreActivity.class));
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "usercenter_banner");
                        UMUpLog.upLog(context, "enter_welfarecenter", map);
                    }

                }
            });
        } else {
            reveiw_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.ins().isLogin())
                        LoginActivity.start(context);
                    else {
                        context.startActivity(new Intent(context, InviteActivity.class));
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "usercenter_banner");
                        UMUpLog.upLog(context, "enter_invitefriends", map);
                    }

                }
            });
        }

        // The page must be added to the container here because the pager expects `instantiateItem`
        // to attach its own view.
        container.addView(view);
        return view;

    }


}
