package zendesk.belvedere;

/**
 * Stand-in for Zendesk Belvedere's keyboard size listener (shrunk name d0); GlobalLayoutHandler casts
 * it to r_2. Zendesk is not served.
 */
public interface d0_2 {
}
