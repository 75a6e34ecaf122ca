package app.model;

/**
 * A sub-category: its id (sent as "which"), its title and its image URL.
 */
public class MediaExtras {
    private final String subtitle;
    private final String cover;
    private final String summary;

    public MediaExtras(String subtitle, String cover, String summary) {
        this.subtitle = subtitle;
        this.cover = cover;
        this.summary = summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }
}
