package traversal;

import html.HtmlNode;

/**
 * Stands in for jsoup's NodeVisitor as its outer-HTML writer uses it (head and tail of each node, by depth).
 */
public interface NodeSerializer {
    void writeHead(HtmlNode node, int depth);

    void writeTail(HtmlNode node, int depth);
}
