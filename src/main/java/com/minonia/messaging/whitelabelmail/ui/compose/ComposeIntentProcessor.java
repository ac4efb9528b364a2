/*
 * Builds a ComposeDraft from a mailto link or a share intent. A mailto URI gives To addresses from
 * its path plus to, cc, bcc, subject and body query parameters. After that, the EXTRA_EMAIL,
 * EXTRA_CC, EXTRA_BCC, EXTRA_SUBJECT and EXTRA_TEXT extras are applied, so their addresses add to
 * the lists and their subject and body are set after any mailto values. Each address string is
 * split into RFC 822 tokens, and tokens without an address are dropped. getIntentUris separately
 * lists the content URIs an intent carries.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.LogDispatcher;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Address;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComposeIntentProcessor {

    private final LogDispatcher logger;

    ComposeIntentProcessor(LogDispatcher logger) {
        this.logger = logger;
    }

    /**
     * Null input or a null builder adds nothing. A token's display name may be null and is passed
     * through as is.
     */
    private void parseAddresses(String rfc2822addrs, ImmutableList.Builder<Address> out) {
        if (null == rfc2822addrs || null == out) {
            return;
        }

        Rfc822Token[] presult = Rfc822Tokenizer.tokenize(rfc2822addrs);
        for (Rfc822Token addr : presult) {
            if (addr.getAddress() != null) {
                Address toadd = Address.builder()
                        .address(addr.getAddress())
                        .name(addr.getName())
                        .build();
                out.add(toadd);
            }
        }
    }

    private void addAddresses(List<String> addrs, ImmutableList.Builder<Address> out) {
        for (String str : addrs) {
            parseAddresses(str, out);
        }
    }

    /**
     * URLDecoder treats '%' as an escape and '+' as a space, so both are escaped first to keep
     * them literal. The percent escape must run first. For example "50%+off" becomes "50%25+off",
     * then "50%25%2Boff", and decodes back to "50%+off". On an encoding error it logs and returns
     * "".
     */
    private String decodeContent(String contentStr) {
        try {
            return URLDecoder.decode(escapePlus(escapePercent(contentStr)), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.logSevereWithThrowable("ComposeIntentProcessor", "Error while decoding content", e);
            return "";
        }
    }

    @Nullable
    private String decodeMailtoAddress(@Nullable String rfc2822addrs) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(escapePlus(rfc2822addrs), "UTF-8");
        } catch (IllegalArgumentException e) {
            logger.logSevereWithThrowable("ComposeIntentProcessor", "Exception while decoding mailto address", e);
            return null;
        }
    }

    /*
     * Parse mailto: Uri's
     */
    private void parseMailtoUri(
            ComposeDraft.Builder builder,
            ImmutableList.Builder<Address> toIn,
            ImmutableList.Builder<Address> ccIn,
            ImmutableList.Builder<Address> bccIn,
            String uriStr
    ) {
        // parse with a hierarchical dummy scheme so query parameters can be read
        Uri shadowUri = Uri.parse("foo://" + uriStr);
        int questIdx = uriStr.indexOf('?');
        try {
            String decodedStr;
            if (questIdx == -1) {
                decodedStr = decodeMailtoAddress(uriStr.substring(7));
            } else {
                decodedStr = decodeMailtoAddress(uriStr.substring(7, questIdx));
            }
            if (!TextUtils.isEmpty(decodedStr)) {
                String[] addrsSplit = TextUtils.split(decodedStr, ",");
                addAddresses(Arrays.asList(addrsSplit), toIn);
            }
        } catch (UnsupportedEncodingException exc) {
            logger.logSevereWithThrowable("ComposeIntentProcessor", "Exception while decoding mailto address", exc);
        }

        // check query params against addrs
        addAddresses(shadowUri.getQueryParameters("to"), toIn);
        addAddresses(shadowUri.getQueryParameters("cc"), ccIn);
        addAddresses(shadowUri.getQueryParameters("bcc"), bccIn);

        /*
         * Other params
         */
        List<String> subjList = shadowUri.getQueryParameters("subject");
        // Only the first subject and body values are used. They are decoded again with '%' and '+'
        // kept literal.
        if (!subjList.isEmpty()) {
            builder.subject(decodeContent(subjList.get(0)));
        }

        List<String> bodyList = shadowUri.getQueryParameters("body");
        if (!bodyList.isEmpty()) {
            builder.body(decodeContent(bodyList.get(0)));
        }

    }

    @NonNull
    private static String escapePercent(@NonNull String instr) {
        return instr.replace("%", "%25");
    }

    @NonNull
    private static String escapePlus(@NonNull String instr) {
        return instr.replace("+", "%2B");
    }

    /**
     * Get content URIs in the ClipData/Intent (i.e. content delegation).
     *
     * @return list of intent URIs.
     */
    public List<Uri> getIntentUris(Intent intent) {
        // When ClipData exists, only its items are returned, and an item without a URI adds null.
        // Otherwise the list holds the single getData() value, which may also be null, so the list
        // is never empty.
        List<Uri> returnable = new ArrayList<>();
        ClipData intentClip = intent.getClipData();

        if (intentClip != null) {
            int itemSize = intentClip.getItemCount();
            for (int i = 0; i < itemSize; i++) {
                // add item to
                returnable.add(intentClip.getItemAt(i).getUri());
            }
            return returnable;
        }

        // no clips in list
        returnable.add(intent.getData());
        return returnable;
    }

    /**
     * Derive a complete ComposeDraft from a mailto: click or createChooser ACTION_SEND
     * intent.
     */
    @NonNull
    public ComposeDraft buildFromIntent(@NonNull Intent intent) {
        // make Draft builder
        ComposeDraft.Builder builderSeed = ComposeDraft.builder();

        ImmutableList.Builder<Address> toAddr = ImmutableList.builder();
        ImmutableList.Builder<Address> ccAddr = ImmutableList.builder();
        ImmutableList.Builder<Address> bccAddr = ImmutableList.builder();

        // check mailto: uri
        final Uri intentUri = intent.getData();
        // The scheme check is case-sensitive, and it guarantees the 7-character prefix that
        // parseMailtoUri strips.
        if (intentUri != null && "mailto".equals(intentUri.getScheme())) {
            // parse mailto URI - it needs to be split
            parseMailtoUri(builderSeed, toAddr, ccAddr, bccAddr, intentUri.toString());
        }

        // check email extra
        final String[] extraEmail = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
        if (extraEmail != null) {
            addAddresses(Arrays.asList(extraEmail), toAddr);
        }

        final String[] cc = intent.getStringArrayExtra(Intent.EXTRA_CC);
        if (cc != null) {
            addAddresses(Arrays.asList(cc), ccAddr);
        }

        final String[] bcc = intent.getStringArrayExtra(Intent.EXTRA_BCC);
        if (bcc != null) {
            addAddresses(Arrays.asList(bcc), bccAddr);
        }

        final String subjStr = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        if (subjStr != null) {
            builderSeed.subject(subjStr);
        }

        // message body
        final CharSequence bodyInput = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (bodyInput != null) {
            builderSeed.body(bodyInput.toString());
        }

        // compose the addresses
        builderSeed.to(toAddr.build());
        builderSeed.cc(ccAddr.build());
        builderSeed.bcc(bccAddr.build());
        // return the message
        return builderSeed.build();
    }
}
