/*
 * Static entry point that turns app events into work items on one shared FeatureChannel. init must
 * run first: it opens the counter store and configuration, sets up device info, restores the
 * persisted ID counters, registers the alarm receiver, starts a repeating alarm, and only then
 * starts the queue. Each report method builds one feature object and adds it to requestQueue,
 * where add may throw InterruptedException, which is only printed. onAppStartup guards a one-time
 * step, which queues crash dumps and a session request, behind a shared counter so that only the
 * first call to reach it does the work.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.quavivik.bisdk.receiver.ReportAlarmReceiver;

import java.io.File;
import java.util.HashMap;

/**
 * 统计 SDK 接口，Facade最顶层抽象
 */
public class AnalyticsAgent {

  private static final String TAG = "AnalyticsAgent";

  /**
   * Every report path feeds this one static queue; init calls start3 on it as its last step, after
   * counters and device info are set up.
   */
  public static final FeatureChannel requestQueue = new FeatureChannel(3, null);

  /**
   * 初始化
   *
   * @param context context
   */
  public static void init(Context context) {
    // setup db and counter
    AnalyticsCounter.init(context, "analytics");
    AnalyticsConfig2.init(context, "database_analytics");

    // setup device information
    DeviceInfo2.getInstance().init(context);
    RequestBuilder.getInstance().setContext(context);

    // Each stored key is read into the setter beside it, and key names don't match setter names,
    // so renaming either side must keep the pairing; a missing key restores 0.
    ReportCounter.setEventIdCounter(AnalyticsCounter.getInstance()
        .getLong("globe_analytics_times", 0L));
    ReportCounter.setSpanIdCounter(AnalyticsCounter.getInstance()
        .getLong("client_analytics_times", 0L));
    ReportCounter.setSessionIdCounter(AnalyticsCounter.getInstance()
        .getLong("session_analytics_times", 0L));
    ReportCounter.setPageIdCounter(AnalyticsCounter.getInstance()
        .getLong("event_analytics_times", 0L));
    ReportCounter.setTraceIdCounter(AnalyticsCounter.getInstance()
        .getLong("error_analytics_times", 0L));
    ReportCounter.setBiReportValidCounter(AnalyticsCounter.getInstance()
        .getLong("bi_report_valid_times", 0L));

    // register policy alarm task
    registerReportAlarm(context);
    // The repeat interval comes from the stored policy_interval value, with a default of 90 * 1000
    // = 90000.
    AnalyticsAlarmScheduler.getInstance()
        .startRepeatingAlarm(context, AnalyticsCounter.getInstance()
            .getLong("policy_interval", 90 * 1000L));
    requestQueue.start3();
  }

  /**
   * 定长广播任务
   *
   * @param context context
   */
  protected static void registerReportAlarm(Context context) {
    // The action is the package name plus .REPORT_ALARM, so it differs per app, e.g.
    // com.example.app.REPORT_ALARM.
    String action = context.getPackageName() + ".REPORT_ALARM";
    Log.d(TAG, "register receive:" + action);
    IntentFilter filter = new IntentFilter();
    filter.addAction(action);
    context.registerReceiver(new ReportAlarmReceiver(), filter);
  }

  /**
   * 上报设备信息
   *
   * @param context context
   * @param extra extra information
   */
  public static void uploadReport(Context context, HashMap<String, String> extra) {
    // A null map is replaced so callers may pass null; a map that is passed in is changed in
    // place, gaining the index, client index and uuid keys.
    if (extra == null) {
      extra = new HashMap<>();
    }
    // The same event and span IDs are written into the extras and recorded by recordBiReportValid
    // before the report is built, so both carry one pair of IDs.
    long eventId = ReportCounter.nextEventId();
    long globeId = ReportCounter.nextSpanId();
    extra.put(AnalyticsKey.ANALYTICS_INDEX.getName(), eventId + "");
    extra.put(AnalyticsKey.ANALYTICS_CLIENT_INDEX.getName(), globeId + "");
    extra.put("uuid", DeviceInfo2.getInstance().getInstallId());

    ReportCounter.recordBiReportValid(eventId, 0, 0, globeId);
    DeviceInfo3 info = RequestBuilder.getInstance().buildDeviceReport(extra);

    try {
      // The queue runs the upload through ClientDataReportTask; this method only enqueues.
      requestQueue.add(new ReportFeature.Builder()
          .setContext(context)
          .setReporterClass(ClientDataReportTask.class)
          .setInfo(info)
          .build());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns how many dumps were queued: 0 if no dump_file_path is stored or a non-directory path
   * lacks .dmp, 1 for a single .dmp path, else the count of .dmp names in the directory, which is
   * returned even if an add was interrupted.
   */
  public static int uploadDumpFiles(Context context) {
    String dumpPath = AnalyticsCounter.getInstance().getString("dump_file_path", "");
    if (!TextUtils.isEmpty(dumpPath)) {
      File dumpDir = new File(dumpPath);
      if (dumpDir.isDirectory()) {
        String[] files = dumpDir.list(new DumpFileFilter());
        for (String dump : files) {
          try {
            // Each tag is the full path, e.g. /data/dumps with a.dmp gives /data/dumps/a.dmp.
            requestQueue.add(CrashLogFeature
                .builder(context)
                .setTag(dumpPath + "/" + dump)
                .build()
            );
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        return files.length;
      } else {
        // A path that is not a directory, whether a file or missing, counts as one dump on its
        // name's suffix alone.
        String dump = dumpDir.getName();
        if (dump.endsWith(".dmp")) {
          try {
            requestQueue.add(CrashLogFeature
                .builder(context)
                .setTag(dumpPath)
                .build()
            );
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          return 1;
        }
      }
    }
    return 0;
  }

  /**
   * 页面响应事件
   *
   * @param context context
   */
  public static void onPageResume(Context context) {
    // The startup check runs first, so on the first call its dump and session items are queued
    // ahead of this page event.
    onAppStartup(context, null);
    // If the session had expired and was refreshed, a fresh device report is queued before the
    // resume event.
    if (SessionManager.getInstance().refreshSessionIfExpired()) {
      uploadReport(context, null);
    }
    try {
      // 1: page resume
      requestQueue.add(AnalyticsFeature2.builder(context.getClass().getName(), 1)
          .build());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 页面终止事件
   *
   * @param context context
   */
  public static void onPageStop(Context context) {
    onAppStartup(context, null);
    // Unlike resume, stop never triggers a device report; it only updates the session start time
    // before queuing type 2.
    SessionManager.getInstance().updateSessionStartTime();
    try {
      // 2: page stop
      requestQueue.add(AnalyticsFeature2.builder(context.getClass().getName(), 2)
          .build());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 关键节点的开启
   *
   * @param context context
   * @param sceneName 场景节点
   */
  public static void startScene(Context context, String sceneName) {
    // A null context is ignored silently, but an empty scene name throws AppRuntimeException;
    // scene events skip onAppStartup and reuse the page-resume type 1 with the scene name as
    // params.
    if (context == null) {
      return;
    }

    if (TextUtils.isEmpty(sceneName)) {
      throw new AppRuntimeException("The argument's what name is SceneName is null.");
    }
    try {
      requestQueue.add(AnalyticsFeature2.builder(context.getClass().getName(), 1)
          .setParams(sceneName)
          .build());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public static void endScene(Context context, String sceneName) {
    endSceneWithData(context, sceneName, null);
  }

  /**
   * 关键节点的闭合
   *
   * @param context context
   * @param sceneName 闭合场景节点
   * @param data custom params
   */
  public static void endSceneWithData(Context context, String sceneName,
      HashMap<String, String> data) {
    // Same checks as startScene; the close goes out as type 2, and data, which may be null, is
    // attached as key-values.
    if (context == null) {
      return;
    }

    if (android.text.TextUtils.isEmpty(sceneName)) {
      throw new AppRuntimeException("The argument's what name is SceneName is null.");
    }
    try {
      requestQueue.add(AnalyticsFeature2.builder(context.getClass().getName(), 2)
          .setParams(sceneName)
          .setKvs(data)
          .build());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 上报系统异常信息
   *
   * @param context context
   * @param ex app exception
   */
  public static void reportException(Context context, Throwable ex) {
    onAppStartup(context, null);
    try {
      // 4: error
      requestQueue.add(AnalyticsFeature2.builder(context.getClass().getName(), 4)
          .setParams(ThrowableFormatter.format(ex))
          .build());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 控件点击事件上报
   *
   * @param context context
   * @param eventId 1)检索事件的自定义ID 2)控件的自定义ID
   * @param data custom params
   */
  public static void reportClick(Context context, String eventId, HashMap<String, String> data) {
    try {
      // Any exception while reporting is sent on as an error event through reportException instead
      // of reaching the caller.
      reportCustomEvent(context, data, EventType.T_COMMON_CLICK.toString(), eventId);
    } catch (Exception e) {
      reportException(context, e);
    }
  }

  /**
   * 控件点击事件上报
   *
   * @param context context
   * @param typeId 事件类型
   * @param eventId 1)检索事件的自定义ID 2)控件的自定义ID
   * @param data 自定义参数
   */
  public static void reportEvent(Context context, EventType typeId, EventId eventId,
      HashMap<String, String> data) {
    try {
      // The params become [typeId, eventId]; a null typeId or eventId throws NullPointerException
      // here, which is then reported as an error.
      reportCustomEvent(context, data, typeId.toString(), eventId.toString());
    } catch (Exception e) {
      reportException(context, e);
    }
  }

  public static void reportCustomEvent(Context context, HashMap<String, String> data,
      String... eventId) {
    onAppStartup(context, data);
    // Only a null array is replaced, with the common-click type alone; calling with no varargs
    // gives an empty array, which is kept as is.
    if (eventId == null) {
      eventId = new String[]{EventType.T_COMMON_CLICK.toString()};
    }

    try {
      // 3: custom event
      requestQueue.add(AnalyticsFeature2.builder(context.getClass().getName(), 3)
          .setParams(eventId)
          .setKvs(data)
          .build());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public static void sendLog(int level, String content) {
    try {
      // Log entries take no context and skip the startup check.
      requestQueue.add(LogsFeature.create(level, content));
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 发送校验
   *
   * @param context context
   */
  private static void sendPendingUpload(Context context) {
    // Its only caller in this class is onAppStartup; the session request is sent through
    // LogConfigReportTask.
    BracedValue info = RequestBuilder.getInstance().buildSessionRequest();
    try {
      requestQueue.add(new ReportFeature.Builder()
          .setContext(context)
          .setInfo(info)
          .setReporterClass(LogConfigReportTask.class)
          .build());
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 首次启动动作
   *
   * @param extra 补充数据
   */
  private static void onAppStartup(Context context, HashMap<String, String> extra) {
    // getAndIncrement returns the old value, so only the call that finds the counter at 0 goes on;
    // every later call from any report method returns here.
    if (ReportCounter.messageCounter.getAndIncrement() > 0) {
      return;
    }
    Log.d(TAG, "startup");
    //上传dmp文件
    int uploadCount = uploadDumpFiles(context.getApplicationContext());
    Log.d(TAG, "upload dmp " + uploadCount + " files.");
    sendPendingUpload(context.getApplicationContext());

  }
}
