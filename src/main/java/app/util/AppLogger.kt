/*
 * Gives callers debug, info, verbose, warn, error, wtf and object logging calls, each with a
 * tagged variant, whose bodies ignore every argument.
 */
package app.util

// Logging is disabled: every method is a no-op.
object AppLogger {
   @JvmField
   val instance = this

   fun logDebug(msg: String?) {
   }

   fun logDebugWithTag(tag: String?, msg: String?) {
   }

   /**
    * Arguments are still evaluated at each call site, so building a message string costs time even
    * though it goes nowhere.
    */
   fun logError(msg: String?, e: Throwable?) {
   }

   fun logErrorWithTag(tag: String?, msg: String?, e: Throwable?) {
   }

   fun logInfo(msg: String?) {
   }

   fun logInfoWithTag(tag: String?, msg: String?) {
   }

   fun logObject(tag: String?, obj: Any?) {
   }

   fun logVerbose(msg: String?) {
   }

   fun logVerboseWithTag(tag: String?, msg: String?) {
   }

   fun logWarn(msg: String?) {
   }

   fun logWarnWithTag(tag: String?, msg: String?) {
   }

   fun logWtf(msg: String?) {
   }

   fun logWtfWithTag(tag: String?, msg: String?) {
   }
}
