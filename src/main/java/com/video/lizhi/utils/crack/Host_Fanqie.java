/*
 * Resolves a playable video URL for one FlvcdInfo entry through two chained asynchronous API_Flvcd
 * calls and reports the outcome to a TVParticularsCallBack. crack first sends a host location
 * request built from the entry's C value, its header and, when DT mentions json, its D payload. A
 * 200 response with a body becomes input to getHostLeShiList, whose JSON answer is parsed into
 * FormatListInfo. Each path ends in a single flvcdPlay or flvcdError call that carries the
 * caller's password. Only the three-argument constructor sets the callback that crack reports to.
 */
package com.video.lizhi.utils.crack;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.aldano.library.c.HostLocationCallback;
import com.video.lizhi.server.api.API_Flvcd;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.server.entry.FlvcdInfo;
import com.video.lizhi.server.entry.FormatListInfo;
import com.video.lizhi.utils.TVParticularsFlvcdUtils;
import com.video.lizhi.utils.crack.crackUtils.DLCallback;
import com.video.lizhi.utils.crack.crackUtils.SubsectionModou;
import com.video.lizhi.utils.crack.crackUtils.TVParticularsCallBack;
import com.video.lizhi.utils.net.AESKeyResponseCallback;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 番茄视频
 */
public class Host_Fanqie{
    /**
     * Holds the last entry passed to crack and is overwritten on each call.
     */
    private FlvcdInfo flvcdInfo;
    public SubsectionModou mDLmodou;
    /**
     * Copies the password from the latest crack call; the callbacks use the captured parameter
     * instead.
     */
    private int playPassword = 0;
    private DLCallback mDLCallBack;
    private Context mContext;
    private MySuperPlayerView superVodPlayerView;

    public Host_Fanqie(Context context, TVParticularsCallBack mCallBack, MySuperPlayerView superVodPlayerView) {
        mContext = context;
        mTVParticularsCallBack = mCallBack;
        this.superVodPlayerView = superVodPlayerView;
    }

    /**
     * Sets no callback, so an object built this way has no TVParticularsCallBack for crack to
     * report to.
     */
    public Host_Fanqie(Context context) {
        mContext = context;
    }

    private TVParticularsCallBack mTVParticularsCallBack;

    public void crack(FlvcdInfo flvcdInfo, FlvcdDefInfo defList, int index, int password) {
        FlvcdInfo.VURL vurl = new FlvcdInfo.VURL();
        List<FlvcdInfo.VURL> vurls = new ArrayList<>();
        vurls.add(vurl);
        this.flvcdInfo = flvcdInfo;
        playPassword = password;
        // The header goes into a static field on TVParticularsFlvcdUtils that every instance
        // shares, and is then read back as the header for the host request.
        TVParticularsFlvcdUtils.headTitle = flvcdInfo.getHEADER();
        String c = flvcdInfo.getC();
        String dt = flvcdInfo.getDT();
        String json = "";
        // json stays empty unless DT is non-empty, contains "json" and D is non-null; D is then
        // serialized with Gson. For example, DT "json" with D present sends D as JSON, while DT
        // "form" sends "".
        if (!TextUtils.isEmpty(dt)) {
            if (dt.indexOf("json") != -1 && flvcdInfo.getD() != null) {
                json = new Gson().toJson(flvcdInfo.getD());
            }
        }

        API_Flvcd.ins().getHostLocation("Host_Fanqie", new HashMap<>(), json, c, TVParticularsFlvcdUtils.headTitle, new HostLocationCallback() {
            @Override
            public boolean onStringResponse(String response, int httpCode, String message, int style, boolean flag) {
                // Continues only on HTTP 200 with a non-empty body; anything else reports -8703
                // with the site label as the message.
                if (httpCode == 200 && !TextUtils.isEmpty(response)) {
                    // The first response body is passed unchanged into the second request. Cp_id
                    // goes through Integer.parseInt here, outside the inner try, so a non-numeric
                    // value throws before the second request is made.
                    API_Flvcd.ins().getHostLeShiList("Host_Fanqie", flvcdInfo.getUrl(), flvcdInfo.getFormat(), "", response, Integer.parseInt(flvcdInfo.getCp_id()), flvcdInfo.getSite(), new AESKeyResponseCallback() {
                        @Override
                        public boolean onStringResponse(String response, int httpCode, String message, int style, boolean flag) {
                            // The error codes separate the failures: 1020 for an empty body, 1023
                            // for a parsed answer with no video or URL, and 1021 for any exception
                            // while parsing or inside flvcdPlay, because that call also sits in
                            // the try.
                            try {
                                if (!TextUtils.isEmpty(response)) {
                                    FormatListInfo formatListInfo = new Gson().fromJson(response, FormatListInfo.class);
                                    if (formatListInfo.getVideo() != null && !TextUtils.isEmpty(formatListInfo.getVideo().getUrl())) {
                                        mTVParticularsCallBack.flvcdPlay(formatListInfo.getVideo().getUrl(), defList, "番茄", password);
                                    } else {
                                        mTVParticularsCallBack.flvcdError(1023, "剧集请求失败", password);
                                    }
                                } else {
                                    mTVParticularsCallBack.flvcdError(1020, "剧集请求失败", password);
                                }
                            } catch (Exception e) {
                                mTVParticularsCallBack.flvcdError(1021, "剧集请求失败", password);
                            }
                            return false;
                        }
                    });
                } else {
                    mTVParticularsCallBack.flvcdError(-8703, "番茄", password);
                }
                return false;
            }
        });
    }

}
