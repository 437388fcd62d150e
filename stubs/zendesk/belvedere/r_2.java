package zendesk.belvedere;

/**
 * Stand-in for Zendesk Belvedere's size listener of the image stream (shrunk name r); field a is the
 * popup (b0_2). Zendesk is not served; only what GlobalLayoutHandler reads.
 */
public class r_2 implements d0_2 {
    public Object a;
}
