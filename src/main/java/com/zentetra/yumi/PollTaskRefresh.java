/*
 * Runnable that calls refresh on its PollController each time it runs.
 */
package com.zentetra.yumi;

class PollTaskRefresh implements Runnable {
    final PollController controller;

    PollTaskRefresh(PollController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.refresh();
    }
}
