/*
 * Holder for a message and title pair, and only those two values are stored, either through the
 * constructor or through their setters.
 */
package app.download.model;

public class DownloadMessage {
    private String message;
    private String title;

    public DownloadMessage() {
    }

    /**
     * The third argument is not stored.
     */
    public DownloadMessage(String message, String title, String extra) {
        this.message = message;
        this.title = title;
    }

    /**
     * Discards its argument, as setCategory and setSize also do.
     */
    public void setDescription(String description) {
    }

    public void setCategory(String category) {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setSize(long size) {
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
