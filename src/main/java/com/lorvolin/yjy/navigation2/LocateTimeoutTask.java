package com.lorvolin.yjy.navigation2;

/**
 * Fires 12 s after startLocating. Without a fix, it reports failure and stops updates.
 */
class LocateTimeoutTask implements Runnable {
    final MapNavPage owner;

    LocateTimeoutTask(MapNavPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.myLocation == null) {
            this.owner.progress.show("定位失败", false);
            this.owner.progress.hideAfter(1000);
            this.owner.stopLocating();
        }
    }
}
