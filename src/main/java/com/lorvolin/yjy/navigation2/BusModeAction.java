/*
 * Click handler for the bus button: it searches a route in its stored mode on the map page, then
 * marks that button selected.
 */
package com.lorvolin.yjy.navigation2;

class BusModeAction implements com.lorvolin.yjy.common.view.ClickAction {
    final MapNavPage owner;
    final int mode;

    BusModeAction(MapNavPage owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick() {
        this.owner.searchRoute(this.mode);
        this.owner.highlightMode(this.mode);
    }
}
