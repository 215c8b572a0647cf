/*
 * Shows a title's details, such as its name, score, episode count, actors, year, genres and
 * description, in a bottom popup sized from the anchor view. The constructor fills every field
 * once from the TVParticularsBean. Empty values either hide their row or leave a blank. Clicks are
 * routed through onClick. The close icon dismisses the popup, and the report entry opens
 * ReportActivity for the bean's news id. The stored pay listener is only kept, and nothing in this
 * class calls it.
 */
package com.video.lizhi.utils.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.ReportActivity;
import com.video.lizhi.server.entry.Recharge;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.utils.DeviceUtil;

public class TVParticularsIntroPopup extends PopupWindow implements View.OnClickListener
{

    private Context mContext;
    private PaySwitchPop.IPaySelectListener iPaySelectListener;
    private View rootView;
    private TextView tv_title,tv_give_mark,tv_number,tv_origin,tv_style, site_name,tv_time, tv_intro;

    /**
     * Kept so that a report click can pass the title's news id.
     */
    private TVParticularsBean mTVParticularsBean;

    public interface IPaySelectListener
    {
        public void onSelect(int position, Recharge recharge);
    }

    public TVParticularsIntroPopup(Context context, TVParticularsBean bean, TVPlayLinkItemBean tvLinkItme)
    {
        mContext = context;
        this.mTVParticularsBean = bean;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.particulars_intro_layout, null);
        setWidth(ScreenUtil.getScreenWidth());
        // Not focusable, but a touch outside still closes it because outside touch is enabled.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        tv_title = rootView.findViewById(R.id.tv_title);
        tv_give_mark = rootView.findViewById(R.id.tv_give_mark);
        tv_origin = rootView.findViewById(R.id.tv_origin);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_style = rootView.findViewById(R.id.tv_style);
        tv_number = rootView.findViewById(R.id.tv_number);
        tv_intro = rootView.findViewById(R.id.tv_intro);
        site_name = rootView.findViewById(R.id.site_name);

        rootView.findViewById(R.id.iv_delect).setOnClickListener(this);
        rootView.findViewById(R.id.report).setOnClickListener(this);

        tv_title.setText(bean.getTitle());
        // The count is shown only when present, for example "12" becomes "全12集". Otherwise the
        // layout's default text stays.
        if(!TextUtils.isEmpty(bean.getTotal_count())){//集数
            tv_number.setText("全" + bean.getTotal_count() + "集");
        }

        // A missing score and the literal "0.0" are treated alike and shown as a single space, so
        // an unrated title shows no number.
        if(!TextUtils.isEmpty(bean.getScore()) && !TextUtils.equals(bean.getScore(), "0.0")){
            tv_give_mark.setText(bean.getScore());
        }else{
            tv_give_mark.setText(" ");
        }

        if(TextUtils.isEmpty(bean.getAct())){
            tv_origin.setVisibility(View.GONE);
        }else{
            tv_origin.setVisibility(View.VISIBLE);
            tv_origin.setText("演员: " + bean.getAct());
        }
        // An empty year removes its row with GONE. A non-empty one is only given text, so it
        // depends on the layout being visible by default.
        if(TextUtils.isEmpty(bean.getPubdate())){
            tv_time.setVisibility(View.GONE);
        }else{
            tv_time.setText("年代: " + bean.getPubdate());
        }
        if(TextUtils.isEmpty(bean.getCat())){
            // An empty genre uses INVISIBLE rather than GONE, which keeps its space so
            // neighbouring views do not shift.
            tv_style.setVisibility(View.INVISIBLE);
        }else{

            // Genres arrive comma-separated and are shown slash-separated, so "Drama,Crime"
            // becomes "Drama/Crime".
            tv_style.setText(bean.getCat().replace(",","/"));
        }
        site_name.setVisibility(View.GONE);
        tv_intro.setText(bean.getDesc());

        setContentView(rootView);
    }



    @Override
    public void dismiss()
    {
        super.dismiss();
        backgroundAlpha(1f);

    }

    public void backgroundAlpha(float bgAlpha)
    {
    }

    public void setiPaySelectListener(PaySwitchPop.IPaySelectListener iPaySelectListener)
    {
        this.iPaySelectListener = iPaySelectListener;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_delect:
                // Dismissed only while showing, which avoids a second dismiss on a popup that is
                // already closed.
                if (isShowing())
                    dismiss();
                break;
            case R.id.report: //检举
                if(mTVParticularsBean != null)
                    ReportActivity.startActivity(mContext , mTVParticularsBean.getNews_id());
                break;
            default:
                break;
        }
    }

    public void show(View relay)
    {

        setAnimationStyle(R.style.popwin_anim_style);
        // The height is the anchor's current height plus 40dp. A 600px anchor with 40dp = 120px
        // gives 720px, so the anchor must already be laid out when this runs.
        setHeight((relay.getHeight() + DeviceUtil.dipToPixel(40, mContext)));

        if (!isShowing()) {
            showAtLocation(relay, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }

    }
}
