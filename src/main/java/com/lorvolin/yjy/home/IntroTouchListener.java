/*
 * Touch handler for the guide's enter button. On finger-up it sends INTRO_OUT to the guide's
 * action listener. It returns true for every event, so the view takes the whole gesture.
 */
package com.lorvolin.yjy.home;

import android.view.MotionEvent;
import android.view.View;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.view.ViewHelper;

class IntroTouchListener implements View.OnTouchListener {
	final GuidePage guide;
	IntroTouchListener( GuidePage view){
		guide = view;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch( event.getAction() )
		{
		case MotionEvent.ACTION_UP:
		{
			ViewHelper.dispatchAction(guide.actionListener, ClickAction.INTRO_OUT);
		}
		break;
		default:
			break;
		}
		return true;
	}
}
