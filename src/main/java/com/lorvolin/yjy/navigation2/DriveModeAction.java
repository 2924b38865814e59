/*
 * Click handler for the drive button: it searches a route in its stored mode on the map page, then
 * marks that button selected.
 */
package com.lorvolin.yjy.navigation2;

class DriveModeAction implements com.lorvolin.yjy.common.view.ClickAction {
    final MapNavPage owner;
    final int mode;

    DriveModeAction(MapNavPage owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick() {
        this.owner.searchRoute(this.mode);
        this.owner.highlightMode(this.mode);
    }
}
