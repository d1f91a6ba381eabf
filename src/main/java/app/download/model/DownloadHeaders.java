/*
 * Holds one header as a name and value pair, filled through a chained Builder and read back
 * through getters; with no setters, a built instance does not change.
 */
package app.download.model;

public class DownloadHeaders {

    private String name;
    private String value;

    /**
     * Copies the builder's current values, so a name or value whose setter was never called stays
     * null.
     */
    public DownloadHeaders(Builder builder) {
        this.name = builder.name;
        this.value = builder.value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public static class Builder {

        private String name;
        private String value;

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public DownloadHeaders build() {
            return new DownloadHeaders(this);
        }

    }
}
