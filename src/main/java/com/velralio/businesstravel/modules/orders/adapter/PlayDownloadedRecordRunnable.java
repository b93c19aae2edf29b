/*
 * Runnable posted by DownloadRecordCallback; it plays the just-saved record file on the page that
 * asked for it, through playLocalRecord.
 */
package com.velralio.businesstravel.modules.orders.adapter;

class PlayDownloadedRecordRunnable implements Runnable {
	final DownloadRecordCallback owner;
	final String localPath;

	PlayDownloadedRecordRunnable(DownloadRecordCallback callback, String localRecordName) {
		this.owner = callback;
		this.localPath = localRecordName;
	}

	@Override
	public void run() {
		owner.adapter.playLocalRecord(localPath, owner.view);
	}

}
