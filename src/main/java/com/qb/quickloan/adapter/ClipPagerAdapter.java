/*
 * Feeds a ViewPager with one page per product, each page showing that product's date. Page views
 * come through RecyclingPagerAdapter, which passes getView a scrapped view when it has one, so
 * getView inflates item_clip_viewpager only when it is offered none. DayHolder then looks up the
 * day TextView on that view.
 */
package com.qb.quickloan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qb.quickloan.R;
import com.qb.quickloan.model.response.ProductModel;

import java.util.List;

public class ClipPagerAdapter extends RecyclingPagerAdapter {
    /**
     * Must be non-null and must not change while pages are live, because getCount and getView read
     * it directly by position.
     */
    private List<ProductModel.ProductInfo> products;
    private Context context;

    public ClipPagerAdapter(List<ProductModel.ProductInfo> products , Context context) {
        this.products = products;
        this.context = context;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_clip_viewpager, null);
        }
        DayHolder holder = DayHolder.from(convertView);
        // This replaces the holder tag that from() may just have stored, so on the next reuse
        // from() finds an Integer and builds a new holder.
        convertView.setTag(position);
        holder.dayText.setText(products.get(position).getProductDate());

        return convertView;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    static class DayHolder {
        TextView dayText;

        public DayHolder(View convertView) {
            this.dayText= convertView.findViewById(R.id.tv_day);
        }

        public static DayHolder from(View convertView) {
            // a recycled view carries its position as tag, not a holder
            Object tag = convertView.getTag();
            DayHolder holder = tag instanceof DayHolder ? (DayHolder) tag : null;
            if (holder == null) {
                holder = new DayHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }

}
