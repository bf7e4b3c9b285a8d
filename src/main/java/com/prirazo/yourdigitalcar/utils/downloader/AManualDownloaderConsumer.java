/*
 * Routes each DownloadEvent from the downloader's stream to one of four callbacks by its status
 * string, so a subclass only writes the per-state handlers. Paused-or-pending and in-queue both go
 * to onQueued, and progress ticks pass their percentage to onProgress.
 */
package com.prirazo.yourdigitalcar.utils.downloader;

import io.reactivex.functions.Consumer;

public abstract class AManualDownloaderConsumer implements Consumer<ManualFileDownloader.DownloadEvent> {
  @Override
  public void accept(ManualFileDownloader.DownloadEvent events) throws Exception {
    // Any other status, such as the "STATUS_CANCELLED" string emitted on cancel, matches no case
    // and is ignored.
    switch (events.status) {
      case ManualDownloaderConstants.STATUS.STATUS_PAUSED_OR_PENDING:
      case ManualDownloaderConstants.STATUS.STATUS_DOWNLOAD_IN_QUEUE:
        onQueued(events.info);
        break;

      case ManualDownloaderConstants.STATUS.STATUS_PROGRESS_TICK:
        onProgress(events.info, events.progress);
        break;

      case ManualDownloaderConstants.STATUS.STATUS_FAILED:
        onFailed(events.info);
        break;

      case ManualDownloaderConstants.STATUS.STATUS_SUCCESS:
        onSuccess(events.info);
    }
  }

  protected abstract void onFailed(ManualDownloaderInfo info);

  protected abstract void onProgress(ManualDownloaderInfo info, int progress);

  protected abstract void onQueued(ManualDownloaderInfo info);

  protected abstract void onSuccess(ManualDownloaderInfo info);
}
