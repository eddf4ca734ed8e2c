package coreplugin;

/**
 * The options an app is initialized with.
 */
public final class AppOptions {
    public String apiKey;
    public String appId;
    public String databaseUrl;
    public String trackingId;
    public String senderId;
    public String storageBucket;
    public String projectId;
    public String authDomain;
}
