/*
 * A ViewPager that turns a short tap on a side page into a page change. dispatchTouchEvent records
 * the finger-down point, and on finger-up it checks how far the finger moved. A short move is
 * treated as a tap: findTouchedChild hit-tests the children in screen coordinates and
 * setCurrentItem selects the tapped page. Every event is still passed to ViewPager, so swiping
 * keeps working.
 */
package com.qb.quickloan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {

    /**
     * 手指点击时候的x坐标
     */
    private float downX;

    /**
     * 手指点击时候y坐标
     */
    private float downY;

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipViewPager(Context context) {
        super(context);
    }

    /**
     * 返回触摸点所在的子视图，没有则返回null
     */
    private View findTouchedChild(MotionEvent ev) {
        // The scan goes through the attached children in child order, and the first child whose
        // adjusted box contains the touch wins.
        int childNum = getChildCount();
        int currPosition = getCurrentItem();
        for (int i = 0; i < childNum; i++) {
            View child = getChildAt(i);

            // Precondition: every child's tag must be its Integer adapter position, or this cast
            // fails.
            int position = (int) child.getTag();
            int location[] = new int[2];
            // The box is built in screen coordinates so it can be compared with the raw touch
            // coordinates read below.
            child.getLocationOnScreen(location);
            int top = location[1];
            int left = location[0];

            int right = left + child.getWidth();
            int bottom = top + child.getHeight();
            float offset = -0.20000005f;
            if (currPosition > position) {
                // The 0.0f term adds nothing, so a page before the current one has its box moved
                // left by half of abs(offset) times its width. For a width of 200 that is about 20
                // px.
                right -= child.getWidth() * 0.0f * 0.5 + child.getWidth() * Math.abs(offset) * 0.5;
                left -= child.getWidth() * 0.0f * 0.5 + child.getWidth() * Math.abs(offset) * 0.5;
            } else if (currPosition == position) {
                // For the current page only the left edge moves right, by abs(offset) times the
                // width. For a width of 200, a box from 0 to 200 becomes about 40 to 200.
                left += child.getWidth() * Math.abs(offset);
            } else if (currPosition < position) {
                // A page after the current one has its box moved left by the same half-offset as a
                // page before it.
                right -= child.getWidth() * Math.abs(offset) * 0.5;
                left -= child.getWidth() * Math.abs(offset) * 0.5;
            }

            float x = ev.getRawX();
            float y = ev.getRawY();
            // The inequalities are strict, so a touch exactly on an edge does not count as inside
            // the box.
            if (x > left && x < right && y > top && y < bottom) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down point is kept in view-local coordinates and compared only with the up point,
        // which is also local.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float moveX  = ev.getX();
            float moveY = ev.getY();
            // A move over 10 px on either axis counts as a swipe, and the event goes to ViewPager
            // untouched. For example, dx = 4 and dy = 12 is a swipe.
            if (Math.abs(moveX - downX) > 10 || Math.abs(moveY - downY) > 10) {
                return super.dispatchTouchEvent(ev);
            } else {
                // This is a tap. If it lands on a page that is not current, the pager selects that
                // page. A tap on the current page, or on empty space, changes nothing.
                View child = findTouchedChild(ev);
                if (child != null) {
                    int position = (int) child.getTag();
                    if (getCurrentItem() != position) {
                        setCurrentItem(position);
                    }
                }
            }
        }
        // ViewPager still receives the event after a tap, so its own gesture state sees the whole
        // touch sequence.
        return super.dispatchTouchEvent(ev);
    }
}
