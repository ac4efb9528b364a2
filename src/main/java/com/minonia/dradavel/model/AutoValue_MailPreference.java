/*
 * Holds the concrete MailPreference value type and a Gson TypeAdapter that turns it into a flat
 * JSON object and back. The constructor hands all 22 preference values, unchanged and in
 * declaration order, to its superclass. GsonTypeAdapter.write emits one JSON name per preference
 * in a fixed order. GsonTypeAdapter.read accepts those names in any order and feeds each
 * recognised value to a MailPreference.Builder before calling build. Both directions share four
 * lazily fetched delegate adapters (String, Boolean, Long and MailPreferenceImageBlockerOption),
 * cached in volatile fields of one adapter instance, so the Gson passed in must be able to supply
 * each of them.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Package-private and final, so only code in this package can construct it; it adds no state of
 * its own beyond what the constructor passes up.
 */
final class AutoValue_MailPreference extends $AutoValue_MailPreference {

  /**
   * Every parameter is a boxed or reference type, so any preference may arrive as null, and this
   * constructor does no checking of its own before forwarding.
   */
  AutoValue_MailPreference(
      final Boolean showCheckmarks,
      final Long maxMessageSizePerFetch,
      final Boolean autoInsertSignature,
      final Boolean requestReceiptWithNewMail,
      final Boolean preferPlaintextEditor,
      final String accountName,
      final Long sendingReceipt,
      final Boolean permanentDelete,
      final Boolean sendAttachmentsInline,
      final String realName,
      final Boolean emptyTrashOnLogout,
      final MailPreferenceImageBlockerOption imageBlockerOption,
      final Boolean saveOutgoingMessages,
      final Long autoCheckInterval,
      final Boolean playSound,
      final String replyTo,
      final Boolean replyQuoting,
      final String from,
      final String id,
      final Long maxMessagesPerFetch,
      final Boolean preferPlaintext,
      final Boolean spellcheckOnSend) {
    // Argument order must match the superclass constructor exactly: twelve parameters are Boolean,
    // four Long and five String, so swapping two of the same type would still compile but would
    // silently move values between preferences.
    super(
        showCheckmarks,
        maxMessageSizePerFetch,
        autoInsertSignature,
        requestReceiptWithNewMail,
        preferPlaintextEditor,
        accountName,
        sendingReceipt,
        permanentDelete,
        sendAttachmentsInline,
        realName,
        emptyTrashOnLogout,
        imageBlockerOption,
        saveOutgoingMessages,
        autoCheckInterval,
        playSound,
        replyTo,
        replyQuoting,
        from,
        id,
        maxMessagesPerFetch,
        preferPlaintext,
        spellcheckOnSend);
  }

  /**
   * One instance serves both directions for a single Gson and keeps no per-call state apart from
   * the cached delegates, so it can be reused across many read and write calls.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailPreference> {

    /**
     * Source of every delegate adapter; kept so that each lookup waits until a field of that type
     * is non-null on write or present on read.
     */
    private final Gson gson;
    /**
     * Each delegate cache starts null and is filled the first time a value of its type is handled;
     * volatile lets one thread see an adapter stored by another. If two threads both find it null,
     * each asks Gson and the later store wins, which only repeats the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Shared by all twelve Boolean preferences, so once the first non-null Boolean is handled the
     * other eleven reuse the same delegate.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * Shared by the four Long preferences: maxMessageSizePerFetch, sendingReceipt,
     * autoCheckInterval and maxMessagesPerFetch.
     */
    private volatile TypeAdapter<Long> long__adapter;
    /**
     * Used only by imageBlockerOption; its JSON form is whatever adapter this Gson instance
     * supplies for that type.
     */
    private volatile TypeAdapter<MailPreferenceImageBlockerOption> mailPreferenceImageBlockerOption_adapter;

    /**
     * Does no lookups, so building the adapter succeeds even if Gson cannot handle a field type;
     * getAdapter would throw only on the first read or write that needs that type.
     */
    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * Writes a null MailPreference as a bare JSON null, otherwise one object with all 22 names in
     * a fixed order. For example, a preference with only id set to "a1" gives 21 name/null pairs
     * plus "id":"a1", though JsonWriter drops each null pair when its serializeNulls setting is
     * off.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final MailPreference object) throws IOException {
      // Checked first so a null object never reaches the getters below.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written as literals rather than taken from the getters, so they must stay equal
      // to the case labels in read, or those values will be skipped when the output is read back.
      jsonWriter.beginObject();
      jsonWriter.name("showCheckmarks");
      // A null preference skips the delegate entirely, so a Boolean adapter is never fetched for
      // an object whose Boolean fields are all null.
      if (object.getShowCheckmarks() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied into a local so the cache is read once, and this write uses
        // that local even if another thread replaces the field meanwhile.
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          // The chained assignment fills both the cache and the local in one step, so later fields
          // of this type take the fast path.
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        // Any IOException from the delegate or writer propagates straight out of write, with no
        // retry or recovery.
        boolean__adapter.write(jsonWriter, object.getShowCheckmarks());
      }
      jsonWriter.name("maxMessageSizePerFetch");
      if (object.getMaxMessageSizePerFetch() == null) {
        jsonWriter.nullValue();
      } else {
        // Long values use whichever Long adapter this Gson holds, so their written form is decided
        // there, not here.
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getMaxMessageSizePerFetch());
      }
      jsonWriter.name("autoInsertSignature");
      if (object.getAutoInsertSignature() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getAutoInsertSignature());
      }
      jsonWriter.name("requestReceiptWithNewMail");
      if (object.getRequestReceiptWithNewMail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getRequestReceiptWithNewMail());
      }
      jsonWriter.name("preferPlaintextEditor");
      if (object.getPreferPlaintextEditor() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getPreferPlaintextEditor());
      }
      jsonWriter.name("accountName");
      if (object.getAccountName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getAccountName());
      }
      jsonWriter.name("sendingReceipt");
      if (object.getSendingReceipt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getSendingReceipt());
      }
      jsonWriter.name("permanentDelete");
      if (object.getPermanentDelete() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getPermanentDelete());
      }
      jsonWriter.name("sendAttachmentsInline");
      if (object.getSendAttachmentsInline() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getSendAttachmentsInline());
      }
      jsonWriter.name("realName");
      if (object.getRealName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getRealName());
      }
      jsonWriter.name("emptyTrashOnLogout");
      if (object.getEmptyTrashOnLogout() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getEmptyTrashOnLogout());
      }
      // imageBlockerOption is handed whole to its own delegate, so this class does not fix its
      // shape in the JSON.
      jsonWriter.name("imageBlockerOption");
      if (object.getImageBlockerOption() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MailPreferenceImageBlockerOption> mailPreferenceImageBlockerOption_adapter = this.mailPreferenceImageBlockerOption_adapter;
        if (mailPreferenceImageBlockerOption_adapter == null) {
          this.mailPreferenceImageBlockerOption_adapter = mailPreferenceImageBlockerOption_adapter = this.gson.getAdapter(MailPreferenceImageBlockerOption.class);
        }
        mailPreferenceImageBlockerOption_adapter.write(jsonWriter, object.getImageBlockerOption());
      }
      jsonWriter.name("saveOutgoingMessages");
      if (object.getSaveOutgoingMessages() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getSaveOutgoingMessages());
      }
      jsonWriter.name("autoCheckInterval");
      if (object.getAutoCheckInterval() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getAutoCheckInterval());
      }
      jsonWriter.name("playSound");
      if (object.getPlaySound() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getPlaySound());
      }
      jsonWriter.name("replyTo");
      if (object.getReplyTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getReplyTo());
      }
      jsonWriter.name("replyQuoting");
      if (object.getReplyQuoting() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getReplyQuoting());
      }
      jsonWriter.name("from");
      if (object.getFrom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getFrom());
      }
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("maxMessagesPerFetch");
      if (object.getMaxMessagesPerFetch() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getMaxMessagesPerFetch());
      }
      jsonWriter.name("preferPlaintext");
      if (object.getPreferPlaintext() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getPreferPlaintext());
      }
      jsonWriter.name("spellcheckOnSend");
      if (object.getSpellcheckOnSend() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getSpellcheckOnSend());
      }
      // Closes the object opened above; if a delegate throws earlier, this line is never reached
      // and the writer is left mid-object.
      jsonWriter.endObject();
    }

    /**
     * Accepts a JSON null or an object, and each recognised non-null value is passed to the
     * matching builder setter. Keys that are missing or null leave their setter uncalled, unknown
     * keys are skipped, and a repeated key calls its setter again with the later value. Any other
     * top-level token makes beginObject throw.
     */
    @Override
    public MailPreference read(final JsonReader jsonReader) throws IOException {
      // peek does not consume, so the null token must be taken with nextNull before returning,
      // which leaves the reader just past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A fresh builder per call keeps concurrent reads from sharing partial state.
      MailPreference.Builder builder = MailPreference.builder();
      while (jsonReader.hasNext()) {
        // The name must be consumed before peeking, because peek then looks at that name's value
        // rather than at the name.
        String name = jsonReader.nextName();
        // Nulls are handled once here instead of in each case, so no case ever sees a null token;
        // for example "playSound":null takes the else branch and builder.playSound is never
        // called.
        if (jsonReader.peek() != JsonToken.NULL) {
          // Matching is exact and case-sensitive, mirroring the literal keys used by write.
          switch (name) {
          case "showCheckmarks":
              // Each case declares its own uniquely named local because all cases share one switch
              // scope, where a repeated name such as boolean__adapter would not compile.
              TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
              if (boolean__adapter == null) {
                this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
              }
              // The delegate consumes exactly one value, leaving the reader on the next name for
              // the loop.
              builder.showCheckmarks(boolean__adapter.read(jsonReader));
            break;
          case "maxMessageSizePerFetch":
              // Long cases share the cache used by write, so whichever direction runs first
              // fetches the adapter for both.
              TypeAdapter<Long> long__adapter = this.long__adapter;
              if (long__adapter == null) {
                this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
              }
              builder.maxMessageSizePerFetch(long__adapter.read(jsonReader));
            break;
          case "autoInsertSignature":
              TypeAdapter<Boolean> boolean__adapter1 = this.boolean__adapter;
              if (boolean__adapter1 == null) {
                this.boolean__adapter = boolean__adapter1 = this.gson.getAdapter(Boolean.class);
              }
              builder.autoInsertSignature(boolean__adapter1.read(jsonReader));
            break;
          case "requestReceiptWithNewMail":
              TypeAdapter<Boolean> boolean__adapter2 = this.boolean__adapter;
              if (boolean__adapter2 == null) {
                this.boolean__adapter = boolean__adapter2 = this.gson.getAdapter(Boolean.class);
              }
              builder.requestReceiptWithNewMail(boolean__adapter2.read(jsonReader));
            break;
          case "preferPlaintextEditor":
              TypeAdapter<Boolean> boolean__adapter3 = this.boolean__adapter;
              if (boolean__adapter3 == null) {
                this.boolean__adapter = boolean__adapter3 = this.gson.getAdapter(Boolean.class);
              }
              builder.preferPlaintextEditor(boolean__adapter3.read(jsonReader));
            break;
          case "accountName":
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
              }
              builder.accountName(string_adapter.read(jsonReader));
            break;
          case "sendingReceipt":
              TypeAdapter<Long> long__adapter1 = this.long__adapter;
              if (long__adapter1 == null) {
                this.long__adapter = long__adapter1 = this.gson.getAdapter(Long.class);
              }
              builder.sendingReceipt(long__adapter1.read(jsonReader));
            break;
          case "permanentDelete":
              TypeAdapter<Boolean> boolean__adapter4 = this.boolean__adapter;
              if (boolean__adapter4 == null) {
                this.boolean__adapter = boolean__adapter4 = this.gson.getAdapter(Boolean.class);
              }
              builder.permanentDelete(boolean__adapter4.read(jsonReader));
            break;
          case "sendAttachmentsInline":
              TypeAdapter<Boolean> boolean__adapter5 = this.boolean__adapter;
              if (boolean__adapter5 == null) {
                this.boolean__adapter = boolean__adapter5 = this.gson.getAdapter(Boolean.class);
              }
              builder.sendAttachmentsInline(boolean__adapter5.read(jsonReader));
            break;
          case "realName":
              TypeAdapter<String> string_adapter1 = this.string_adapter;
              if (string_adapter1 == null) {
                this.string_adapter = string_adapter1 = this.gson.getAdapter(String.class);
              }
              builder.realName(string_adapter1.read(jsonReader));
            break;
          case "emptyTrashOnLogout":
              TypeAdapter<Boolean> boolean__adapter6 = this.boolean__adapter;
              if (boolean__adapter6 == null) {
                this.boolean__adapter = boolean__adapter6 = this.gson.getAdapter(Boolean.class);
              }
              builder.emptyTrashOnLogout(boolean__adapter6.read(jsonReader));
            break;
          case "imageBlockerOption":
              // Values here are parsed by whichever adapter Gson holds for
              // MailPreferenceImageBlockerOption, and that adapter decides how unexpected values
              // are treated.
              TypeAdapter<MailPreferenceImageBlockerOption> mailPreferenceImageBlockerOption_adapter = this.mailPreferenceImageBlockerOption_adapter;
              if (mailPreferenceImageBlockerOption_adapter == null) {
                this.mailPreferenceImageBlockerOption_adapter = mailPreferenceImageBlockerOption_adapter = this.gson.getAdapter(MailPreferenceImageBlockerOption.class);
              }
              builder.imageBlockerOption(mailPreferenceImageBlockerOption_adapter.read(jsonReader));
            break;
          case "saveOutgoingMessages":
              TypeAdapter<Boolean> boolean__adapter7 = this.boolean__adapter;
              if (boolean__adapter7 == null) {
                this.boolean__adapter = boolean__adapter7 = this.gson.getAdapter(Boolean.class);
              }
              builder.saveOutgoingMessages(boolean__adapter7.read(jsonReader));
            break;
          case "autoCheckInterval":
              TypeAdapter<Long> long__adapter2 = this.long__adapter;
              if (long__adapter2 == null) {
                this.long__adapter = long__adapter2 = this.gson.getAdapter(Long.class);
              }
              builder.autoCheckInterval(long__adapter2.read(jsonReader));
            break;
          case "playSound":
              TypeAdapter<Boolean> boolean__adapter8 = this.boolean__adapter;
              if (boolean__adapter8 == null) {
                this.boolean__adapter = boolean__adapter8 = this.gson.getAdapter(Boolean.class);
              }
              builder.playSound(boolean__adapter8.read(jsonReader));
            break;
          case "replyTo":
              TypeAdapter<String> string_adapter2 = this.string_adapter;
              if (string_adapter2 == null) {
                this.string_adapter = string_adapter2 = this.gson.getAdapter(String.class);
              }
              builder.replyTo(string_adapter2.read(jsonReader));
            break;
          case "replyQuoting":
              TypeAdapter<Boolean> boolean__adapter9 = this.boolean__adapter;
              if (boolean__adapter9 == null) {
                this.boolean__adapter = boolean__adapter9 = this.gson.getAdapter(Boolean.class);
              }
              builder.replyQuoting(boolean__adapter9.read(jsonReader));
            break;
          case "from":
              TypeAdapter<String> string_adapter3 = this.string_adapter;
              if (string_adapter3 == null) {
                this.string_adapter = string_adapter3 = this.gson.getAdapter(String.class);
              }
              builder.from(string_adapter3.read(jsonReader));
            break;
          case "id":
              TypeAdapter<String> string_adapter4 = this.string_adapter;
              if (string_adapter4 == null) {
                this.string_adapter = string_adapter4 = this.gson.getAdapter(String.class);
              }
              builder.id(string_adapter4.read(jsonReader));
            break;
          case "maxMessagesPerFetch":
              TypeAdapter<Long> long__adapter3 = this.long__adapter;
              if (long__adapter3 == null) {
                this.long__adapter = long__adapter3 = this.gson.getAdapter(Long.class);
              }
              builder.maxMessagesPerFetch(long__adapter3.read(jsonReader));
            break;
          case "preferPlaintext":
              TypeAdapter<Boolean> boolean__adapter10 = this.boolean__adapter;
              if (boolean__adapter10 == null) {
                this.boolean__adapter = boolean__adapter10 = this.gson.getAdapter(Boolean.class);
              }
              builder.preferPlaintext(boolean__adapter10.read(jsonReader));
            break;
          case "spellcheckOnSend":
              TypeAdapter<Boolean> boolean__adapter11 = this.boolean__adapter;
              if (boolean__adapter11 == null) {
                this.boolean__adapter = boolean__adapter11 = this.gson.getAdapter(Boolean.class);
              }
              builder.spellcheckOnSend(boolean__adapter11.read(jsonReader));
            break;
          // skipValue consumes a whole nested value, so an unknown key holding an object or array
          // does not throw the loop off; for example {"id":"a1","extra":[1,2]} sets only id.
          default:
            jsonReader.skipValue();
            break;
          }
        } else {
          // The null must be consumed so the reader moves on; without it the next nextName call
          // would find a value where it expects a name.
          jsonReader.nextNull();
        }
      }
      // endObject needs every name and value to have been read, which holds once hasNext returns
      // false.
      jsonReader.endObject();
      // Fields whose setter was never called are left to build to handle; an empty object {}
      // reaches this line with no setter called at all.
      return builder.build();
    }

    /**
     * A fixed label for debugging that names only the target type and says nothing about which
     * delegates are cached.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailPreference" + ")";
    }
  }
}
