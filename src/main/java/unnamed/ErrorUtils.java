package unnamed;

import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ErrorUtils {

    /**
     * A success is a one-element list, while an error is the three-element list from errorFields.
     */
    public static final List<Object> wrapResult(Object result) {
        return singleList(result);
    }

    /**
     * Returns a List of error fields for use with channel replies.
     *
     * @return A List composed of the error's `code`, `message`, and `details`.
     */
    public static final List<Object> wrapError(Throwable exception) {
        return errorFields(exception);
    }

    /**
     * Returns a List of error fields for use with channel replies.
     *
     * @return A List composed of the error's `code`, `message`, and `details`.
     */
    public static final List<Object> errorFields(Throwable error) {
        // Only FlutterError keeps its own code; any other Throwable, WakelockPlusFlutterError
        // included, reports its simple class name, its toString, and its cause plus stack trace as
        // details.
        if(error instanceof FlutterError) {
            FlutterError flutterError = (FlutterError) error;
            return CollectionsKt.listOf(flutterError.getCode(), flutterError.getMessage(), flutterError.getDetails());
        }
        else {
            return CollectionsKt.listOf(error.getClass().getSimpleName(), error.toString(), "Cause:" +
                    " " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        }
    }

    public static final List<Object> singleList(Object element) {
        return CollectionsKt.listOf(element);
    }

}
