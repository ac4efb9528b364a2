// Stand-in for the app's mail server, for tests and the start command: the AI calls (summary, smart reply), computed from the text.
package mailserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Plain text answers for ai.chat.summarize and ai.chat.smartReply, built from the words of the input. */
final class Ai {
    static final String[] ACTIONS = {"accept", "decline", "thank", "moreInfo"};
    private static final Set<String> STOP = Set.of("the", "and", "for", "you", "your", "with", "that", "this", "are",
            "was", "were", "will", "have", "has", "had", "our", "from", "but", "not", "all", "can", "any", "its", "hi",
            "hello", "dear", "thanks", "regards", "please", "about", "would", "could", "should", "what", "when", "there",
            "they", "them", "then", "than", "into", "also", "just", "been", "being", "which", "who", "how", "why");

    private Ai() {
    }

    private static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        for (String s : text.replaceAll("\\s+", " ").trim().split("(?<=[.!?])\\s+")) {
            if (!s.isBlank()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static List<String> words(String s) {
        List<String> out = new ArrayList<>();
        for (String w : s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}']+")) {
            if (w.length() > 2 && !STOP.contains(w)) {
                out.add(w);
            }
        }
        return out;
    }

    private static Map<String, Integer> frequencies(String text) {
        Map<String, Integer> f = new HashMap<>();
        words(text).forEach(w -> f.merge(w, 1, Integer::sum));
        return f;
    }

    /** The words used most, most first (ties in order of first use). */
    static List<String> keywords(String text, int n) {
        Map<String, Integer> f = frequencies(text);
        List<String> order = words(text).stream().distinct().collect(Collectors.toList());
        order.sort(Comparator.comparing((String w) -> -f.get(w)));
        return order.subList(0, Math.min(n, order.size()));
    }

    /** The one or two sentences whose words recur most in the text, in their original order. */
    static String summarize(String text) {
        List<String> sentences = sentences(text);
        if (sentences.size() <= 2) {
            return String.join(" ", sentences);
        }
        Map<String, Integer> f = frequencies(text);
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < sentences.size(); i++) {
            idx.add(i);
        }
        Map<Integer, Double> score = new HashMap<>();
        for (int i : idx) {
            List<String> ws = words(sentences.get(i));
            score.put(i, ws.isEmpty() ? 0 : ws.stream().mapToInt(f::get).sum() / Math.sqrt(ws.size()));
        }
        idx.sort(Comparator.comparing((Integer i) -> -score.get(i)).thenComparing(i -> i));
        List<Integer> pick = new ArrayList<>(idx.subList(0, 2));
        pick.sort(Integer::compare);
        return pick.stream().map(sentences::get).collect(Collectors.joining(" "));
    }

    /** A short reply to the text for the action (accept, decline, thank, moreInfo), signed with the name. */
    static String smartReply(String text, String action, String name) {
        List<String> topic = keywords(text, 2);
        String about = topic.isEmpty() ? "your message" : String.join(" and ", topic);
        String question = sentences(text).stream().filter(s -> s.endsWith("?")).findFirst().orElse(null);
        String body;
        switch (action == null ? "" : action) {
            case "accept":
                body = "Yes, that works for me regarding " + about + ".";
                break;
            case "decline":
                body = "Unfortunately I can't agree regarding " + about + ".";
                break;
            case "moreInfo":
                body = "Could you tell me more about " + about + "?";
                break;
            default:
                body = "Thank you for your message about " + about + ".";
        }
        if (question != null && !"moreInfo".equals(action)) {
            body += " You asked: \"" + question + "\" - I'll get back to you on that.";
        }
        return "Hi,\n\n" + body + "\n\nBest regards,\n" + name;
    }
}
