/*
 * Converts MailMessageService.SendParams values to and from JSON objects with Gson, and holds the
 * concrete SendParams subtype whose constructor hands all nineteen values to AbstractSendParams.
 * Reading accepts the object's keys in any order, passes each non-null value to the matching
 * setter on a SendParams builder, and builds the result at the end. Writing emits all nineteen
 * keys in one fixed order. Both directions share one set of per-type adapter fields that are
 * filled lazily: the first call that needs a type asks the Gson instance for it, and later calls
 * reuse it. A JSON null maps to a null result, and a null object is written as a JSON null.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.EmailAddress;
import com.minonia.dradavel.model.EmailRecipients;
import com.minonia.dradavel.model.SuperUid;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import java.io.IOException;

/**
 * Every value is passed up to AbstractSendParams, and this class declares nothing beyond its
 * package-private constructor and the nested adapter.
 */
final class AutoValue_MailMessageService_SendParams extends AbstractSendParams {

  /**
   * Parameter order must match AbstractSendParams' constructor exactly. Several neighbours share a
   * type: to, cc and bcc are all String, and flagForwarded and flagAnswered are both SuperUid. A
   * swap among them still compiles but stores values under the wrong names.
   */
  AutoValue_MailMessageService_SendParams(
      String accountId,
      EmailAddress from,
      EmailRecipients recipients,
      String to,
      String cc,
      String bcc,
      String subject,
      String body,
      String bodyType,
      ImmutableList<DradavelResourceDescriptor> attachments,
      Long priority,
      String inReplyTo,
      String references,
      SuperUid flagForwarded,
      SuperUid flagAnswered,
      Boolean saveInSent,
      Boolean requestMdn,
      Boolean requestSuccessDsn,
      ImmutableList<Long> draftUidsToDelete) {
    super(
        accountId,
        from,
        recipients,
        to,
        cc,
        bcc,
        subject,
        body,
        bodyType,
        attachments,
        priority,
        inReplyTo,
        references,
        flagForwarded,
        flagAnswered,
        saveInSent,
        requestMdn,
        requestSuccessDsn,
        draftUidsToDelete);
  }

  /**
   * One instance can serve many reads and writes, because the only state it changes is its cache
   * of delegate adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.SendParams> {

    /**
     * Source of every delegate adapter. EmailAddress, EmailRecipients, SuperUid and
     * DradavelResourceDescriptor values are handled by whatever adapters this Gson provides for
     * them.
     */
    private final Gson gson;
    /**
     * Shared by all nine String keys (accountId, to, cc, bcc, subject, body, bodyType, inReplyTo,
     * references), so the first of them read or written fills it for the rest. Like the fields
     * below it starts null and is volatile, so an adapter stored by one thread is visible to
     * others. Two racing threads may each fetch one from Gson, and the later store stays.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<EmailAddress> emailAddressAdapter;
    private volatile TypeAdapter<EmailRecipients> emailRecipientsAdapter;
    private volatile TypeAdapter<ImmutableList<DradavelResourceDescriptor>> attachmentsAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    /**
     * Shared by flagForwarded and flagAnswered.
     */
    private volatile TypeAdapter<SuperUid> superUidAdapter;
    /**
     * Shared by saveInSent, requestMdn and requestSuccessDsn.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Kept apart from longAdapter: this one handles the whole draftUidsToDelete array, while
     * longAdapter handles the single priority number.
     */
    private volatile TypeAdapter<ImmutableList<Long>> longListAdapter;

    /**
     * Only stores the Gson. No adapter is looked up until a key of that type is first read or
     * written.
     */
    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns null for a JSON null; otherwise expects an object and returns builder.build(), so
     * any check the builder makes on missing or invalid values surfaces here. Example:
     * {"subject":"Hi","cc":null,"x":[1,2]} calls only subject("Hi"). cc is skipped as null and x
     * is skipped as unknown, so no other setter is called.
     */
    @Override
    public MailMessageService.SendParams read(final JsonReader jsonReader) throws IOException {
      // Checking the token before beginObject lets a JSON null stand for the whole value instead
      // of failing as a non-object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailMessageService.SendParams.Builder builder =
          MailMessageService.SendParams.builder();
      // Keys are handled as they arrive, so the input may list them in any order. A key given
      // twice calls its setter twice, with the later value last.
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null value is consumed and its setter is never called, so an explicit null and an
        // absent key give the same result. This is what lets the spelled-out null keys produced by
        // write be read back.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case takes its adapter from the cached field, filling that field from Gson while it
        // is still null. It then reads exactly one value, so the next nextName call lands on a
        // key.
        switch (name) {
          case "subject":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.subject(adapter.read(jsonReader));
              break;
            }
          case "accountId":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.accountId(adapter.read(jsonReader));
              break;
            }
          case "priority":
            {
              TypeAdapter<Long> adapter = this.longAdapter;
              if (adapter == null) {
                this.longAdapter = adapter = gson.getAdapter(Long.class);
              }
              builder.priority(adapter.read(jsonReader));
              break;
            }
          case "attachments":
            {
              TypeAdapter<ImmutableList<DradavelResourceDescriptor>> adapter = this.attachmentsAdapter;
              if (adapter == null) {
                // getParameterized carries the element type, so list entries go through the
                // DradavelResourceDescriptor adapter rather than Gson's generic object handling. The
                // cast is unchecked because the token is built at runtime.
                this.attachmentsAdapter = adapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
              }
              builder.attachments(adapter.read(jsonReader));
              break;
            }
          case "recipients":
            {
              TypeAdapter<EmailRecipients> adapter = this.emailRecipientsAdapter;
              if (adapter == null) {
                this.emailRecipientsAdapter = adapter = gson.getAdapter(EmailRecipients.class);
              }
              builder.recipients(adapter.read(jsonReader));
              break;
            }
          case "flagForwarded":
            {
              TypeAdapter<SuperUid> adapter = this.superUidAdapter;
              if (adapter == null) {
                this.superUidAdapter = adapter = gson.getAdapter(SuperUid.class);
              }
              builder.flagForwarded(adapter.read(jsonReader));
              break;
            }
          case "flagAnswered":
            {
              TypeAdapter<SuperUid> adapter = this.superUidAdapter;
              if (adapter == null) {
                this.superUidAdapter = adapter = gson.getAdapter(SuperUid.class);
              }
              builder.flagAnswered(adapter.read(jsonReader));
              break;
            }
          case "cc":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.cc(adapter.read(jsonReader));
              break;
            }
          case "to":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.to(adapter.read(jsonReader));
              break;
            }
          case "bcc":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.bcc(adapter.read(jsonReader));
              break;
            }
          case "body":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.body(adapter.read(jsonReader));
              break;
            }
          case "from":
            {
              TypeAdapter<EmailAddress> adapter = this.emailAddressAdapter;
              if (adapter == null) {
                this.emailAddressAdapter = adapter = gson.getAdapter(EmailAddress.class);
              }
              builder.from(adapter.read(jsonReader));
              break;
            }
          case "requestMdn":
            {
              TypeAdapter<Boolean> adapter = this.booleanAdapter;
              if (adapter == null) {
                this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
              }
              builder.requestMdn(adapter.read(jsonReader));
              break;
            }
          case "inReplyTo":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.inReplyTo(adapter.read(jsonReader));
              break;
            }
          case "requestSuccessDsn":
            {
              TypeAdapter<Boolean> adapter = this.booleanAdapter;
              if (adapter == null) {
                this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
              }
              builder.requestSuccessDsn(adapter.read(jsonReader));
              break;
            }
          case "saveInSent":
            {
              TypeAdapter<Boolean> adapter = this.booleanAdapter;
              if (adapter == null) {
                this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
              }
              builder.saveInSent(adapter.read(jsonReader));
              break;
            }
          case "draftUidsToDelete":
            {
              TypeAdapter<ImmutableList<Long>> adapter = this.longListAdapter;
              if (adapter == null) {
                // The null skip above applies only to the whole array; elements inside it are left
                // to the list adapter resolved from this token.
                this.longListAdapter = adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              }
              builder.draftUidsToDelete(adapter.read(jsonReader));
              break;
            }
          case "references":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.references(adapter.read(jsonReader));
              break;
            }
          case "bodyType":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.bodyType(adapter.read(jsonReader));
              break;
            }
          default:
            // An unrecognised key has its entire value skipped, nested objects and arrays
            // included, so extra fields are ignored rather than failing the read.
            jsonReader.skipValue();
            break;
        }
      }
      // Must follow the loop: it consumes the closing brace and fails if the object was not read
      // to its end.
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Always writes all nineteen keys in the same fixed order, unlike read, which accepts any
     * order. A null component is written with nullValue, and Gson's JsonWriter drops that key
     * entirely when its serializeNulls setting is off.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final MailMessageService.SendParams object) throws IOException {
      // A null object becomes a bare JSON null, matching the null case at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Example: params holding only accountId "a1" and subject "Hi" come out as
      // {"accountId":"a1","from":null,...,"subject":"Hi",...}, with all nineteen keys present when
      // nulls are serialized.
      jsonWriter.name("accountId");
      // A null value is written directly rather than passed to a delegate, so no adapter is
      // fetched for a field that is null.
      if (object.accountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.accountId());
      }
      jsonWriter.name("from");
      if (object.from() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailAddress> adapter = this.emailAddressAdapter;
        if (adapter == null) {
          this.emailAddressAdapter = adapter = gson.getAdapter(EmailAddress.class);
        }
        adapter.write(jsonWriter, object.from());
      }
      jsonWriter.name("recipients");
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailRecipients> adapter = this.emailRecipientsAdapter;
        if (adapter == null) {
          this.emailRecipientsAdapter = adapter = gson.getAdapter(EmailRecipients.class);
        }
        adapter.write(jsonWriter, object.recipients());
      }
      jsonWriter.name("to");
      if (object.to() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.to());
      }
      jsonWriter.name("cc");
      if (object.cc() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.cc());
      }
      jsonWriter.name("bcc");
      if (object.bcc() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.bcc());
      }
      jsonWriter.name("subject");
      if (object.subject() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.subject());
      }
      jsonWriter.name("body");
      if (object.body() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.body());
      }
      jsonWriter.name("bodyType");
      if (object.bodyType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.bodyType());
      }
      jsonWriter.name("attachments");
      if (object.attachments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<DradavelResourceDescriptor>> adapter = this.attachmentsAdapter;
        if (adapter == null) {
          // Same token and cast as the attachments case in read, so both directions use the one
          // list adapter cached in attachmentsAdapter.
          this.attachmentsAdapter = adapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
        }
        adapter.write(jsonWriter, object.attachments());
      }
      jsonWriter.name("priority");
      if (object.priority() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> adapter = this.longAdapter;
        if (adapter == null) {
          this.longAdapter = adapter = gson.getAdapter(Long.class);
        }
        adapter.write(jsonWriter, object.priority());
      }
      jsonWriter.name("inReplyTo");
      if (object.inReplyTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.inReplyTo());
      }
      jsonWriter.name("references");
      if (object.references() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.references());
      }
      jsonWriter.name("flagForwarded");
      if (object.flagForwarded() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SuperUid> adapter = this.superUidAdapter;
        if (adapter == null) {
          this.superUidAdapter = adapter = gson.getAdapter(SuperUid.class);
        }
        adapter.write(jsonWriter, object.flagForwarded());
      }
      jsonWriter.name("flagAnswered");
      if (object.flagAnswered() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SuperUid> adapter = this.superUidAdapter;
        if (adapter == null) {
          this.superUidAdapter = adapter = gson.getAdapter(SuperUid.class);
        }
        adapter.write(jsonWriter, object.flagAnswered());
      }
      jsonWriter.name("saveInSent");
      if (object.saveInSent() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.saveInSent());
      }
      jsonWriter.name("requestMdn");
      if (object.requestMdn() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.requestMdn());
      }
      jsonWriter.name("requestSuccessDsn");
      if (object.requestSuccessDsn() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.requestSuccessDsn());
      }
      jsonWriter.name("draftUidsToDelete");
      if (object.draftUidsToDelete() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> adapter = this.longListAdapter;
        if (adapter == null) {
          this.longListAdapter = adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
        }
        adapter.write(jsonWriter, object.draftUidsToDelete());
      }
      // Closes the object opened above. Each name call before it must be followed by exactly one
      // value, or JsonWriter throws.
      jsonWriter.endObject();
    }

    /**
     * Returns a fixed label naming the handled type, without consulting the Gson or any cached
     * adapter.
     */
    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("MailMessageService.SendParams").append(")").toString();
    }
  }
}
