/*
 * A bottom popup with two tappable rows, one for taking a picture and one for choosing from the
 * album. Each tap calls an overridable hook and then closes the popup.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.view.View;

import com.qb.quickloan.R;

public class PicturePopupWindow extends BottomPushPopupWindow<Void> {

	public PicturePopupWindow(Context context) {
		// Void can only hold null, so null is passed as the data model.
		super(context, null);
	}

	@Override
	protected View generateCustomView(Void dataModel) {
		View view = View.inflate(context, R.layout.popup_picture, null);

		View tv_picture = view.findViewById(R.id.tv_picture);
		tv_picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePicture();
				// The hook runs before dismiss(), so it still acts while the popup is showing.
				dismiss();
			}
		});
		final View tv_photo = view.findViewById(R.id.tv_photo);
		tv_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped row view is handed to the hook, for example to use as an anchor.
				openAlbum(tv_photo);
				dismiss();
			}
		});

		return view;
	}

	/**
	 * This is empty here. A subclass or anonymous instance overrides it to act on the camera row
	 * tap.
	 */
	public void takePicture() {
	}

	public void openAlbum(View v) {
	}

}
