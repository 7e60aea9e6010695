/*
 * Fills its whole measured area with a vertical linear gradient, running from mStartColor at the
 * top to mEndColor at the bottom. The shader is rebuilt on each draw, so it follows the current
 * height. The setters replace one or both colours and request a redraw, and a colour of 0 is
 * ignored.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class LinearGradientView extends View {
    private Paint mPaint;

    // 线性渐变开始颜色
    private int mStartColor = Color.argb(114, 255, 255, 255);
    // 线性渐变结束颜色
    private int mEndColor = Color.argb(0xff, 0x12, 0x0c, 0x88);


    public LinearGradientView(Context context) {
        super(context);
        initView();
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        mPaint = new Paint();
        //设置画笔颜色为白色
        mPaint.setColor(Color.WHITE);
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        //设置画笔的宽度
        mPaint.setStrokeWidth(3f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(20f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // CLAMP holds the end colours beyond the gradient line, although the rectangle drawn spans
        // exactly that line.
        LinearGradient mColorGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), mStartColor, mEndColor, Shader.TileMode.CLAMP);
        mPaint.setShader(mColorGradient);

        // 绘制填满整个控件的渐变矩形
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
    }


    /**
     * 设置线性渐变开始颜色
     */
    public void setStartColor(int color) {
        // 0 is Color.TRANSPARENT, which these setters won't apply; the previous colour stays.
        if (color == 0) {
            return;
        }
        mStartColor = color;
        invalidate();
    }

    /**
     * 设置线性渐变结束颜色
     */
    public void setEndColor(int color) {
        if (color == 0) {
            return;
        }
        mEndColor = color;
        invalidate();
    }

    /**
     * 设置线性渐变颜色值
     */
    public void setGradientColor(int start, int end) {
        if (start == 0 || end == 0) {
            return;
        }
        mStartColor = start;
        mEndColor = end;
        invalidate();
    }
}
