package app.download.model;

public class DownloadHeaders {

    private String name;

    public DownloadHeaders(Builder builder) {
        this.name = builder.name;
        String value = builder.value;
    }

    public String getName() {
        return name;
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
