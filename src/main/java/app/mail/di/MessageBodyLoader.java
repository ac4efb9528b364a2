/*
 * Renders a message body into the item's web view. The constructor calls loadMessageBody itself,
 * so building an instance loads the content at once. The body gets CSS for paragraph spacing and
 * image width. When it contains images or table cells, it is wrapped with a viewport header and
 * the web view uses a wide viewport. When images are blocked, image sources are emptied and
 * network loads are blocked. The body is then linkified, by HtmlLinkifier when plainText is set
 * and otherwise by linkifyText, and loaded with JavaScript off and a custom WebViewClient that
 * gets the account and message ids. A null or empty body leaves the view untouched.
 */
package app.mail.di;

import org.jsoup.Jsoup;

import account.preferences.HtmlLinkifier;
import account.preferences.InlineAttachmentLoader;

import android.app.Application;
import android.view.View;
import android.webkit.WebSettings;

import androidx.core.util.PatternsCompat;

import app.concurrency.StringRes;
import app.concurrency.ViewIds;
import app.log.LogDispatcher;
import app.message.detail.MessageDetailsItem;
import app.messaging.AttachmentPlayer;
import app.messaging.DradavelWebViewClient;

import com.minonia.messaging.whitelabelmail.ui.widget.webview.MessageWebView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;

public class MessageBodyLoader
{
    private static final String TAG = "N4.S";

    private final Application application;

    private final String baseUrl;

    private final MessageDetailsItem messageContent;

    private final LogDispatcher logger;

    private final InlineAttachmentLoader linkHandler;

    private AttachmentPlayer messageModel;

    /**
     * Applied in two places: to the HTML, where img sources are emptied, and to WebSettings, where
     * network loads are blocked.
     */
    private boolean blockImages;

    private boolean plainText;

    public MessageBodyLoader(Application application, String baseUrl,
            MessageDetailsItem messageContent, LogDispatcher logger,
            InlineAttachmentLoader linkHandler, View itemView, AttachmentPlayer messageModel,
            boolean blockImages, boolean plainText)
    {
        this.application = application;
        this.baseUrl = baseUrl;
        this.messageContent = messageContent;
        this.logger = logger;
        this.linkHandler = linkHandler;
        this.messageModel = messageModel;
        this.blockImages = blockImages;
        this.plainText = plainText;
        // Runs in the constructor, so every field used by loading has to be assigned before this
        // call.
        loadMessageBody(itemView);
    }

    private void applyImageBlocking(WebSettings settings, boolean shouldBlock)
    {
        settings.setLoadsImagesAutomatically(!shouldBlock);
        // setBlockNetworkLoads blocks every network resource, not only images.
        settings.setBlockNetworkLoads(shouldBlock);
        settings.setBlockNetworkImage(shouldBlock);
    }

    /**
     * Each img with a src gets the localized blocked-image text as alt and an empty src, and loses
     * width and height. Jsoup.parse builds a full document, so the result gains html, head and
     * body tags. On any exception the input comes back unchanged.
     */
    private String blockImagesInHtml(String originalHtmlString)
    {
        String updatedHtml = originalHtmlString;

        try
        {
            Element htmlDocument = Jsoup.parse(originalHtmlString);

            for (Element element : htmlDocument.select("img[src]"))
            {
                String replacementText = application.getString(StringRes.BLOCKED_IMAGE_ALT);
                element.attributes().put("alt", replacementText);
                element.attributes().put("src", "");
                element.attributes().remove("width");
                element.attributes().remove("height");
            }

            // Logs the whole rewritten HTML at finer level.
            logger.logFiner(TAG, htmlDocument.html());

            updatedHtml = htmlDocument.html();
        }

        catch (Exception ex)
        {
            logger.logSevereWithThrowable(TAG, "getBlockedImageHtml", ex);
        }

        return updatedHtml;
    }

    /**
     * Adds a head with a device-width viewport and appends closing body and html tags only.
     * "<p>x</p>" becomes "<head>…</head><p>x</p></body></html>".
     */
    private static String wrapHtml(String responseText)
    {
        return String.format("<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>%s</body></html>",
                responseText);
    }

    public static MessageBodyLoader create(Application application, String baseUrl,
            MessageDetailsItem messageContent, LogDispatcher logger,
            InlineAttachmentLoader linkHandler, View itemView, AttachmentPlayer messageModel,
            boolean blockImages, boolean plainText)
    {
        return new MessageBodyLoader(application, baseUrl, messageContent, logger, linkHandler,
                itemView, messageModel, blockImages, plainText);
    }

    // Turns bare URLs, e-mail addresses and phone numbers into links when the body has none yet.
    private static String linkifyText(String messageDetails)
    {
        // Optional '+', a digit, at least seven digits, spaces, parentheses, dots or hyphens, then
        // a digit: at least nine characters. "555-123-4567" matches; "12345678" does not.
        Pattern phoneNumberPattern = Pattern.compile("\\b\\+?\\d[\\d\\s().-]{7,}\\d\\b");

        String finalMessageDetails = messageDetails;

        // A single href= anywhere skips linking for the whole body.
        if (!messageDetails.contains("href="))
        {
            // Cheap pre-check: the combined pattern below runs only when some URL, address or
            // phone number is present.
            if (PatternsCompat.WEB_URL.matcher(messageDetails).find() || PatternsCompat.EMAIL_ADDRESS.matcher(messageDetails).find() || phoneNumberPattern.matcher(messageDetails).find())
            {
                // URLs, then e-mail addresses, then phone numbers, in one pass over the body, so no
                // pattern matches inside a link already written. Tags match as a whole and are kept
                // as they are, so an address inside an attribute (an img src) is not linked.
                Matcher matcher = Pattern.compile(
                        "(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s<]{2,}|www\\.[a-zA-Z0-9]+\\.[a-zA-Z]{2,})"
                        + "|([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,})|" + phoneNumberPattern.pattern() + "|(<[^>]*>)").matcher(messageDetails);

                // Collects the rewritten body as appendReplacement walks the matches.
                StringBuffer result = new StringBuffer();

                while (matcher.find())
                {
                    String matched = matcher.group();
                    // The tel: target keeps only digits and '+', so "555-123-4567" becomes
                    // "tel:5551234567" while the visible text stays as matched.
                    String href = matcher.group(1) != null ? matched : matcher.group(2) != null ? "mailto:" + matched : "tel:" + matched.replaceAll("[^0-9+]", "");
                    // The phone pattern has no capture group, so the tag alternative is group 3
                    // and tags are written back unchanged. quoteReplacement keeps '$' and '\' in
                    // the text from being read as group references.
                    matcher.appendReplacement(result, Matcher.quoteReplacement(matcher.group(3) != null ? matched : "<a style=\"text-decoration: none;\" href=\"" + href + "\">" + matched + "</a>"));
                }

                // Copies the text after the last match.
                matcher.appendTail(result);

                finalMessageDetails = result.toString();
            }
        }

        return finalMessageDetails;
    }

    private void loadMessageBody(View itemView)
    {
        String details = messageContent.bodyString();

        if ((details != null) && !details.isEmpty())
        {
            final MessageWebView messageBody = itemView.findViewById(ViewIds.MESSAGE_WEB_VIEW);
            WebSettings webSettings = messageBody.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webSettings.setSupportZoom(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);

            // The check is case-insensitive and also hits tags starting with p, such as <pre>.
            if (details.toLowerCase(Locale.ROOT).contains("<p"))
            {
                details = "<style>p {margin-bottom: 0.1em; margin-top: 0.1em;}</style>" + details;
            }

            // A body with neither <img nor <td gets only the image CSS. Otherwise the wide
            // viewport is turned on and wrapHtml adds the viewport header.
            if ((details != null) && !details.toLowerCase(Locale.ROOT).contains("<img") && !details.toLowerCase(Locale.ROOT).contains("<td"))
            {
                details = "<style>img {max-width:100% !important; height:auto !important;}</style>" + details;
            }

            else
            {
                webSettings.setUseWideViewPort(true);
                details = wrapHtml("<style>img {max-width:100% !important; height:auto !important;}</style>" + details);
            }

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

            // Blocking runs after wrapping, so Jsoup parses the wrapped string, CSS included.
            if (blockImages)
            {
                details = blockImagesInHtml(details);
            }

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            applyImageBlocking(webSettings, blockImages);

            if (plainText)
            {
                // plainText bodies go through HtmlLinkifier instead of linkifyText.
                messageBody.loadDataWithBaseURL(baseUrl, HtmlLinkifier.linkifyHtml(details), "text/html", "UTF-8", "");
            }

            else
            {
                messageBody.loadDataWithBaseURL(baseUrl, linkifyText(details), "text/html", "UTF-8", "");
            }

            // The client gets the account id, the message id and the same base URL used to load
            // the page.
            DradavelWebViewClient client = new DradavelWebViewClient(messageContent.folderId().getAccountId().userId(), messageContent.messageId(), baseUrl, application, messageModel, logger, linkHandler);

            messageBody.setWebViewClient(client);
            messageBody.setVisibility(View.VISIBLE);
        }
    }
}
