package html;

import java.io.IOException;

/**
 * Stands in for jsoup's Node, whose outer-HTML head/tail writers are package-private in the served jsoup:
 * a node that writes its opening and closing parts. Only iol.session.TypedHolder's serializer role uses it.
 */
public abstract class HtmlNode {
    public abstract String nodeName();

    public abstract void appendHead(Appendable out, int depth, OutputOptions options) throws IOException;

    public abstract void appendTail(Appendable out, int depth, OutputOptions options) throws IOException;
}
