/*
 * Runnable that calls update on its PollController each time it runs.
 */
package com.zentetra.yumi;

class PollTaskUpdate implements Runnable {
    final PollController controller;

    PollTaskUpdate(PollController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.update();
    }
}
