/*
 * Runnable that calls e() on the object passed in as status; run does not read screen.
 */
package com.galnovan.game.screens;

class StatusRunnable implements Runnable {
    final PlayScreen screen;
    final c.b_2 status;

    StatusRunnable(PlayScreen screen, c.b_2 status) {
        this.screen = screen;
        this.status = status;
    }

    @Override
    public void run() {
        this.status.e();
    }
}
