/*
 * Serializes MailMessage values to and from JSON objects with Gson, and supplies the concrete
 * class whose constructor hands all nineteen property values to its superclass. The nested
 * adapter's write emits every property by name in a fixed order, writing JSON null for any that is
 * absent. Its read feeds whatever properties it finds into MailMessage.builder() and calls build()
 * at the end. Null values and unknown names are skipped. Both directions share a set of lazily
 * filled, volatile adapter caches, so each property type's delegate adapter is looked up from the
 * Gson instance at most once per thread-visible publication.
 */
package com.minonia.dradavel.model;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Adds no fields or behaviour of its own; it only forwards construction to its superclass so that
 * the builder and the adapter below have a concrete class to create.
 */
final class AutoValue_MailMessage extends $AutoValue_MailMessage {
  /**
   * Arguments go to super in exactly the order received, so the superclass constructor must take
   * the same order. Five parameters are String and four are Long, so a swapped pair would still
   * compile but silently put, for example, a subject into references or a sentDate into uid.
   */
  AutoValue_MailMessage(
      ImmutableList<DradavelResourceDescriptor> attachments,
      String references,
      String subject,
      String inReplyTo,
      EmailFlags flags,
      String messageId,
      EmailBody body,
      String folderPath,
      Long uid,
      Long sentDate,
      DraftProperties draftProperties,
      Boolean promptReturnReceipt,
      Long size,
      EmailRecipients recipients,
      EmailAddress replyTo,
      EmailAddress from,
      Long receivedDate,
      ImmutableList<String> bimiLocations,
      ImmutableList<String> tagIds) {
    super(
        attachments,
        references,
        subject,
        inReplyTo,
        flags,
        messageId,
        body,
        folderPath,
        uid,
        sentDate,
        draftProperties,
        promptReturnReceipt,
        size,
        recipients,
        replyTo,
        from,
        receivedDate,
        bimiLocations,
        tagIds);
  }

  /**
   * Converts between MailMessage and a JSON object whose property names match the getter and
   * builder names; one instance is tied to the Gson it was created with.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailMessage> {
    /**
     * Source of every delegate adapter below, so custom adapters registered on this Gson for
     * EmailFlags, EmailBody and the other nested types are the ones used here.
     */
    private final Gson gson;
    /**
     * Each cache field starts null and is filled on first need in either write or read. Volatile
     * makes a filled value visible to other threads; two threads racing on an empty field both
     * look it up and both get a usable adapter, so no lock is needed.
     */
    private volatile TypeAdapter<ImmutableList<DradavelResourceDescriptor>> immutableList__dradavelResourceDescriptor_adapter;
    /**
     * One String adapter serves all five String properties: references, subject, inReplyTo,
     * messageId and folderPath.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<EmailFlags> emailFlags_adapter;
    private volatile TypeAdapter<EmailBody> emailBody_adapter;
    /**
     * One Long adapter serves uid, sentDate, size and receivedDate.
     */
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<DraftProperties> draftProperties_adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;
    private volatile TypeAdapter<EmailRecipients> emailRecipients_adapter;
    /**
     * Shared by replyTo and from, since both are EmailAddress.
     */
    private volatile TypeAdapter<EmailAddress> emailAddress_adapter;
    /**
     * Shared by bimiLocations and tagIds; the element type String is part of the cache key, so it
     * cannot be reused for the attachments list.
     */
    private volatile TypeAdapter<ImmutableList<String>> immutableList__string_adapter;

    /**
     * No adapters are fetched here; a type's adapter is only requested once a non-null value of
     * that type is written or a non-null value is read.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void write(JsonWriter jsonWriter, MailMessage object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Properties are written in this fixed order. Every name is always written, even when its
      // value is null, so a message with only a subject set comes out as an object with nineteen
      // names, eighteen of them mapped to null.
      jsonWriter.beginObject();
      jsonWriter.name("attachments");
      if (object.getAttachments() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the use see the same
        // value even if another thread fills the field meanwhile.
        TypeAdapter<ImmutableList<DradavelResourceDescriptor>> immutableList__dradavelResourceDescriptor_adapter = this.immutableList__dradavelResourceDescriptor_adapter;
        if (immutableList__dradavelResourceDescriptor_adapter == null) {
          // TypeToken.getParameterized builds the generic type
          // ImmutableList<DradavelResourceDescriptor> at runtime. Gson returns it as
          // TypeAdapter<?>, hence the unchecked cast that the method-level annotation suppresses.
          this.immutableList__dradavelResourceDescriptor_adapter = immutableList__dradavelResourceDescriptor_adapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
        }
        immutableList__dradavelResourceDescriptor_adapter.write(jsonWriter, object.getAttachments());
      }
      jsonWriter.name("references");
      if (object.getReferences() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          // The first String property that is non-null fills the shared cache; later String
          // properties in this call and in later calls reuse it.
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getReferences());
      }
      jsonWriter.name("subject");
      if (object.getSubject() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getSubject());
      }
      jsonWriter.name("inReplyTo");
      if (object.getInReplyTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getInReplyTo());
      }
      jsonWriter.name("flags");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailFlags> emailFlags_adapter = this.emailFlags_adapter;
        if (emailFlags_adapter == null) {
          this.emailFlags_adapter = emailFlags_adapter = gson.getAdapter(EmailFlags.class);
        }
        emailFlags_adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("messageId");
      if (object.getMessageId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getMessageId());
      }
      jsonWriter.name("body");
      if (object.getBody() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailBody> emailBody_adapter = this.emailBody_adapter;
        if (emailBody_adapter == null) {
          this.emailBody_adapter = emailBody_adapter = gson.getAdapter(EmailBody.class);
        }
        emailBody_adapter.write(jsonWriter, object.getBody());
      }
      jsonWriter.name("folderPath");
      if (object.getFolderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getFolderPath());
      }
      // Long values are passed to Gson's Long adapter as they are, so the JSON holds whatever
      // number the getter returns, with no unit conversion here.
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("sentDate");
      if (object.getSentDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getSentDate());
      }
      jsonWriter.name("draftProperties");
      if (object.getDraftProperties() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DraftProperties> draftProperties_adapter = this.draftProperties_adapter;
        if (draftProperties_adapter == null) {
          this.draftProperties_adapter = draftProperties_adapter = gson.getAdapter(DraftProperties.class);
        }
        draftProperties_adapter.write(jsonWriter, object.getDraftProperties());
      }
      // A Boolean that is null is written as JSON null rather than false, so null, true and false
      // stay distinct on the wire.
      jsonWriter.name("promptReturnReceipt");
      if (object.getPromptReturnReceipt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getPromptReturnReceipt());
      }
      jsonWriter.name("size");
      if (object.getSize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getSize());
      }
      jsonWriter.name("recipients");
      if (object.getRecipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailRecipients> emailRecipients_adapter = this.emailRecipients_adapter;
        if (emailRecipients_adapter == null) {
          this.emailRecipients_adapter = emailRecipients_adapter = gson.getAdapter(EmailRecipients.class);
        }
        emailRecipients_adapter.write(jsonWriter, object.getRecipients());
      }
      jsonWriter.name("replyTo");
      if (object.getReplyTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailAddress> emailAddress_adapter = this.emailAddress_adapter;
        if (emailAddress_adapter == null) {
          this.emailAddress_adapter = emailAddress_adapter = gson.getAdapter(EmailAddress.class);
        }
        emailAddress_adapter.write(jsonWriter, object.getReplyTo());
      }
      // Uses the same cached adapter as replyTo; whichever of the two is written first fills it.
      jsonWriter.name("from");
      if (object.getFrom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailAddress> emailAddress_adapter = this.emailAddress_adapter;
        if (emailAddress_adapter == null) {
          this.emailAddress_adapter = emailAddress_adapter = gson.getAdapter(EmailAddress.class);
        }
        emailAddress_adapter.write(jsonWriter, object.getFrom());
      }
      jsonWriter.name("receivedDate");
      if (object.getReceivedDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getReceivedDate());
      }
      // If getBimiLocations returns an empty list, it is handed to the list adapter rather than
      // written as null; only a null list becomes JSON null.
      jsonWriter.name("bimiLocations");
      if (object.getBimiLocations() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
        if (immutableList__string_adapter == null) {
          this.immutableList__string_adapter = immutableList__string_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableList__string_adapter.write(jsonWriter, object.getBimiLocations());
      }
      // Last property; its list adapter may already have been filled by bimiLocations just above.
      jsonWriter.name("tagIds");
      if (object.getTagIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
        if (immutableList__string_adapter == null) {
          this.immutableList__string_adapter = immutableList__string_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableList__string_adapter.write(jsonWriter, object.getTagIds());
      }
      // Closes the object opened at the start; any exception thrown by a delegate before this
      // leaves the writer mid-object.
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public MailMessage read(JsonReader jsonReader) throws IOException {
      // A null here is consumed so the reader is positioned after it, as callers reading arrays or
      // enclosing objects expect.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Values accumulate in a fresh builder; any property never seen is simply not set, and
      // whether build() accepts that is decided by MailMessage.Builder.
      MailMessage.Builder builder = MailMessage.builder();
      while (jsonReader.hasNext()) {
        // Each iteration consumes exactly one name and then exactly one value, through a delegate,
        // nextNull or skipValue, keeping the reader aligned for the next name.
        String _name = jsonReader.nextName();
        // An explicit null is treated the same as a missing property: the builder setter is not
        // called. Reading the output of write for a message with only subject set therefore calls
        // only builder.subject.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive, so "Subject" or "in_reply_to" falls through to the
        // default branch and is ignored.
        switch (_name) {
          case "attachments": {
            TypeAdapter<ImmutableList<DradavelResourceDescriptor>> immutableList__dradavelResourceDescriptor_adapter = this.immutableList__dradavelResourceDescriptor_adapter;
            if (immutableList__dradavelResourceDescriptor_adapter == null) {
              this.immutableList__dradavelResourceDescriptor_adapter = immutableList__dradavelResourceDescriptor_adapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
            }
            // Any JSON array accepted by the ImmutableList<DradavelResourceDescriptor> adapter is
            // passed straight to the builder; an empty array gives an empty list, not an unset
            // property.
            builder.attachments(immutableList__dradavelResourceDescriptor_adapter.read(jsonReader));
            continue;
          }
          case "references": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // If a name appears twice, the setter runs once per occurrence, and the builder
            // receives both values in document order.
            builder.references(string_adapter.read(jsonReader));
            continue;
          }
          case "subject": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.subject(string_adapter.read(jsonReader));
            continue;
          }
          case "inReplyTo": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.inReplyTo(string_adapter.read(jsonReader));
            continue;
          }
          case "flags": {
            TypeAdapter<EmailFlags> emailFlags_adapter = this.emailFlags_adapter;
            if (emailFlags_adapter == null) {
              this.emailFlags_adapter = emailFlags_adapter = gson.getAdapter(EmailFlags.class);
            }
            builder.flags(emailFlags_adapter.read(jsonReader));
            continue;
          }
          case "messageId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.messageId(string_adapter.read(jsonReader));
            continue;
          }
          case "body": {
            TypeAdapter<EmailBody> emailBody_adapter = this.emailBody_adapter;
            if (emailBody_adapter == null) {
              this.emailBody_adapter = emailBody_adapter = gson.getAdapter(EmailBody.class);
            }
            builder.body(emailBody_adapter.read(jsonReader));
            continue;
          }
          case "folderPath": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.folderPath(string_adapter.read(jsonReader));
            continue;
          }
          case "uid": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            // The Long adapter decides which JSON numbers or strings it accepts; a value it
            // rejects throws out of read and no partial message is returned.
            builder.uid(long__adapter.read(jsonReader));
            continue;
          }
          case "sentDate": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            builder.sentDate(long__adapter.read(jsonReader));
            continue;
          }
          case "draftProperties": {
            TypeAdapter<DraftProperties> draftProperties_adapter = this.draftProperties_adapter;
            if (draftProperties_adapter == null) {
              this.draftProperties_adapter = draftProperties_adapter = gson.getAdapter(DraftProperties.class);
            }
            builder.draftProperties(draftProperties_adapter.read(jsonReader));
            continue;
          }
          case "promptReturnReceipt": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
            }
            // Reaching this branch means the value is non-null, so the builder only ever receives
            // true or false here.
            builder.promptReturnReceipt(boolean__adapter.read(jsonReader));
            continue;
          }
          case "size": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            builder.size(long__adapter.read(jsonReader));
            continue;
          }
          case "recipients": {
            TypeAdapter<EmailRecipients> emailRecipients_adapter = this.emailRecipients_adapter;
            if (emailRecipients_adapter == null) {
              this.emailRecipients_adapter = emailRecipients_adapter = gson.getAdapter(EmailRecipients.class);
            }
            builder.recipients(emailRecipients_adapter.read(jsonReader));
            continue;
          }
          case "replyTo": {
            TypeAdapter<EmailAddress> emailAddress_adapter = this.emailAddress_adapter;
            if (emailAddress_adapter == null) {
              this.emailAddress_adapter = emailAddress_adapter = gson.getAdapter(EmailAddress.class);
            }
            builder.replyTo(emailAddress_adapter.read(jsonReader));
            continue;
          }
          case "from": {
            TypeAdapter<EmailAddress> emailAddress_adapter = this.emailAddress_adapter;
            if (emailAddress_adapter == null) {
              this.emailAddress_adapter = emailAddress_adapter = gson.getAdapter(EmailAddress.class);
            }
            // Shares its cached adapter with replyTo, as write does, so reading either property
            // fills it for both.
            builder.from(emailAddress_adapter.read(jsonReader));
            continue;
          }
          case "receivedDate": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            builder.receivedDate(long__adapter.read(jsonReader));
            continue;
          }
          case "bimiLocations": {
            TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
            if (immutableList__string_adapter == null) {
              this.immutableList__string_adapter = immutableList__string_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.bimiLocations(immutableList__string_adapter.read(jsonReader));
            continue;
          }
          case "tagIds": {
            TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
            if (immutableList__string_adapter == null) {
              this.immutableList__string_adapter = immutableList__string_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            // Last known name; everything after this is unknown.
            builder.tagIds(immutableList__string_adapter.read(jsonReader));
            continue;
          }
          // skipValue consumes a whole value, including nested arrays or objects. For example,
          // with {"subject":"Hi","extra":[1,{"a":2}],"uid":7} the extra array is passed over and
          // reading continues with uid.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Requires that the loop consumed every name and value, which it does because each branch
      // reads exactly one value.
      jsonReader.endObject();
      // Builds only after the whole object has been consumed, so a failure in any delegate leaves
      // no half-built message behind.
      return builder.build();
    }

    @Override
    public String toString() {
      // Identifies the adapter by the type it handles, which helps tell it apart from other
      // adapters in Gson error messages and debugging output.
      return ("TypeAdapter(" + "MailMessage" + ")");
    }
  }
}
