/*
 * Immutable holder of one announcement's six strings, set once in the constructor in the order
 * title, url, message, then the three HTML texts. All six are Strings, so a swapped argument still
 * compiles; callers must keep that order.
 */
package app.model;

/**
 * One announcement of the remote config: the alert's title, URL and message, and the HTML texts
 * of the terms dialog.
 */
public class CastDetails {
    private final String title;
    private final String url;
    private final String message;
    private final String policyHtml;
    private final String termsHtml;
    private final String privacyHtml;

    public CastDetails(String title, String url, String message, String policyHtml, String termsHtml, String privacyHtml) {
        this.title = title;
        this.url = url;
        this.message = message;
        this.policyHtml = policyHtml;
        this.termsHtml = termsHtml;
        this.privacyHtml = privacyHtml;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public String getPolicyHtml() {
        return policyHtml;
    }

    public String getTermsHtml() {
        return termsHtml;
    }

    public String getPrivacyHtml() {
        return privacyHtml;
    }
}
