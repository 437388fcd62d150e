package tracking;

/** Yes/no values of the Airship attributes, as sent. */
public enum AnalyticsKey {
    YES("yes"),
    NO("no");

    public final String attributeValue;

    AnalyticsKey(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
