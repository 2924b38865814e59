package com.lorvolin.yjy.navigation2;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.view.ViewHelper;

/**
 * Dispatches the old-area outside channel. Unlike the inside row, it sends no URL.
 */
class OutsideOldNavAction implements com.lorvolin.yjy.common.view.ClickAction {
    final HospitalNavPage owner;

    OutsideOldNavAction(HospitalNavPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        ViewHelper.dispatchAction(owner.dispatcher, ClickAction.CHANNEL_NAVIGATION_OUTSIDE_OLD);
    }
}
