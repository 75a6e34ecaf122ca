package app.model;

/**
 * One announcement of the remote config: the alert's title, URL and message, and the HTML texts
 * of the terms dialog.
 */
public class CastDetails {
    private final String country;
    private final String language;
    private final String producers;
    private final String awards;
    private final String actors;
    private final String writers;

    public CastDetails(String country, String language, String producers, String awards, String actors, String writers) {
        this.country = country;
        this.language = language;
        this.producers = producers;
        this.awards = awards;
        this.actors = actors;
        this.writers = writers;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getProducers() {
        return producers;
    }

    public String getAwards() {
        return awards;
    }

    public String getActors() {
        return actors;
    }

    public String getWriters() {
        return writers;
    }
}
