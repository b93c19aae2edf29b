/*
 * Runnable that AudioDownloadCallback posts after saving a recording. It passes the saved path,
 * together with the callback's view and position, to the adapter's togglePlayback.
 */
package com.velralio.businesstravel.modules.home.adapter;

class PlayAudioAction implements Runnable {

    final AudioDownloadCallback callback;
    /**
     * 录音路径
     */
    final String path;

    PlayAudioAction(AudioDownloadCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        callback.owner.togglePlayback(path, callback.view, callback.position);
    }
}
