package com.dcloud.android.downloader.domain;

/**
 * Stand-in for the DCloud downloader's thread record (DCloud SDK, not served): the type that
 * download.store.DownloadDao stores; none of its members is called.
 */
public class DownloadThreadInfo {
}
