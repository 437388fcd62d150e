package sponsored;

/** What a sponsored module promotes, by the key the ad's "Type" text carries (any case). */
public enum TemplateType {
    STATION("station"),
    PODCAST("podcast"),
    ARTICLE("article");

    public final String key;

    TemplateType(String key) {
        this.key = key;
    }
}
