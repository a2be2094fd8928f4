/*
 * Supplies banner pages. createView builds one ImageView per holder, and UpdateUI loads the page's
 * URL into that view with Glide. A default banner image shows while the image loads, and both the
 * memory cache and the disk cache are bypassed.
 */
package com.qb.quickloan.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qb.quickloan.R;

public class BannerImageHolder implements Holder<String> {
	private ImageView imageView;

	private boolean cacheFlag;

	@Override
	public View createView(Context context) {
		// This view is kept in a field because loadImage draws into it, so createView has to run
		// before UpdateUI on the same holder.
		imageView = new ImageView(context);
		// FIT_XY stretches the image to fill the view in both axes, so its aspect ratio is not
		// kept.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		// The position argument is passed on, but the image depends only on the URL.
		loadImage(context, position, data);
	}

	public void loadImage(Context context, int position, String url) {
		if(cacheFlag)
			//使用RequestBuilder加载图片
			Glide.with(context)
					.load(url)
					.placeholder(R.mipmap.img_banner_default)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView);
		else
			Glide.with(context)
					.load(url)
					.placeholder(R.mipmap.img_banner_default)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView);
	}

	public void setCacheFlag(boolean cacheFlag) {
		this.cacheFlag = cacheFlag;
	}
}
