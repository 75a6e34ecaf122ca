/*
 * Plain mutable holder: a movie fills all eight strings from a cursor or intent extras, and a
 * category fills only setTitle and setId; anything not set stays null, or 0 for id.
 */
package app.model;

/**
 * A movie, or a category on the start screen. For a movie each field holds the server value of
 * the key beside it, the key that AdAdapter sends as an extra to AdDetailActivity. A category has
 * only its title and its id.
 */
public class MovieInfo {
    /**
     * Each trailing name is the database column and intent extra that its field travels under;
     * ContentRepository and AdDetailActivity map them by hand, so renaming one means changing
     * both.
     */
    private String name; // unid
    private String title; // unmee
    private String image; // unthum
    private String views; // detum
    private String year; // descun
    private String category; // ratun
    private String duration; // contun
    private String director; // yago
    /**
     * Set by DatabaseHelper.getCategories; the movie code shown never sets it, so a movie keeps 0.
     */
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
