package com.lorvolin.yjy.navigation2;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.view.ViewHelper;

/**
 * Dispatches the new-area outside channel. Like the old-area row, it sends no URL.
 */
class OutsideNewNavAction implements com.lorvolin.yjy.common.view.ClickAction {
    final HospitalNavPage owner;

    OutsideNewNavAction(HospitalNavPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        ViewHelper.dispatchAction(owner.dispatcher, ClickAction.CHANNEL_NAVIGATION_OUTSIDE_NEW);
    }
}
