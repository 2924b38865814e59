/*
 * Helpers that send navigation actions, bind press feedback to views, draw a bottom divider and
 * load images off the UI thread. The three bind methods share one Feedback listener. They differ
 * only in where it gets its ActionListener and in whether pressed and normal are colours or
 * drawable resources. loadImage runs an ImageTask on TaskRunner: its background step fills bitmap
 * from disk or the network, and handleResult sets it on the view.
 */
package com.lorvolin.yjy.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.navigation.ActionListener;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.navigation.ClickEvent;
import com.lorvolin.yjy.tool.TaskCallback;
import com.lorvolin.yjy.tool.TaskRunner;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.ui.widget.common.BaseView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

public class ViewHelper {

	public static void dispatchAction(ActionListener listener, ClickAction action) {
		dispatchAction(listener, action, null);
	}

	// EMPTY 不发送
	public static void dispatchAction(ActionListener listener, ClickAction action, Object data) {
		// A null listener or EMPTY sends nothing, which is how callers ask for no navigation.
		if (listener != null && action != ClickAction.EMPTY) {
			listener.onAction(new ClickEvent(action, data));
		}
	}

	/**
	 * The view shows pressedRes while touched; on release it shows normalRes, sends the action to
	 * the owner's listener and runs the callback.
	 */
	public static void bindTouchFeedback(final BaseView owner, View view, int pressedRes, int normalRes,
			ClickAction action, com.lorvolin.yjy.common.view.ClickAction callback) {
		// The listener is looked up at each release, so a listener set on owner after binding is
		// still used.
		view.setOnTouchListener(new Feedback(() -> owner.actionListener, false, pressedRes, normalRes, action, callback));
	}

	public static void bindColorFeedback(final ScreenBase page, View view, int pressedColor, int normalColor,
			ClickAction action, com.lorvolin.yjy.common.view.ClickAction callback) {
		// Here pressed and normal are colour values, not resources.
		view.setOnTouchListener(new Feedback(() -> page.dispatcher, true, pressedColor, normalColor, action, callback));
	}

	public static void bindResourceFeedback(ScreenBase page, View view, int pressedRes, int normalRes,
			com.lorvolin.yjy.common.view.ClickAction callback) {
		// EMPTY means only the callback runs on release.
		view.setOnTouchListener(new Feedback(() -> page.dispatcher, false, pressedRes, normalRes, ClickAction.EMPTY, callback));
	}

	// 底部分割线
	public static void addBottomDivider(FrameLayout parent, int color, int width, int height) {
		View line = new View(parent.getContext());
		line.setBackgroundColor(color);
		// A line of width by height pinned to the parent's bottom edge.
		parent.addView(line, new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM));
	}

	/**
	 * Shows the image kept at localPath, or else downloads it from url, keeping it at localPath
	 * when keep is true.
	 */
	public static void loadImage(ImageView view, String localPath, String url, boolean keep) {
		TaskRunner.getInstance().execute(new ImageTask(view, localPath, url, keep));
	}

	private static class ImageTask implements TaskCallback {
		final ImageView view;
		final File file;
		final String url;
		final boolean keep;
		Bitmap bitmap;

		ImageTask(ImageView view, String localPath, String url, boolean keep) {
			this.view = view;
			this.file = new File(localPath);
			this.url = url;
			this.keep = keep;
		}

		@Override
		public int doInBackground() {
			// An existing file is decoded and never downloaded again, even when it does not
			// decode.
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getPath());
			} else {
				byte[] data = ServerApi.fetch(url, null);
				if (data != null) {
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					// Only bytes that decoded are kept, and the raw download is written rather
					// than the bitmap. A failed write is only printed, and the image is still
					// shown.
					if (keep && bitmap != null) {
						file.getParentFile().mkdirs();
						try (FileOutputStream out = new FileOutputStream(file)) {
							out.write(data);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// 1 tells handleResult to leave the view as it is.
			return bitmap == null ? 1 : 0;
		}

		@Override
		public void handleResult(int result) {
			if (result == 0) {
				view.setImageBitmap(bitmap);
			}
		}
	}

	private static class Feedback implements View.OnTouchListener {
		final Supplier<ActionListener> listener;
		final boolean color;
		final int pressed;
		final int normal;
		final ClickAction action;
		/**
		 * A callback type separate from the navigation ClickAction, hence the fully qualified
		 * name.
		 */
		final com.lorvolin.yjy.common.view.ClickAction callback;

		Feedback(Supplier<ActionListener> listener, boolean color, int pressed, int normal, ClickAction action,
				com.lorvolin.yjy.common.view.ClickAction callback) {
			this.listener = listener;
			this.color = color;
			this.pressed = pressed;
			this.normal = normal;
			this.action = action;
			this.callback = callback;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				paint(view, pressed);
				break;
			case MotionEvent.ACTION_UP:
				// Release sends the action and then runs the callback, wherever the finger is
				// lifted; only cancel skips both.
				paint(view, normal);
				dispatchAction(listener.get(), action);
				if (callback != null) {
					callback.onClick();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				paint(view, normal);
				break;
			default:
				break;
			}
			// Returning true consumes the down event, which is what makes the later move, up and
			// cancel events reach this listener.
			return true;
		}

		private void paint(View view, int value) {
			// color decides how pressed and normal are read: as a colour value or as a drawable
			// resource id.
			if (color) {
				view.setBackgroundColor(value);
			} else {
				view.setBackgroundResource(value);
			}
		}
	}
}
