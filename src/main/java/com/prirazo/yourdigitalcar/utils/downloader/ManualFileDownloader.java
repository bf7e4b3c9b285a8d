/*
 * Runs manual downloads through Android's DownloadManager as a singleton, publishing
 * DownloadEvents on a subject and saving finished ones to Realm. downloadToAppDir or
 * downloadToFile cancels any earlier entry with the same key, enqueues the request, records it in
 * an insertion-ordered queue and calls updateMonitoring, which polls only the oldest queued
 * download once a second. A broadcast receiver, registered when none exists and unregistered when
 * the queue empties, drops finished or failed entries, persists successes via persistEvent and
 * hands polling to the next entry. The downloading flag links receiver, poller and cancel methods:
 * polling stops when it turns false.
 */
package com.prirazo.yourdigitalcar.utils.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedElumManual;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualRealm;
import com.prirazo.yourdigitalcar.model.local.ownermanual.IndicatorLight;
import com.prirazo.yourdigitalcar.model.local.ownermanual.XMLManualRootParser;
import com.prirazo.yourdigitalcar.model.repository.OwnerManualRepository;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.utils.CommonUtils;
import com.prirazo.yourdigitalcar.utils.IOUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ObjectUtils;

public class ManualFileDownloader {

  /**
   * This subfolder type is passed to both setDestinationInExternalFilesDir and
   * getExternalFilesDir, so app-dir downloads and getDownloadDir resolve to the same base.
   */
  private static final String documentsDir = Environment.DIRECTORY_DOCUMENTS;
  /**
   * Created on the first getInstance call and kept afterwards; the receiver reads its queue.
   */
  private static ManualFileDownloader instance;
  private Context context;
  /**
   * A PublishSubject replays nothing, so a subscriber only sees events emitted after it
   * subscribes; getEvents hands it out directly.
   */
  private PublishSubject<DownloadEvent> eventSubject;
  /**
   * Null means no receiver is registered. The enqueue methods register one, and updateMonitoring
   * unregisters it once the queue is empty.
   */
  private BroadcastReceiver downloadReceiver = null;
  /*Maps the DownloadManager id to the manual being downloaded*/
  private LinkedHashMap<Long, ManualDownloaderInfo> queue = new LinkedHashMap<>();
  /**
   * Holds the last polled percent per download. It is keyed by ManualDownloaderInfo, whose
   * equality uses key only, so getProgress can look entries up with ofKey.
   */
  private Map<ManualDownloaderInfo, Integer> progressByInfo = Collections.synchronizedMap(new HashMap<ManualDownloaderInfo, Integer>());
  /**
   * True while the head of the queue is being polled. updateMonitoring starts no new poll while it
   * is set, and the running poll completes once it turns false.
   */
  private volatile boolean downloading = false;
  private Disposable progressDisposable;
  private DownloadManager downloadManager;
  private String manualDirName;

  /**
   * manualDirName is computed once here from the country and language current at construction, so
   * later settings changes do not move getDownloadDir.
   */
  private ManualFileDownloader(Context context) {
    this.context = context;
    this.eventSubject = PublishSubject.create();
    manualDirName = IOUtils.createSubDirectories(context, "manual", SettingsRepository.getInstance().getCountryId(), SettingsRepository.getInstance().getLanguageId());
  }

  /**
   * Appends an underscore, so "PANDA" gives "PANDA_". A prefix search for "PANDA_" therefore does
   * not also match names starting with "PANDA2".
   */
  private static String suffixedName(String key) {
    return String.format("%s%s", key, "_");
  }

  private void initReceiver() {
    this.downloadReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // -1 is the fallback when the broadcast carries no download id.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        if (downloadId == -1) {
          Logger.d("invalid download id returned by intent: %s", downloadId);
          return;
        }

        // Only the status is needed here, so the byte counts are not read.
        DownloadStatusInfo info = queryStatus(downloadId, false);

        // This is null when the id is not in the queue, for example after cancelDownload removed
        // it; persistEvent then saves nothing.
        ManualDownloaderInfo manualDownloaderInfo = instance.queue.get(downloadId);

        // Any other status emits nothing but still reaches updateMonitoring. That includes RUNNING
        // and the 1000 value queryStatus keeps when no row is found.
        switch (info.status) {
          case DownloadManager.STATUS_PAUSED:
          case DownloadManager.STATUS_PENDING:
            eventSubject.onNext(new DownloadEvent(manualDownloaderInfo,
                ManualDownloaderConstants.STATUS.STATUS_PAUSED_OR_PENDING, 0));
            break;

          case DownloadManager.STATUS_SUCCESSFUL:
            queue.remove(downloadId);
            progressByInfo.remove(manualDownloaderInfo);
            // Clearing the flag lets updateMonitoring below drop this poll and move on to the next
            // queued download.
            downloading = false;
            DownloadEvent event = new DownloadEvent(manualDownloaderInfo,
                ManualDownloaderConstants.STATUS.STATUS_SUCCESS, 0);
            // The Realm record is written before subscribers receive the success event.
            persistEvent(event);
            eventSubject.onNext(event);
            break;
          case DownloadManager.STATUS_FAILED:
            queue.remove(downloadId);
            progressByInfo.remove(manualDownloaderInfo);
            downloading = false;
            eventSubject.onNext(new DownloadEvent(manualDownloaderInfo,
                ManualDownloaderConstants.STATUS.STATUS_FAILED, 0));
            break;
        }
        updateMonitoring();
      }
    };
  }

  /**
   * Does nothing while a poll is running. Otherwise it disposes any finished poll and starts
   * polling the oldest queued download, or unregisters the receiver when nothing is left. The
   * receiver, the cancel methods and the enqueue methods all call it after changing the queue.
   */
  private void updateMonitoring() {
    if (downloading) {
      return;//return controlled by the timer
    }
    if (progressDisposable != null) {
      progressDisposable.dispose();
      progressDisposable = null;
    }
    if (!queue.isEmpty()) {
      // LinkedHashMap keeps insertion order, so this is the earliest enqueued download still
      // present.
      long downloadId = queue.keySet().iterator().next();
      startProgressPolling(downloadId);//start polling the first element in the queue
    } else {
      context.unregisterReceiver(downloadReceiver);
      downloadReceiver = null;
    }
  }

  /**
   * Any queued entry with the same key is cancelled first, so calling this twice for one manual
   * restarts it rather than downloading it twice. The file is saved under the app's external
   * Documents folder, at manualDirName followed by the file name.
   */
  public void downloadToAppDir(ManualDownloaderInfo manualDownloaderInfo) {

    cancelDownload(manualDownloaderInfo);

    if (this.downloadReceiver == null) {
      initReceiver();
      context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(manualDownloaderInfo.getUrlFile()));
    request.setTitle(manualDownloaderInfo.getFileName());
    request.allowScanningByMediaScanner();
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationInExternalFilesDir(context, documentsDir, manualDirName + manualDownloaderInfo.getFileName());

    // This field is used by cancelDownload, cancelAll and queryStatus. They only reach it after an
    // entry was queued, which means this assignment has already run.
    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    long downloadId = downloadManager.enqueue(request);
    queue.put(downloadId, manualDownloaderInfo);

    progressByInfo.put(manualDownloaderInfo, 0);
    // Subscribers get a queued event followed by a zero progress tick before polling produces real
    // percentages.
    eventSubject.onNext(new DownloadEvent(manualDownloaderInfo, ManualDownloaderConstants.STATUS.STATUS_DOWNLOAD_IN_QUEUE, 0));

    eventSubject.onNext(new DownloadEvent(manualDownloaderInfo, ManualDownloaderConstants.STATUS.STATUS_PROGRESS_TICK, 0));
    queue.put(downloadId, manualDownloaderInfo);
    // Polling starts here only if no other download is being polled; otherwise this one waits its
    // turn in queue order.
    updateMonitoring();
  }

  /**
   * Removes the first queue entry whose key matches, and returns false when none does.
   * currentIndex counts the entries passed before the match: with queue [A, B], cancelling B gives
   * 1, so A keeps being polled.
   */
  public boolean cancelDownload(ManualDownloaderInfo manualDownloaderInfo) {

    int currentIndex = 0;
    long downloadId = -1L;
    synchronized (queue) {
      Iterator<Map.Entry<Long, ManualDownloaderInfo>> iter = queue.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry<Long, ManualDownloaderInfo> entry = iter.next();
        if (manualDownloaderInfo.equals(entry.getValue())) {
          iter.remove();
          downloadId = entry.getKey();
          break;
        }
        currentIndex++;
      }
    }
    if (downloadId == -1L) {
      Logger.d("%s manual not in queue", manualDownloaderInfo.getKey());
      return false;
    }

    progressByInfo.remove(manualDownloaderInfo);

    // Index 0 is the download being polled. Its poll is stopped, and monitoring moves to the next
    // entry or unregisters the receiver.
    if (currentIndex == 0) {
      //the monitored download was removed
      downloading = false;
      updateMonitoring();
    }

    downloadManager.remove(downloadId);
    eventSubject.onNext(new DownloadEvent(manualDownloaderInfo, "STATUS_CANCELLED", 0));

    return true;
  }

  public Observable<DownloadEvent> getEvents() {
    return eventSubject;
  }


  /**
   * Builds an absolute path from the package name, country id, language id and file name. For
   * example, country IT, language it and file a.pdf give ".../Android/data/<package>/IT/it/a.pdf".
   */
  public String buildExternalPath(String fileName) {
    String appPath = context.getPackageName();
    String selectedLanguage = SettingsRepository.getInstance().getLanguageId();
    return ("/storage/emulated/0/Android/data/" + appPath + "/"
        + SettingsRepository.getInstance().getCountryId() + "/" + selectedLanguage + "/"
        + fileName);
  }


  /**
   * Probes with ofKey, whose equals compares key only; contains scans the values linearly.
   */
  public boolean isQueued(String key) {
    return queue != null && queue.values() != null && queue.values().contains(ManualDownloaderInfo.ofKey(key));
  }

  public static ManualFileDownloader getInstance(Context context) {
    if (instance == null) {
      instance = new ManualFileDownloader(context);
    }

    return instance;
  }

  /**
   * Emits a progress tick for this download every second. Each tick passes through progressMapper
   * before takeUntil tests the flag, so the tick that sees the download finished still emits 100,
   * and then the stream completes.
   */
  private void startProgressPolling(final long downloadId) {
    final ManualDownloaderInfo info = queue.get(downloadId);
    downloading = true;
    progressDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
        .takeUntil(new Predicate<Long>() {
          @Override
          public boolean test(Long aTimeTick) throws Exception {
            return !downloading;
          }
        })
        .map(progressMapper(downloadId, info))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Consumer<Integer>() {
          @Override
          public void accept(Integer integer) throws Exception {
            eventSubject.onNext(new DownloadEvent(info, ManualDownloaderConstants.STATUS.STATUS_PROGRESS_TICK, integer));
          }
        });
  }

  public boolean hasFile(String manualId) {
    return findFile(manualId) != null;
  }

  @NonNull
  private <T> Function<T, Integer> progressMapper(final long downloadId, final ManualDownloaderInfo info) {
    return new Function<T, Integer>() {
      @Override
      public Integer apply(T aTimeTick) throws Exception {
        DownloadStatusInfo status = queryStatus(downloadId, true);
        int progress;
        if (status.status != DownloadManager.STATUS_SUCCESSFUL && status.status != DownloadManager.STATUS_FAILED) {
          downloading = true;
        } else {
          downloading = false;
        }

        if (downloading) {
          int prev = ObjectUtils.defaultIfNull(progressByInfo.get(info), 0);
          // Both branches yield status.percent. With prev 40 and percent 55 the result is 55; with
          // both at 55 it is prev, which is also 55.
          progress = prev == 0 || prev != status.percent ? status.percent : prev;
          progressByInfo.put(info, progress);
        } else {
          Logger.d("dloader: isDownloader false in check progress routine");
          // Success and failure both report 100; the receiver's broadcast tells subscribers which
          // one it was.
          progress = 100;
        }
        return progress;
      }
    };
  }

  /**
   * Follows the same flow as downloadToAppDir. The difference is that the notification shows the
   * title, and the file goes to buildExternalPath's location instead of the app's Documents
   * folder.
   */
  public void downloadToFile(ManualDownloaderInfo manualDownloaderInfo) {
    this.cancelDownload(manualDownloaderInfo);

    if (this.downloadReceiver == null) {
      initReceiver();
      context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(manualDownloaderInfo.getUrlFile()));
    request.setTitle(manualDownloaderInfo.getTitle());
    request.allowScanningByMediaScanner();
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationUri(Uri.fromFile(new File(buildExternalPath(manualDownloaderInfo.getFileName()))));

    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    long downloadId = downloadManager.enqueue(request);
    queue.put(downloadId, manualDownloaderInfo);

    progressByInfo.put(manualDownloaderInfo, 0);
    eventSubject.onNext(new DownloadEvent(manualDownloaderInfo, ManualDownloaderConstants.STATUS.STATUS_DOWNLOAD_IN_QUEUE, 0));

    eventSubject.onNext(new DownloadEvent(manualDownloaderInfo, ManualDownloaderConstants.STATUS.STATUS_PROGRESS_TICK, 0));
    queue.put(downloadId, manualDownloaderInfo);
    updateMonitoring();
  }

  /**
   * A stored progress value counts only while the key is still queued; otherwise this returns 0.
   */
  public int getProgress(String key) {
    Integer progress = progressByInfo.get(ManualDownloaderInfo.ofKey(key));
    if (progress == null) {
      progress = 0;
    }
    return isQueued(key) ? progress : 0;
  }

  /**
   * Emits a cancel event and removes each download from DownloadManager. Queue and progress
   * entries are then cleared and monitoring is updated.
   */
  public void cancelAll() {
    synchronized (queue) {
      // An empty queue returns at once without emitting any events.
      if (queue.isEmpty()) {
        return;
      }
      for (Map.Entry<Long, ManualDownloaderInfo> entry : queue.entrySet()) {
        long downloadId = entry.getKey();
        ManualDownloaderInfo manualDownloaderInfo = entry.getValue();
        eventSubject.onNext(new DownloadEvent(manualDownloaderInfo, "STATUS_CANCELLED", 0));
        downloadManager.remove(downloadId);
      }
      // The queue is cleared after the loop, since removing entries inside a for-each over
      // entrySet would throw ConcurrentModificationException.
      queue.clear();
    }
    progressByInfo.clear();
    downloading = false;
    updateMonitoring();
  }

  /**
   * This is the same base folder as downloadToAppDir's destination: the external Documents folder,
   * a separator, then manualDirName.
   */
  public String getDownloadDir() {
    return context.getExternalFilesDir(documentsDir).getAbsolutePath()
        .concat(File.separator).concat(manualDirName);
  }

  /**
   * Returns the absolute path of the first listed file whose name starts with the code plus "_",
   * such as "PANDA_312" for "PANDA". Returns null when no such file exists.
   */
  public String findFile(String manualCode) {
    File[] files = CommonUtils.listFilesWithPrefix(getDownloadDir(),
        suffixedName(manualCode));
    if (files != null && files.length > 0) {
      return files[0].getAbsolutePath();
    }

    return null;
  }

  /**
   * For example, "PANDA" and 1700 give "PANDA_1700.zip".
   */
  public static String zipFileName(String modelCode, long lastModified) {
    return modelCode.concat("_").concat(Long.toString(lastModified)).concat(".zip");
  }

  /**
   * No separator goes between type and lastModified, and every space becomes a dash. For example,
   * "PANDA", "312", "user guide" and 5 give "PANDA_312_user-guide5.pdf".
   */
  public static String pdfFileName(String modelCode, String genericCode, String type, long lastModified) {
    String fileName = modelCode.concat("_").concat(genericCode).concat("_").concat(type)
        .concat(Long.toString(lastModified)).concat(".pdf").replace(" ", "-");

    return fileName;
  }

  /**
   * Indicator lights are parsed from path before saving. A managed record is detached with
   * copyFromRealm so its list can be set outside a write transaction.
   */
  public static void saveManualRealm(DownloadedManualRealm manualRealm, String path) {
    RealmList<DownloadedManualIndicatorLightRealm> indicatorLightList = buildIndicatorLights(path, manualRealm.getGenericCode());

    DownloadedManualRealm manualRealmResultSet = manualRealm;
    if (manualRealm.isManaged()) {
      manualRealmResultSet = Realm.getDefaultInstance().copyFromRealm(manualRealm);
    }
    manualRealmResultSet.setIndicatorLightList(indicatorLightList);
    OwnerManualRepository.getInstance().saveDownloadedManual(manualRealmResultSet);
    Logger.d("downloadedManualRealm updated: %s", manualRealmResultSet.getModelCode());
  }

  public static void saveElumManual(DownloadedElumManual manualRealm, String path) {
    OwnerManualRepository.getInstance().saveElumManual(manualRealm);
    Logger.d("downloadedElumManual updated: %s", manualRealm.getModelCode());
  }

  /**
   * Appends the name and ".pdf" directly to getDownloadDir, with no separator in between.
   */
  public String getPdfPath(String manualFileName) {
    return getDownloadDir().concat(manualFileName).concat(".pdf");
  }

  /**
   * Reads one DownloadManager row. The status stays 1000 when no row exists, which matches none of
   * the DownloadManager status cases the callers handle. With fillProgress, percent is bytes done
   * over total: 512 of 2048 bytes gives 25, and a total of 0 or less gives 0.
   */
  private DownloadStatusInfo queryStatus(long downloadId, boolean fillProgress) {
    DownloadStatusInfo info = new DownloadStatusInfo();
    info.id = downloadId;
    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterById(downloadId);
    Cursor cursor = downloadManager.query(query);
    info.status = 1000;
    if (cursor != null && cursor.moveToFirst()) {
      info.status = cursor.getInt(
          cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

      if (fillProgress) {
        info.bytesSoFar = cursor.getDouble(
            cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        info.totalSize = cursor.getDouble(
            cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        info.percent = info.totalSize > 0 ? (int) (((info.bytesSoFar * 100) / info.totalSize)) : 0;
      }
    }
    cursor.close();
    return info;
  }

  /**
   * A zip is unpacked into the folder that findFile gives for its model code, "PANDA" and "312"
   * giving PANDA_312, and its indicator lights are saved as the splash's rescan does. Any other
   * download saves an Elum record built from the info's fields. fullPath goes to saveElumManual,
   * which does not use it.
   */
  private void persistEvent(DownloadEvent event) {
    ManualDownloaderInfo info = event.info;

    // A null info, which comes from an id no longer queued, saves nothing.
    if (info != null && info.getFileName().endsWith(".zip")) {
      File zip = new File(getDownloadDir(), info.getFileName());
      File folder = new File(getDownloadDir(), suffixedName(info.getModelCode()) + info.getGenericCode());
      try (ZipFile zipFile = new ZipFile(zip)) {
        for (ZipEntry entry : Collections.list(zipFile.entries())) {
          File target = new File(folder, entry.getName());
          // Directory entries are skipped, since copying a file creates its parent folders.
          // Entries whose canonical path falls outside folder are not written.
          if (!entry.isDirectory() && target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            FileUtils.copyInputStreamToFile(zipFile.getInputStream(entry), target);
          }
        }
      } catch (IOException e) {
        Logger.e(e, "manual not unzipped: %s", zip);
        // On a read failure, the zip is kept and no record is saved.
        return;
      }
      // The zip is deleted only after every entry was processed without an exception.
      zip.delete();
      saveManualRealm(new DownloadedManualRealm(info.getModelCode(), info.getGenericCode(), info.getTitle(),
          info.getUrlFile(), info.getMimeType(), info.getUrlImg(), info.getLastModified()), folder.getPath());
    } else if (info != null) {
      String fullPath = getPdfPath(info.getFileName());
      DownloadedElumManual realm = new DownloadedElumManual(info.getModelCode(), info.getGenericCode(),
          info.getTitle(), info.getUrlFile(),
          info.getMimeType(), info.getUrlImg(), info.getLocalName(),
          info.getLocalPath(), info.getDestinationPath(), info.getDestinationFile(), info.getLastModified());
      saveElumManual(realm,  fullPath);
    }
  }

  /**
   * Returns an empty list when no manual file is found under pdfPath for genericCode. Otherwise
   * each parsed light becomes a record with a fresh random UUID key.
   */
  private static RealmList<DownloadedManualIndicatorLightRealm> buildIndicatorLights(String pdfPath, String genericCode) {
    RealmList<DownloadedManualIndicatorLightRealm> indicatorLightRealmRealmList = new RealmList<>();
    File manual = XMLManualRootParser.findManualFile(pdfPath, genericCode);
    if (manual != null) {
      List<IndicatorLight> indicatorLightList = XMLManualRootParser.parseIndicatorLights(manual);
      Logger.d("indicator light list returned: %s", indicatorLightList.toString());
      for (IndicatorLight light : indicatorLightList) {
        DownloadedManualIndicatorLightRealm realm = new DownloadedManualIndicatorLightRealm();
        realm.setKey(UUID.randomUUID().toString());
        realm.setFileName(light.getFileName());
        realm.setIconFileName(light.getIcon());
        realm.setType(light.getType());
        realm.setTitle(light.getTitle());
        indicatorLightRealmRealmList.add(realm);
      }
    }

    Logger.d("indicator REALM light list returned: %s", indicatorLightRealmRealmList.toString());
    return indicatorLightRealmRealmList;
  }

  /**
   * info may be null for broadcasts about ids that are no longer queued. status holds one of
   * ManualDownloaderConstants' strings or "STATUS_CANCELLED".
   */
  public static class DownloadEvent {
    public final ManualDownloaderInfo info;
    public String status;
    public final int progress;

    public DownloadEvent(ManualDownloaderInfo info, String status, int progress) {
      this.info = info;
      this.status = status;
      this.progress = progress;
    }
  }

  /**
   * The byte counts are doubles, so bytesSoFar * 100 is computed in floating point before the cast
   * to int.
   */
  private static class DownloadStatusInfo {
    private long id;
    private int status;
    private double bytesSoFar;
    private double totalSize;
    private int percent;
  }
}
