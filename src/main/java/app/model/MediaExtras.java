/*
 * Immutable sub-category built by DatabaseHelper.getSubCategories from the id, title and image
 * columns, with the id kept as the text stored in the database.
 */
package app.model;

/**
 * A sub-category: its id (sent as "which"), its title and its image URL.
 */
public class MediaExtras {
    private final String id;
    private final String title;
    private final String image;

    public MediaExtras(String id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
