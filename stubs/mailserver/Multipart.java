// Stand-in for the app's mail server, for tests and the start command: reads multipart/form-data upload bodies.
package mailserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

/** Splits a multipart/form-data body into its file parts. */
final class Multipart {
    private Multipart() {
    }

    static List<MailState.Blob> parse(String contentType, byte[] body, Supplier<String> ids) {
        List<MailState.Blob> out = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return out;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String filename = null;
            String name = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    filename = attr(line, "filename");
                    name = attr(line, " name");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (filename != null || type != null) {
                out.add(new MailState.Blob(ids.get(), filename != null ? filename : name, type, data));
            }
            pos = next + 2;
        }
        return out;
    }

    private static String attr(String header, String name) {
        int i = header.indexOf(name + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 2;
        // The part name and file name are quoted by the client; a quote inside is escaped as %22.
        return header.substring(s, header.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
