/*
 * Scales each pager page by its distance from the centre and sets its two text colors to match.
 * transformPage clamps the page position to [-1, 1] and turns it into a closeness value that is 1
 * at the centre and 0 at a full page away. It then sets the horizontal and vertical scale and
 * picks a target text color for the centred page or the other pages.
 */
package com.qb.quickloan.view;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qb.quickloan.R;
import com.qb.quickloan.util.ArgbEvaluator;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Precondition: every page must contain views with ids tv_day and text, because both are
        // used below without a null check.
        TextView tvDay = page.findViewById(R.id.tv_day);
        TextView tvText = page.findViewById(R.id.text);

        //设置最小缩放
        float minScale = DEFAULT_MIN_SCALE;
        // factor is the largest scale, reached by the centred page on both axes.
        float factor = 1.2f;
        //将position限制在[-1, 1]
        if (position < -1) {
            // Clamping makes pages two or more positions away look the same as a page exactly one
            // position away.
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // tempScale is 1 - |position|. It gives 1 at position 0, 0.5 at position ±0.5 and 0 at
        // position ±1.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        // Dividing by 1 leaves the slope at factor - minScale, which is 0.7.
        float slope = (factor - minScale) / 1;
        //calculate scale for current view.
        float scaleValue = minScale + tempScale * slope;
        // X scales from 0.5 to 1.2 and Y from 1 to 1.2. At position 0.5 the page gets scaleX 0.85
        // and scaleY 1.1.
        float scaleY = 1 + tempScale * (factor - 1);
        System.out.println("scaleValue："+scaleValue);
        page.setScaleX(scaleValue);
        page.setScaleY(scaleY);

        // Only a page at exactly position 0 has tempScale 1, so every page that is even slightly
        // off centre takes the first branch.
        if (tempScale < 1) {//非居中项
        	// Each call passes 1 - |position| as the fraction, the text view's current color and
        	// the target color.
        	tvDay.setTextColor(ArgbEvaluator.evaluate(1 - Math.abs(position),tvDay.getCurrentTextColor(), Color.parseColor("#7d8490")));
            tvText.setTextColor(ArgbEvaluator.evaluate(1 - Math.abs(position),tvText.getCurrentTextColor(), Color.parseColor("#7d8490")));
        }else{//居中项
        	tvDay.setTextColor(ArgbEvaluator.evaluate(1 - Math.abs(position),tvDay.getCurrentTextColor(), Color.parseColor("#40444b")));
            tvText.setTextColor(ArgbEvaluator.evaluate(1 - Math.abs(position),tvText.getCurrentTextColor(), Color.parseColor("#40444b")));
        }

		// On API levels below KITKAT the parent is asked to lay out again after every transform.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			page.getParent().requestLayout();
		}
    }
}
