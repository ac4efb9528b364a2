/*
 * Turns URLs, email addresses and phone numbers found in HTML text into anchor elements.
 * linkifyHtml parses the input with Jsoup and walks the body recursively through linkifyNodes. For
 * each text node, the text is escaped and run through linkify; if anything changed, the result is
 * re-parsed as a fragment and spliced in where the text node was. replaceMatches is a separate
 * helper that applies one pattern with a $0 template.
 */
package account.preferences;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import org.jsoup.Jsoup;

public class HtmlLinkifier {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE.
     */
    static final Pattern EMAIL_PATTERN = Pattern.compile("[\\w._%+-]+@[\\w.-]+\\.[A-Za-z]{2,}", 2);
    static final Pattern PHONE_PATTERN = Pattern.compile("\\b\\+?\\d[\\d\\s().-]{7,}\\d\\b");
    static final Pattern URL_PATTERN = Pattern.compile("(https?://\\S+)", 2);
    /**
     * The wrapping gives group 1 for a URL (with an inner group 2), group 3 for an email and group
     * 4 for a phone number. linkify depends on this numbering, so adding a capturing group to any
     * part shifts it.
     */
    static final Pattern LINK_PATTERN = Pattern.compile("(" + URL_PATTERN.pattern() + ")|(" + EMAIL_PATTERN.pattern() + ")|(" + PHONE_PATTERN.pattern() + ")", 2);

    static String linkify(String str) {
        // Patterns run in one pass over the input (URL, then email, then phone at each position).
        Matcher matcher = LINK_PATTERN.matcher(str);
        StringBuffer stringBuffer = new StringBuffer();
        while (matcher.find()) {
            String match = matcher.group();
            String href = matcher.group(1) != null ? match : matcher.group(3) != null ? "mailto:" + match : "tel:" + match;
            // quoteReplacement keeps any $ or \ in the matched text from being read as group
            // references.
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement("<a href=\"" + href + "\">" + match + "</a>"));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    static void linkifyNodes(org.jsoup.nodes.Node node) {
        int i = 0;
        while (i < node.childNodeSize()) {
            org.jsoup.nodes.Node child = node.childNode(i);
            if (child instanceof org.jsoup.nodes.TextNode) {
                // The text is escaped before linkifying because the result is parsed as markup.
                // Otherwise a literal "<" in the text would turn into tags.
                String text = escapeHtml(((org.jsoup.nodes.TextNode) child).getWholeText());
                String linkify = linkify(text);
                // Text with no matches is left as the original node, so it is not re-parsed.
                if (!linkify.equals(text)) {
                    Element element = (Element) node;
                    List<org.jsoup.nodes.Node> nodes = org.jsoup.parser.Parser.parseFragment(linkify, element, "");
                    // The first parsed node takes the text node's place, and the rest are inserted
                    // after it starting at index i + 1.
                    child.replaceWith(nodes.get(0));
                    if (nodes.size() > 1 && (node instanceof Element)) {
                        element.insertChildren(i + 1, nodes.subList(1, nodes.size()));
                        // Skip over the nodes just inserted
                        i += nodes.size() - 1;
                    }
                }
            } else {
                linkifyNodes(child);
            }
            i++;
        }
    }

    public static String linkifyHtml(String str) {
        Document document = Jsoup.parse(str);
        linkifyNodes(document.body());
        // Returns the whole document, including the html and head wrapper that Jsoup.parse adds,
        // not just the body contents.
        return document.html();
    }

    private static String escapeHtml(String str) {
        // Escapes &, <, > and ". For example, a<b becomes a&lt;b.
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Each "$0" in the template is replaced by the quoted match before appendReplacement runs. For
     * example, pattern \d+ with template "<b>$0</b>" turns "a12" into "a<b>12</b>". Any other $ or
     * \ in str2 keeps its replacement meaning.
     */
    static String replaceMatches(String str, Pattern pattern, String str2) {
        Matcher matcher = pattern.matcher(str);
        StringBuffer stringBuffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(stringBuffer, str2.replace("$0", Matcher.quoteReplacement(matcher.group())));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }
}
