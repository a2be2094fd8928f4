/*
 * A RelativeLayout that inflates a title and a content text view into itself and offers a setter
 * for each. Both setters ignore null or empty strings, so the text already shown stays.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qb.quickloan.R;

/**
 * 类描述：详情条目视图，包含标题和内容
 */
public class DetailItemView extends RelativeLayout {
    private TextView mTvTitle;
    private TextView mTvContent;
    public DetailItemView(Context context) {
        super(context);
        init();
    }

    public DetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on it finds them.
        inflater.inflate(R.layout.detail_itemview_layout, this, true);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent =findViewById(R.id.tv_content);
    }

    public void setContent(String content){
        if(TextUtils.isEmpty(content)){
            return;
        }
        this.mTvContent.setText(content);
    }
    public void setContentTextColorRed(){
        // Turns the content text to the smscode color, and nothing in this class switches it back.
        mTvContent.setTextColor(getResources().getColor(R.color.smscode));
    }
    public void setTitle(String title){
        if(TextUtils.isEmpty(title)){
            return;
        }
        this.mTvTitle.setText(title);
    }
}
