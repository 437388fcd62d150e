package resolution;

/**
 * What resolves declarations for the reflection role of ads.AdViewHolder (kind 19); nothing in
 * this program creates one.
 */
public interface Resolver {
}
