/*
 * Draws three concentric translucent circles in the widget_wave color, sized by the view's smaller
 * side.
 */
package com.qb.quickloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.qb.quickloan.R;

/**
 * 申请按钮背后的圆形波纹：由内向外几圈逐渐变淡的同心圆。
 */
public class CircleWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.widget_wave));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // The outer ring is the palest, the inner one the deepest.
        for (int i = 3; i >= 1; i--) {
            // Integer division gives alpha 63, 85 and 127 for radii r, 3/4 r and r/2; drawing the
            // largest first lets the smaller circles stack over it and look deeper.
            paint.setAlpha(255 / (i + 1));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * (i + 1) / 4f, paint);
        }
    }
}
