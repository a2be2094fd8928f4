/*
 * A plain View subclass. Its three constructors match the standard View constructors used for code
 * creation and XML inflation, and each one stores the given Context. Drawing and touch handling
 * pass straight to View without change.
 */
package com.qb.quickloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomView extends View {
	private Context context;
	public CustomView(Context context) {
		super(context);
		this.context = context;
	}

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		return super.onTouchEvent(event);
	}

}
