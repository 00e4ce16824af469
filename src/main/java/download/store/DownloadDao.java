/*
 * Storage contract for download records and their per-thread records: listing all or only pending
 * downloads, looking one up by id, inserting, updating and clearing.
 */
package download.store;

import com.dcloud.android.downloader.domain.DownloadInfo;
import com.dcloud.android.downloader.domain.DownloadThreadInfo;

import java.util.List;

public interface DownloadDao {

  List<DownloadInfo> getAllDownloads();

  void insertDownload(DownloadInfo downloadInfo);

  void updateDownload(DownloadInfo downloadInfo);

  DownloadInfo getDownload(int downloadId);

  void clearAll();

  List<DownloadInfo> getPendingDownloads();

  public void insertThread(DownloadThreadInfo object);

  public void updateThread(DownloadThreadInfo object);

}
