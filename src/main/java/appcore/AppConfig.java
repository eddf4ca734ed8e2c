/*
 * Holds the seven string settings an app is built from as final public fields, set once by the
 * constructor. AppInstance keeps it under a name, and InitResult hands it back as the initialized
 * app's options.
 */
package appcore;

/**
 * The configuration an app instance is built from.
 */
public final class AppConfig {
    public final String appId;
    public final String apiKey;
    public final String databaseUrl;
    public final String trackingId;
    public final String senderId;
    public final String storageBucket;
    public final String projectId;

    /**
     * Each argument is stored as given, with no checks, so any of them may be null or empty.
     */
    public AppConfig(String appId, String apiKey, String databaseUrl, String trackingId, String senderId,
            String storageBucket, String projectId) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.trackingId = trackingId;
        this.senderId = senderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }
}
