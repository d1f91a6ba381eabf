/*
 * DownloadExtra whose values come from a Builder passed to the private constructor, or stay null
 * and false when the public no-arg constructor is used. The constructor copies the title, flags,
 * names, links, extra data and tag into fields. The getters for the JSON blobs, display name and
 * priority return constants, and both setters leave state untouched, so an instance's values are
 * fixed once it is built.
 */
package app.download.callback;

import org.json.JSONObject;

@Deprecated
public class DownloadExtraImpl implements DownloadExtra {
    private String title;
    private boolean secure;
    private String category;
    private String appName;
    private String packageName;
    private String versionName;
    private String deepLink;
    private String sourceUrl;
    /**
     * Opaque payload handed back as-is by getExtraData.
     */
    private Object extraData;
    private boolean silent;
    private String tag;

    public DownloadExtraImpl() {
    }

    private DownloadExtraImpl(Builder builder) {
        this.title = builder.title;
        this.secure = builder.secure;
        this.category = builder.category;
        this.appName = builder.appName;
        this.packageName = builder.packageName;
        this.versionName = builder.versionName;
        this.deepLink = builder.deepLink;
        String headerJson = builder.headerJson;
        String extraJson = builder.extraJson;
        this.sourceUrl = builder.sourceUrl;
        String displayName = builder.displayName;
        this.extraData = builder.extraData;
        this.silent = builder.silent;
        boolean resumeSupported = builder.resumeSupported;
        boolean forceDownload = builder.forceDownload;
        String description = builder.description;
        this.tag = builder.tag;
    }

    @Override
    public Object getExtraData() {
        return extraData;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public JSONObject getExtraJson() {
        // Always null, whatever the builder held.
        return null;
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public int getPriorityLevel() {
        // Constant 0, and setPriorityLevel does not alter it.
        return 0;
    }

    @Override
    public JSONObject getHeaderJson() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public boolean isSecure() {
        return secure;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Ignores its argument, so getPriorityLevel keeps returning 0.
     */
    @Override
    public void setPriorityLevel(int priority) {
    }

    /**
     * Ignores its argument, so getTag keeps returning the tag copied from the builder, or null
     * after the no-arg constructor.
     */
    @Override
    public void setTag(String tag) {
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * Holds the values for the private constructor. The constructor copies them into the instance,
     * so changing builder fields after build() does not reach an instance that is already built.
     */
    public static final class Builder {
        private String title;
        private boolean secure;
        private String category;
        private String appName;
        private String packageName;
        private String versionName;
        private String deepLink;
        private String headerJson;
        private String extraJson;
        private String sourceUrl;
        private String displayName;
        private Object extraData;
        private boolean silent;
        private boolean resumeSupported;
        private boolean forceDownload;
        private String description;
        private String tag;

        public DownloadExtraImpl build() {
            return new DownloadExtraImpl(this);
        }
    }
}
