/*
 * Holds the status strings carried by DownloadEvent. Consumers switch on these values, so each
 * must stay distinct and match what the downloader emits.
 */
package com.prirazo.yourdigitalcar.utils.downloader;

/**
 * Constants related to the queue download
 */
public class ManualDownloaderConstants {
  public static final class STATUS {
    private STATUS() {

    }

    public static final String STATUS_PROGRESS_TICK = "STATUS_PROGRESS_TICK";
    public static final String STATUS_DOWNLOAD_IN_QUEUE = "STATUS_DOWNLOAD_IN_QUEUE";
    public static final String STATUS_SUCCESS = "STATUS_SUCCESS";
    public static final String STATUS_FAILED = "STATUS_FAILED";
    public static final String STATUS_PAUSED_OR_PENDING = "STATUS_PAUSED_OR_PENDING";

  }
}
