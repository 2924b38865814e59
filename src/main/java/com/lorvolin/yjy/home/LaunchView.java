/*
 * Builds the launch screen: a full-width top image and a bottom text strip over the primary color.
 */
package com.lorvolin.yjy.home;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvolin.yjy.activity.AppLaunchActivity;
import com.lorvolin.yjy.api.Colors;
import com.lorvolin.yjy.nc.cyfy.R;
import com.lorvolin.yjy.tool.DensityUtil;

public class LaunchView extends FrameLayout {
	private ImageView topImage;
	private AppLaunchActivity activity;

	public LaunchView(Context context) {
		super(context);
		// The context must be an AppLaunchActivity; any other context makes this cast throw
		// ClassCastException.
		activity = (AppLaunchActivity) context;

		initViews();
		setBackgroundColor( Colors.PRIMARY);
	}

	protected void initViews() {
		int w = activity.getScreenWidth();
		// The image height is the width scaled by 600/640 plus 40; for example, a width of 640
		// gives 600+40=640.
		int h = w * 600 / 640 + 40;
		

		// 上部图片
		topImage = new ImageView(getContext());
		LayoutParams lp = new LayoutParams(w, h);
		lp.gravity = Gravity.TOP ;
		lp.topMargin = 0;
		topImage.setLayoutParams(lp);
		topImage.setBackgroundResource( R.drawable.launch_top);
		addView(topImage);

		TextView textview = new TextView(getContext());
		// A full-width text strip dpToPx(30) tall, held 10px above the bottom.
		LayoutParams lp2 = new LayoutParams( activity.getScreenWidth() , DensityUtil.dpToPx( getContext(), 30.0F) );
		lp2.gravity = Gravity.BOTTOM;
		lp2.bottomMargin = 10;
		textview.setLayoutParams(lp2);
		textview.setGravity(Gravity.CENTER);
		textview.setTextColor( Color.argb(150,255,255,255));
		textview.setTextSize(14);
		addView(textview);

	}
}
