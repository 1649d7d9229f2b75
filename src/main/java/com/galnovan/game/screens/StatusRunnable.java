package com.galnovan.game.screens;

/**
 * Defers a call to e() on the held status object, for posting onto another thread or a later
 * frame.
 */
class StatusRunnable implements Runnable {
    final PlayScreen screen;
    final c.b_2 status;

    StatusRunnable(PlayScreen paramPlayScreen, c.b_2 paramStatus) {
        this.screen = paramPlayScreen;
        this.status = paramStatus;
    }

    @Override
    public void run() {
        this.status.e();
    }
}
