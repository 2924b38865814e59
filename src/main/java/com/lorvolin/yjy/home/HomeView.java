/*
 * Builds the home screen and fills a two-column channel grid once data arrives. The constructor
 * runs buildViews, which lays out a toolbar and a hidden scroll area that starts with a focus
 * image. show clears old errors, shows a spinner and runs HomeDataTask. That task's handleResult
 * reveals scrollContainer and calls loadChannels. loadChannels reads the channels from AppState,
 * places items under the focus image and sizes the list to fit them plus a footer. On failure the
 * error dialog's retry calls show again.
 */
package com.lorvolin.yjy.home;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.api.Colors;
import com.lorvolin.yjy.api.ImageLoader;
import com.lorvolin.yjy.ui.widget.common.BaseView;
import com.lorvolin.yjy.ui.widget.common.Dialogs;
import com.lorvolin.yjy.ui.widget.common.LoadingStyle;
import com.lorvolin.yjy.ui.widget.common.LoadingView;
import com.lorvolin.yjy.ui.widget.common.channel.ChannelItemView;
import com.lorvolin.yjy.ui.widget.common.channel.ChannelLayout;
import com.lorvolin.yjy.navigation.ActionListener;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.navigation.ClickEvent;
import com.lorvolin.yjy.nc.cyfy.R;
import com.lorvolin.yjy.response.Channel;
import com.lorvolin.yjy.tool.TaskRunner;
import com.lorvolin.yjy.view.ViewHelper;

import java.util.List;

public class HomeView extends BaseView  implements ActionListener {
	/**
	 * Package-visible so HomeDataTask can make it visible; it stays GONE until channels have
	 * loaded.
	 */
	FrameLayout scrollContainer;	
	private FrameLayout topBar;
	private ChannelLayout scroller;
	private FrameLayout listContainer;
	/**
	 * Height of the footer strip reserved below the grid, set in buildViews.
	 */
	private int padding;
	private int focusHeight ;
	
	/**
	 * The list last read from AppState by loadChannels; it is used only during that method's
	 * layout pass.
	 */
	private List<Channel> channels;
	
	public HomeView(Context context, int width, int height) {
		super(context, width, height);
		// buildViews must run first. It sets padding and focusHeight, which loadChannels relies
		// on.
		buildViews();
	}
	

	// 加载频道
	final void loadChannels(){
		// With a null or empty list nothing is added, so the list area keeps only the focus image.
		channels = AppState.getInstance().getChannels();
		if ( channels != null && channels.size() >= 1 )
		{
			// 图标大小
			int iconsize = ScreenUtil.scale(50);
			// Item宽度
			int itemwidth = ScreenUtil.scaledWidth(150);
			int itemheight = ScreenUtil.scale(60);
			// X,Y间隔
			int space = (ScreenUtil.screenWidth() - itemwidth * 2 ) / 3;
			
			int x = space;
			// The first row starts one gap below the focus image, which is focusHeight tall.
			int y = focusHeight + space;
			for( int i = 0; i < channels.size() ; i++ )
			{
				// 频道信息
				final Channel channel = channels.get( i);
				
				// 计算每个item 的位置
				int row = i / 2;
				int col = i % 2 ;
				int posx = x + col * ( space +  itemwidth );
				int posy = y + row * ( space +  itemheight );
				// item
				ChannelItemView item = new ChannelItemView(getContext());
				FrameLayout.LayoutParams itemlp = new FrameLayout.LayoutParams( itemwidth , itemheight );
				itemlp.gravity = Gravity.TOP ;
				itemlp.topMargin = posy;
				itemlp.leftMargin = posx;
				item.setLayoutParams(itemlp);
				item.setTag( channel.channelId);
				listContainer.addView(item);
				// 背景
				item.setBackgroundColor( Color.WHITE );
				item.setContainer( scroller);
				
				// 点击响应
				item.setOnItemClickListener( new ChannelClickListener( this , channel));
				
				// 图标
				ImageView imageview = new ImageView( getContext());
				FrameLayout.LayoutParams imagelp =new FrameLayout.LayoutParams( iconsize , iconsize );
				imagelp.gravity = Gravity.TOP ;
				// Centers the scale(50) icon vertically inside the scale(60) item.
				imagelp.topMargin = (  itemheight - iconsize )/2;
				imagelp.leftMargin = ScreenUtil.scaledWidth(5);
				imageview.setLayoutParams(imagelp);
				item.addView( imageview);

				// 加载图标
				if (channel.imageUrl != null ) {
					// 设置图片
					ViewHelper.loadImage( imageview , ImageLoader.getLocalPath(getContext(),  channel.channelId, ImageLoader.getFileName( channel.imageUrl )) , "http://images.example/" + channel.imageUrl , true);
				}
				
				// 文字
				TextView textview = new TextView( getContext());
				// The label takes the item width minus the icon and scaledWidth(10), and starts
				// right after the icon.
				FrameLayout.LayoutParams textlp = new FrameLayout.LayoutParams( itemwidth  - iconsize - ScreenUtil.scaledWidth(10), iconsize);
				textlp.gravity = Gravity.TOP ;
				textlp.topMargin = (  itemheight - iconsize )/2;
				textlp.leftMargin = imagelp.leftMargin + iconsize;
				textview.setLayoutParams( textlp);
				// 文字
				textview.setText( channel.channelName  );
				// 居左
				textview.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL);
				// 行数
				textview.setLines(1);
				
				// 文字颜色
				textview.setTextColor( Color.argb(255, 100,100,100));
				// 文字尺寸
				textview.setTextSize( 14);
				
				item.addView(textview);
			}
		
			// 计算全部高度
			int h = (channels.size() / 2 );
			if ( channels.size() %2  >0 ) h++;
			h = h * ( space +  itemheight);
			h = y + h;

			// 加上Padding
			h += padding;

			// 窗口高度
			int swh = ((FrameLayout.LayoutParams)scroller.getLayoutParams()).height;
			
			// 达不到窗口的高度, 则设置为和窗口一样高度
			if ( h < swh  )
				h = swh;
			// 设置布局高度
			LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams)listContainer.getLayoutParams();
			// listContainer's parent is the vertical LinearLayout from buildViews, which is why
			// these params are LinearLayout.LayoutParams.
			lllp.height = h;
			listContainer.setLayoutParams( lllp );

			// 底部文字
			TextView textview = new TextView( getContext());
			// Full-width footer sized to the padding strip and pinned to the bottom of
			// listContainer, inside the height added above.
			FrameLayout.LayoutParams textlp = new FrameLayout.LayoutParams( width , padding);
			textlp.gravity = Gravity.BOTTOM ;
			textlp.bottomMargin = 0;
			textview.setLayoutParams( textlp);
			// 文字
			textview.setText( "示例单位 @版权所有" );
			// 居中
			textview.setGravity( Gravity.CENTER );
			
			// 文字颜色
			textview.setTextColor( Color.argb(255, 150,150,150));
			// 文字尺寸
			textview.setTextSize( 14);
			
			listContainer.addView(textview);
		}
	}
	
	
	@Override
	public void buildViews() {
		// Sizes the view to the width and height passed to the constructor and pins it to the top.
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(width, height);
		flp.gravity = Gravity.TOP ;
		setLayoutParams(flp);
		
		setBackgroundColor( Color.WHITE );
		
		// 工具栏高度
		int toolbarheight = ScreenUtil.scaledHeight(44);
		
		// 底部文字高度
		padding = ScreenUtil.scale(50);
		
		// 焦点图高度，频道列表从其下方开始
		focusHeight =ScreenUtil.scale( 150 );
		
		// 工具栏
		topBar = new FrameLayout( getContext() );
		FrameLayout.LayoutParams toolbarlp = new FrameLayout.LayoutParams( width , toolbarheight );
		toolbarlp.gravity = Gravity.TOP;
		topBar.setLayoutParams( toolbarlp);
		// 设置工具栏背景色
		topBar.setBackgroundColor(  Colors.PRIMARY);
		addView( topBar);
		
		
		
		
		{
			// LOGO
			// 按工具栏高度缩放
			int logow = toolbarlp.height * 264 / 88;
			ImageView imageview = new ImageView( getContext() );
			FrameLayout.LayoutParams imagelp = new FrameLayout.LayoutParams( logow , toolbarlp.height);
			imagelp.gravity = Gravity.TOP;
			imagelp.topMargin = 0;
			imagelp.leftMargin = ( width - logow ) / 2 ;
			
			imageview.setLayoutParams( imagelp);
			
			// 设置图片
			imageview.setBackgroundResource( R.drawable.topbar_logo );
			topBar.addView( imageview);
		}
		
		{
			// 用户按钮
			int imagesize = ScreenUtil.scaledHeight(44);
			ImageView imageview = new ImageView( getContext() );
			FrameLayout.LayoutParams imagelp = new FrameLayout.LayoutParams( imagesize , imagesize);
			imagelp.gravity = Gravity.RIGHT ;
			imagelp.topMargin = 0;
			imagelp.rightMargin = 0;
			
			imageview.setLayoutParams( imagelp);
			
			// 设置图片
			imageview.setBackgroundResource( R.drawable.button_user_white );
			
			// Passes this view as the listener, the gray and white user-button drawables, and the
			// MAIN_TOP_USERBUTTON action with no payload.
			ViewHelper.bindTouchFeedback(this, imageview, R.drawable.button_user_gray , R.drawable.button_user_white, ClickAction.MAIN_TOP_USERBUTTON, null );
			
			topBar.addView( imageview);
		}

		// 首页频道布局
		scrollContainer = new FrameLayout( getContext());
		FrameLayout.LayoutParams scrolllp = new FrameLayout.LayoutParams( width, height - toolbarheight);
		scrolllp.gravity = Gravity.TOP ;
		scrolllp.topMargin = toolbarheight;
		scrollContainer.setLayoutParams(scrolllp);
		this.addView( scrollContainer);
		// 隐藏
		scrollContainer.setVisibility( View.GONE);
		
		scroller = new ChannelLayout( getContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height - toolbarheight);
		lp.gravity = Gravity.TOP ;
		lp.topMargin = 0;
		scroller.setLayoutParams(lp);
		// 背景色
		scroller.setBackgroundColor( Colors.BACKGROUND );
		// 把边框消去
		scroller.setFadingEdgeLength( 0 );
		
		scrollContainer.addView(scroller);
		
		// A WRAP_CONTENT vertical column inside the scroller, so scrolling range follows
		// listContainer's height.
		LinearLayout container = new LinearLayout( getContext());
		container.setOrientation(  LinearLayout.VERTICAL );
		LinearLayout.LayoutParams containerlp = new LinearLayout.LayoutParams( width , LinearLayout.LayoutParams.WRAP_CONTENT );
		container.setLayoutParams(containerlp);
		scroller.addView(container);
		
		
		
		listContainer = new FrameLayout( getContext());
		// Starts at viewport height; loadChannels later replaces this with the grid's computed
		// height.
		LinearLayout.LayoutParams listlp = new LinearLayout.LayoutParams( width, height - toolbarheight );
		listlp.gravity = Gravity.TOP ;
		listContainer.setLayoutParams(listlp);
		// 背景颜色
		listContainer.setBackgroundColor(  Colors.BACKGROUND );
		container.addView( listContainer);

		// 焦点图
		{
			ImageView imageview = new ImageView( getContext());
			// Same focusHeight value that offsets the first grid row, so the grid starts below
			// this image.
			FrameLayout.LayoutParams imagelp =new FrameLayout.LayoutParams( width , focusHeight );
			imagelp.gravity = Gravity.TOP ;
			imagelp.topMargin = 0;
			imagelp.leftMargin = 0;
			imageview.setLayoutParams(imagelp);
			// 设置焦点图
			imageview.setBackgroundResource( R.drawable.focus_main );
			listContainer.addView( imageview);
		}
	}

	
	@Override
	public void onAction(ClickEvent event) {
		
	}
	
	/**
	 * The entry point for loading, and also the retry path through RetryListener. Old error
	 * dialogs are cleared first so a retry does not stack them.
	 */
	public void show() {
		// 先清除上次加载可能出现的错误
		Dialogs.clear(this);
		
		// 显示等待
		LoadingView.show( this , ScreenUtil.scale(25) , LoadingStyle.Style_LightGray);
		// 开始加载
		TaskRunner.getInstance().execute( new HomeDataTask(this) );
	}






}
