/*
 * Drives the email-code countdown: each run posts a CountdownTask that is given this object.
 */
package com.velralio.businesstravel.modules.member;

import java.util.concurrent.ScheduledExecutorService;

class EmailCodeCountdownTask implements Runnable {
    final EmailAuthenticateActivity activity;
    final ScheduledExecutorService service;

    int countdownSeconds;


    EmailCodeCountdownTask(EmailAuthenticateActivity activity, ScheduledExecutorService service) {
        this.activity = activity;
        this.service = service;
        // countdownSeconds starts at 60 and is held here, so every posted CountdownTask reaches
        // the same counter.
        this.countdownSeconds = 60;
    }


    @Override
    public void run() {
        com.android.support.jhf.c.ThreadUtil.post(new CountdownTask(this));
    }
}
