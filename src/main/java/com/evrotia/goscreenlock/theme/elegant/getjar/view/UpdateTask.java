/*
 * Delayed refresh for MusicPlayerView: it updates the play icon, then clears scheduled so another
 * refresh can be posted.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

final class UpdateTask implements Runnable {
    final MusicPlayerView owner;

    UpdateTask(MusicPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refreshPlayState();
        owner.scheduled = false;
    }

}
