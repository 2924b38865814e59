/*
 * Each page is a FrameLayout of fixed pixel size. contentLayout holds the top bar and the page's
 * rows, and the progress overlay, added last, covers everything. Subclasses override buildContent
 * and place white rows with addRow, addText, addField and addButton, which bind pressed-colour
 * feedback through ViewHelper. showFailure turns an outcome code into a one-second message on the
 * overlay.
 */
package com.lorvolin.yjy.ui.home.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvolin.yjy.api.Colors;
import com.lorvolin.yjy.home.ScreenUtil;
import com.lorvolin.yjy.navigation.ActionListener;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.ui.widget.common.ProgressOverlay;
import com.lorvolin.yjy.view.ViewHelper;

/**
 * A page of the stack: a top bar with title and back control over contentLayout, and the progress
 * overlay above all. The constructor calls buildContent, so a subclass's fields are not yet
 * initialised there.
 */
public class ScreenBase extends FrameLayout {
	public final BackStyle backStyle;
	/**
	 * Null until setListener is called; outside code such as the login runnables dispatches
	 * through it.
	 */
	public ActionListener dispatcher;
	public ProgressOverlay progress;
	protected final int screenWidth;
	protected final int screenHeight;
	protected FrameLayout contentLayout;
	protected FrameLayout topBarLayout;
	private TextView titleView;

	public ScreenBase(Context context, BackStyle backStyle, int screenWidth, int screenHeight) {
		super(context);
		this.backStyle = backStyle;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		setLayoutParams(new LayoutParams(screenWidth, screenHeight));
		setBackgroundColor(Colors.BACKGROUND);
		// buildContent runs before progress is created, so an override must not use progress.
		buildContent();
		progress = new ProgressOverlay(context);
		// Added last, so it stays above contentLayout and every row.
		addView(progress, new LayoutParams(screenWidth, screenHeight));
	}

	public void buildContent() {
		contentLayout = new FrameLayout(getContext());
		addView(contentLayout, new LayoutParams(screenWidth, screenHeight));

		// 工具栏
		boolean blue = backStyle == BackStyle.TOPBAR_BLUE_RIGHT_BACK;
		int barColor = blue ? Colors.PRIMARY : Color.WHITE;
		topBarLayout = new FrameLayout(getContext());
		topBarLayout.setBackgroundColor(barColor);
		// The bar is 44 design units of height; on a 1857 px area that is 44 * 1857 / 480 = 170
		// px.
		contentLayout.addView(topBarLayout, new LayoutParams(screenWidth, getTopBarHeight()));

		titleView = new TextView(getContext());
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(18);
		titleView.setTextColor(blue ? Color.WHITE : Color.DKGRAY);
		topBarLayout.addView(titleView, new LayoutParams(screenWidth, getTopBarHeight()));

		// 返回
		TextView back = new TextView(getContext());
		back.setText("返回");
		back.setGravity(Gravity.CENTER);
		back.setTextSize(16);
		back.setTextColor(blue ? Color.WHITE : Colors.PRIMARY);
		// The back control is 60 units wide, scaled by the smaller of the width and height ratios,
		// and sits at the bar's left edge.
		topBarLayout.addView(back, new LayoutParams(ScreenUtil.scale(60), getTopBarHeight()));
		// A press shows PRESSED and release restores the bar colour; the action follows the style
		// name's suffix, so *_RIGHT_BACK sends RIGHT_BACK and all others BOTTOM_BACK.
		ViewHelper.bindColorFeedback(this, back, Colors.PRESSED, barColor,
				backStyle.name().endsWith("RIGHT_BACK") ? ClickAction.RIGHT_BACK : ClickAction.BOTTOM_BACK, null);
	}

	public void setListener(ActionListener listener) {
		dispatcher = listener;
	}

	public void setBarTitle(String title) {
		// titleView exists only after the base buildContent has run, which the constructor does.
		titleView.setText(title);
	}

	public int getTopBarHeight() {
		return ScreenUtil.scaledHeight(44);
	}

	/**
	 * For a second, the server's message for a refusal (outcome 1) or the network message.
	 */
	public void showFailure(int outcome, String message) {
		// Outcome 1 shows the server's message; any other outcome, 2 or 0, shows the network text.
		progress.show(outcome == 1 ? message : "亲，网络不是很给力", false);
		progress.hideAfter(1000L);
	}

	/**
	 * Puts a view on a white row of the page's column; row 0 is just below the top bar.
	 */
	protected <T extends View> T addRow(T view, int row) {
		int rowHeight = ScreenUtil.scale(44);
		LayoutParams lp = new LayoutParams(screenWidth, rowHeight);
		// Rows are scale(44) tall with a 1 px gap, starting scale(10) below the bar; e.g. on 1080
		// x 1857, scale(44) = 148, scale(10) = 33 and the bar is 170, so row 2 sits at 170 + 33 +
		// 2 * 149 = 501.
		lp.topMargin = getTopBarHeight() + ScreenUtil.scale(10) + row * (rowHeight + 1);
		view.setBackgroundColor(Color.WHITE);
		// Horizontal padding of 10 units keeps the text off the screen edges.
		view.setPadding(ScreenUtil.scale(10), 0, ScreenUtil.scale(10), 0);
		contentLayout.addView(view, lp);
		return view;
	}

	protected TextView addText(String text, int row) {
		// Goes through addRow, so the text gets the white row background, the padding and the
		// row's position.
		TextView view = addRow(new TextView(getContext()), row);
		view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		view.setTextColor(Color.DKGRAY);
		view.setTextSize(16);
		view.setText(text);
		return view;
	}

	protected EditText addField(String hint, int row, int inputType) {
		EditText field = addRow(new EditText(getContext()), row);
		field.setHint(hint);
		field.setInputType(inputType);
		// Keeps the field to one line in its fixed-height row.
		field.setSingleLine();
		return field;
	}

	/**
	 * A row that sends action to the dispatcher and runs callback when released.
	 */
	protected TextView addButton(String text, int row, ClickAction action,
			com.lorvolin.yjy.common.view.ClickAction callback) {
		// Two different types share the name ClickAction: action is the navigation one, callback
		// the one-method interface, hence its full name.
		TextView button = addText(text, row);
		// White is the colour restored after a press, matching the row background that addRow
		// sets.
		ViewHelper.bindColorFeedback(this, button, Colors.PRESSED, Color.WHITE, action, callback);
		return button;
	}
}
