package lookup;

/**
 * The scope declarations are looked up in, as the reflection role of ads.AdViewHolder (kind 19)
 * holds it; nothing in this program creates one.
 */
public interface LookupScope {
}
