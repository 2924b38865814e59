/*
 * Builds a two-page intro pager with a page indicator along the bottom. buildViews creates the
 * indicator and the ViewPager, then builds each page into the pages list. Every page gets a skip
 * button. The second page also gets an enter button. Both buttons send INTRO_OUT through the
 * guide's action listener. A PageSelectListener is attached last, after the pages exist.
 */
package com.lorvolin.yjy.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvolin.yjy.api.Colors;
import com.lorvolin.yjy.ui.widget.common.BaseView;
import com.lorvolin.yjy.ui.widget.common.IndicatorView;
import com.lorvolin.yjy.nc.cyfy.R;

import java.util.ArrayList;

public class GuidePage extends BaseView {
	private ViewPager pager;
	IndicatorView indicator;
	/**
	 * One FrameLayout per guide page, appended in index order by the loop in buildViews; index 0
	 * and index 1 differ only in image, background color and the enter button.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	@Override
	public void buildViews() { 
		
		// 小圆点
		indicator = new IndicatorView( getContext());
		indicator.setIcons( R.drawable.page_black, R.drawable.page_gray);
		// The indicator's height and bottom margin set here are reused below when working out how
		// much vertical room the guide image may take.
		FrameLayout.LayoutParams indilp = new FrameLayout.LayoutParams( ScreenUtil.screenWidth() ,  ScreenUtil.scale( 30) );
		indilp.gravity = Gravity.BOTTOM;
		indilp.bottomMargin = ScreenUtil.scaledHeight(85);
		indicator.setLayoutParams( indilp);
		
		// 引导页
		pager = new ViewPager( getContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtil.screenWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
		pager.setLayoutParams(lp);
		this.addView( pager);
		// 背景
		pager.setBackgroundColor( Color.BLACK);
		pager.setAdapter( new GuidePagerAdapter(this) );
		
		// 圆点
		indicator.setCount( 2);
		indicator.setCurrent( 0 );
		this.addView( indicator);
		
		for ( int i = 0 ; i < 2; i ++){
			FrameLayout page = new FrameLayout( getContext());
			pages.add(page);
			
			// 跳过按钮
			FrameLayout fl = new FrameLayout( getContext());
			FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams( ScreenUtil.scale(50) , ScreenUtil.scale(28) );
			fllp.gravity = Gravity.TOP ;
			fllp.topMargin = ScreenUtil.scaledHeight(40);
			// With a width of scale(50), a left margin of width minus scale(60) leaves the skip
			// button's right edge scale(10) in from the screen edge.
			fllp.leftMargin = ScreenUtil.screenWidth() - ScreenUtil.scale(60);
			fl.setLayoutParams( fllp);
			page.addView( fl );
			// 背景
			fl.setBackgroundResource( R.drawable.rounded_frame);
			{
				TextView textview = new TextView( getContext() );
				// The text uses the frame's full width and height, so the whole rounded button
				// responds to the click, not just the glyphs.
				FrameLayout.LayoutParams textlp = new FrameLayout.LayoutParams( fllp.width , ScreenUtil.scale(28) );
				textlp.gravity = Gravity.TOP ;
				textlp.topMargin = 0;
				textview.setLayoutParams( textlp);
				textview.setGravity( Gravity.CENTER );
				textview.setTextColor( Color.WHITE );
				// 字体大小
				textview.setTextSize( 16.0f);
				textview.setLines( 1);
				textview.setText("跳过");
				fl.addView( textview);
				
				textview.setOnClickListener( new SkipClickListener(this) );
			}

			// 引导图片
			int imagesize = ScreenUtil.screenWidth();
			// 剩余高度
			int h = ScreenUtil.screenHeight();
			// 计算图片高度
			h -= ( ScreenUtil.scaledHeight(90) + indilp.bottomMargin + indilp.height + 25);
			// The image stays square at min(screen width, leftover height). In the example, a
			// 720-wide screen keeps 720 because 845 is larger; on a shorter screen the height wins
			// so the image clears the dots.
			if ( h < imagesize ){
				imagesize = h;
			}
			ImageView image = new ImageView( getContext());
			FrameLayout.LayoutParams imagelp = new FrameLayout.LayoutParams( imagesize , imagesize);
			imagelp.gravity = Gravity.TOP ;
			// Centers the possibly shrunken square horizontally.
			imagelp.leftMargin = (ScreenUtil.screenWidth() - imagesize)/2 ;
			imagelp.topMargin = ScreenUtil.scaledHeight(90);
			image.setLayoutParams( imagelp);
			page.addView( image);
			
			if ( 0 == i ){
				image.setBackgroundResource( R.drawable.guide_page_a);
				page.setBackgroundColor(Colors.PRIMARY);
			}
			else if ( 1 == i )
			{
				image.setBackgroundResource( R.drawable.guide_page_b);
				page.setBackgroundColor(Color.argb(255, 255,78,73));
				
				// 立即进入
				{
					int w = ScreenUtil.scale(120);
					TextView textview = new TextView( getContext() );
					FrameLayout.LayoutParams textlp = new FrameLayout.LayoutParams( w , ScreenUtil.scale(38) );
					textlp.gravity = Gravity.BOTTOM ;
					textlp.bottomMargin = ScreenUtil.scaledHeight(50);
					// Centers the scale(120)-wide enter button horizontally, scaledHeight(50)
					// above the bottom.
					textlp.leftMargin = (ScreenUtil.screenWidth() -  textlp.width  )/2 ;
					
					textview.setLayoutParams( textlp);
					textview.setGravity( Gravity.CENTER );
					textview.setTextColor( Color.WHITE );
					// 字体大小
					textview.setTextSize( 16.0f);
					textview.setLines( 1);
					textview.setText("立即进入");
					
					page.addView( textview);
					
					// 背景
					textview.setBackgroundResource( R.drawable.rounded_frame_white);
					
					
					// Uses a touch listener rather than a click listener; IntroTouchListener acts
					// on finger-up and consumes all events.
					textview.setOnTouchListener( new IntroTouchListener(this) );
				}
			}
		}
		
		pager.setOnPageChangeListener( new PageSelectListener(this) );
	}

	
	public GuidePage(Context context) {
		super(context);
		// The constructor builds the views, so a GuidePage is fully laid out as soon as it is
		// created.
		buildViews();
	}

}
