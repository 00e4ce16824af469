package options;

/**
 * Settings of the record uploaders: the base address the batches are posted to.
 */
public final class Options {

    /**
     * Must end with "/" because the uploaders append "api/spider" directly.
     */
    public String baseUrl = "https://spider-tracker.example/";

    public Options() {
    }

    public Options(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
