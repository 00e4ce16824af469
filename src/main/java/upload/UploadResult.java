/*
 * Holds the outcome of one upload: either an HTTP status with its message, or a negative stage
 * code with the throwable's message, simple class name and the throwable itself.
 */
package upload;

public final class UploadResult {
    public boolean success = false;
    public int code;
    public String errorMessage;
    public String errorName;
    public Throwable throwable;

    public UploadResult() {
    }

    public static UploadResult fromError(int code, Throwable t) {
        UploadResult result = new UploadResult();
        // Success is derived from the code. Because the uploaders pass only negative stage codes
        // here, the result is false; for example, fromError(-1, e) gives success=false and
        // code=-1.
        result.success = (code >= 200 && code < 300);
        result.code = code;
        // getMessage can return null, in which case errorMessage stays null.
        result.errorMessage = t.getMessage();
        result.errorName = t.getClass().getSimpleName();
        result.throwable = t;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UploadResult{");
        sb.append("success=").append(success);
        sb.append(", code=").append(code);
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append(", errorName='").append(errorName).append('\'');
        sb.append(", throwable=").append(throwable);
        sb.append('}');
        return sb.toString();
    }
}
