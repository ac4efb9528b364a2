/*
 * Base for cancellable sync tasks that records cancellation in one flag; cancel succeeds only once
 * per instance unless setCanceled(false) resets the flag.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.repository.CancellableSyncTask;

public abstract class CancelableOperation<T> implements CancellableSyncTask<T> {
	@Override
	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	private boolean canceled;

	@Override
	public void cancel() {
		if (isCanceled()) {
			throw new IllegalStateException("Already canceled!");
		} else {
			setCanceled(true);
		}
	}
}
