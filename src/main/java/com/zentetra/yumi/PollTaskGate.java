/*
 * Runnable that calls checkGate on its PollController each time it runs.
 */
package com.zentetra.yumi;

class PollTaskGate implements Runnable {
    final PollController controller;

    PollTaskGate(PollController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.checkGate();
    }
}
