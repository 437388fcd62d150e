package classifiers;

/**
 * A classifier of the Kotlin type model (a class or type parameter) as the reflection role of
 * ads.AdViewHolder (kind 18) holds it; nothing in this program creates one.
 */
public interface Classifier {
}
