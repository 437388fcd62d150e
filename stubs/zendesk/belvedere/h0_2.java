package zendesk.belvedere;

/**
 * Stands in for a Zendesk Belvedere (not served) holder whose pending value iol.session.TypedHolder clears.
 */
public class h0_2 {
    public Object a;
}
