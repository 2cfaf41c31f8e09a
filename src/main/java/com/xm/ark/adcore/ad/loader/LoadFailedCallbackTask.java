/*
 * Runnable that passes a loader's load failure to its group at most once. The
 * hasCallBackADLoadORADFailed flag is set, after the parent is marked as processed, before
 * group.onLoadFailed runs, so a repeated run of this task does nothing.
 */
package com.xm.ark.adcore.ad.loader;

import java.util.Objects;

public final class LoadFailedCallbackTask implements Runnable {

	public final AdLoaderGroup group;

	public final AdLoader loader;

	public LoadFailedCallbackTask(AdLoaderGroup group, AdLoader loader) {
		this.group = group;
		this.loader = loader;
	}

	@Override
	public final void run() {
		AdLoaderGroup group = this.group;
		AdLoader loader = this.loader;
		Objects.requireNonNull(group);
		if (!loader.hasCallBackADLoadORADFailed) {
			loader.markParentHasProcess();
			loader.hasCallBackADLoadORADFailed = true;
			group.onLoadFailed(loader);
		}
	}

}
