/*
 * Draws a circular progress ring, with a yellow arc filled clockwise from the top in proportion to
 * progress / max, and can advance that progress itself on a Handler timer. setMaxTime fixes the
 * step per tick, startRun begins ticking, pauseRun stops it, setStartTime resumes from the last
 * saved position, and relese stops the timer for good. Each tick passes position to setProgress,
 * which stores and draws values below max and hands anything at or above max to the
 * ProgressChangeListener instead.
 */
package com.video.lizhi.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.aldano.library.log.Logger;
import com.video.lizhi.R;


public class MyCircleProgress extends View {

    private int progress;
    private int max;
    private int circleWidth;
    private int radius;
    private Paint paint;
    private Paint fillpaint;
    private int width;
    private int height;
    private RectF oval;

    /**
     * Set by reset so the next onDraw fills the canvas with yellow once, then cleared.
     */
    private boolean reset = false;
    private ProgressChangeListener listener = null;

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.myattrs);
        // Attributes are read by index from the myattrs styleable, with defaults of progress 0,
        // max 100, stroke 20 and radius 120; the radius is replaced in every onDraw.
        progress = ta.getInteger(3, 0);
        max = ta.getInteger(2, 100);
        circleWidth = ta.getInteger(1, 20);
        radius = ta.getInteger(0, 120);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);

        fillpaint = new Paint();
        fillpaint.setAntiAlias(true);
        fillpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillpaint.setStyle(Paint.Style.STROKE);
        fillpaint.setDither(true);
        fillpaint.setStrokeJoin(Paint.Join.ROUND);

        oval = new RectF();

        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if(reset){
            canvas.drawColor(Color.YELLOW);
            reset = false;
        }

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // The ring fits the measured width: a 200 px wide view with circleWidth 20 gets radius
        // 200/2 - 20 = 80.
        this.radius = width/2-this.circleWidth;
        // 画底圆（透明）
        paint.setColor(Color.parseColor("#00000000"));
        paint.setStrokeWidth(circleWidth);
        canvas.drawCircle(width / 2, height / 2, radius, paint);

        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#00000000"));
        // These hairlines sit just outside and inside the stroke and use a fully transparent
        // color.
        canvas.drawCircle(width / 2, height / 2, radius + circleWidth / 2 + 0.5f, paint);
        canvas.drawCircle(width / 2, height / 2, radius - circleWidth / 2 - 0.5f, paint);

        fillpaint.setStrokeCap(Paint.Cap.ROUND);
        fillpaint.setColor(Color.parseColor("#FFEB3B"));
        fillpaint.setStrokeWidth(circleWidth);
        oval.set(width/2-radius, height/2-radius, width/2 + radius,
                height/2 + radius);
        // The sweep starts at -90 degrees, the top; progress 25 of max 100 gives (float)25/100 *
        // 360 = 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, (float) progress / max * 360, false, fillpaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so wrap_content takes all the space the
        // parent offers.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }
    /**
     * Amount added to position each 100 ms tick, set to 100 / maxtime.
     */
    private int sendItemTime=0;
    /**
     * Position saved after every tick so setStartTime can resume from it.
     */
    public int startPosition=0;
    private int position = 0;
    private int maxtime;
    public void setData()
    {
        // Clears progress and all timer state without redrawing or cancelling pending ticks.
        progress = 0;
        maxtime=0;
        startPosition=0;
        sendItemTime=0;
        position=0;
    }
    public void setMaxTime(int maxtime)
    {
        this.maxtime=maxtime;
        // maxtime must not be 0, or the integer division throws. maxtime 10 gives a step of 10 and
        // maxtime 3 gives 33; any maxtime above 100 gives 0, so position never advances.
        sendItemTime=100 / this.maxtime;
        position = 0;
        Logger.debug("当前最大进度=" + position+"time="+sendItemTime);
    }
    public void setStartTime()
    {
        // Cancels ticking, then redraws at the saved position; startRun is still needed to
        // continue.
        pauseRun();
        sendItemTime = 100 / this.maxtime;
        position = startPosition;
        Logger.debug("当前进度=" + position + "time=" + sendItemTime);
        setProgress(position);
    }

    public void relese(){
        // After this the handler is null, so pauseRun and startRun do nothing and any message
        // already being handled stops early.
        if(handler!=null){
            handler.removeMessages(100);
            handler.removeMessages(200);
            handler=null;
        }
    }

    Handler handler  = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 100:
                    // Each tick draws position, then either adds the step and ticks again in 100
                    // ms or, once position reaches 1000, restarts from 0 after 3000 ms. With a
                    // step of 10 that is 101 draws per cycle, and only those below max change the
                    // arc.
                    if(handler!=null){
                        setProgress(position);
                        if(position>=1000){
                            position=0;
                            handler.removeMessages(100);
                            Logger.debug("金蛋handel remove");
                            handler.sendEmptyMessageDelayed(100, 3000);
                            Logger.debug("金蛋handel send");
                        }else{
                            position = position + sendItemTime;
                            handler.removeMessages(100);
                            handler.sendEmptyMessageDelayed(100, 100);
                        }
                        startPosition=position;
                    }

                    break;

                case 200:
                    if(handler!=null){
                        handler.removeMessages(100);
                    }
                    break;
            }
        }
    };

    public void pauseRun()
    {
        if(handler!=null){
            handler.removeMessages(100);
            // The 200 message removes any tick that is queued during the next 100 ms, stopping a
            // tick that is already running from rescheduling.
            handler.sendEmptyMessageDelayed(200, 100);
            Logger.debug("金蛋handel remove");
        }
    }

    public void startRun()
    {
        if(handler!=null){
            handler.removeMessages(100);
            handler.removeMessages(200);
            // Pending ticks and pause messages are cleared first, so repeated calls leave one
            // timer, which first fires after 1000 ms.
            handler.sendEmptyMessageDelayed(100, 1000);
        }
    }


    public void setProgress(int progress) {
        invalidate();
        // Only values below max are stored; values at or above max leave the arc as it was and go
        // to the listener, once per call.
        if(max>progress)this.progress = progress;
        else if(listener!=null)listener.ProgressChange(progress);

    }
    public void reset(){
        // Progress goes to 0 and the next draw fills the view with yellow once before drawing the
        // ring.
        reset = true;
        this.progress = 0;
        invalidate();
    }

    public static interface ProgressChangeListener{
        public void ProgressChange(int progress);
        public void ProgressEndChange(int progress);
    }
    public void setProgressChangeListener(ProgressChangeListener listener){
        this.listener = listener;
    }

}
