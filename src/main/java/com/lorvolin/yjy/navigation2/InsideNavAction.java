package com.lorvolin.yjy.navigation2;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.view.ViewHelper;

/**
 * Forwards the inside channel with the page's inside URL as it stands at click time.
 */
class InsideNavAction implements com.lorvolin.yjy.common.view.ClickAction {
    final HospitalNavPage owner;

    InsideNavAction(HospitalNavPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        ViewHelper.dispatchAction(owner.dispatcher, ClickAction.CHANNEL_NAVIGATION_INSIDE, owner.insideUrl);
    }
}
