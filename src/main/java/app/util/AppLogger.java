package app.util;

// Logging is disabled: every method is a no-op.
public final class AppLogger {
   /**
    * Callers still build their message arguments before calling, so the cost of building strings
    * remains even though nothing is logged.
    */
   public static final AppLogger instance = new AppLogger();

   public final void logDebug(String msg) {
   }

   public final void logDebugWithTag(String tag, String msg) {
   }

   public final void logError(String msg, Throwable e) {
   }

   public final void logErrorWithTag(String tag, String msg, Throwable e) {
   }

   public final void logInfo(String msg) {
   }

   public final void logInfoWithTag(String tag, String msg) {
   }

   public final void logObject(String tag, Object obj) {
   }

   public final void logVerbose(String msg) {
   }

   public final void logVerboseWithTag(String tag, String msg) {
   }

   public final void logWarn(String msg) {
   }

   public final void logWarnWithTag(String tag, String msg) {
   }

   public final void logWtf(String msg) {
   }

   public final void logWtfWithTag(String tag, String msg) {
   }
}
