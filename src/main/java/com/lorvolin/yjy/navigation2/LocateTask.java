package com.lorvolin.yjy.navigation2;

/**
 * Posted one second after buildContent to start location updates.
 */
class LocateTask implements Runnable {
    final MapNavPage owner;

    LocateTask(MapNavPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.startLocating();
    }
}
