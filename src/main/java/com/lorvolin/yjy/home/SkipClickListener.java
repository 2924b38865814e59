/*
 * Click handler for each guide page's skip button. A click sends INTRO_OUT to the guide's action
 * listener, the same action the enter button sends.
 */
package com.lorvolin.yjy.home;

import android.view.View;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.view.ViewHelper;

class SkipClickListener implements View.OnClickListener {
	final GuidePage guide;
	SkipClickListener( GuidePage view){
		guide = view;
	}
	
	@Override
	public void onClick(View view) {
		ViewHelper.dispatchAction(guide.actionListener, ClickAction.INTRO_OUT);
	}
}
