/*
 * Converts EmailSummary values to and from JSON objects, and supplies the concrete value class
 * whose constructor hands its thirty properties on to the superclass. GsonTypeAdapter.read walks
 * one JSON object and matches each key against the known property names. It decodes each value
 * with a delegate adapter taken from the shared Gson instance and feeds the result to an
 * EmailSummary builder, which builds the returned value. GsonTypeAdapter.write does the reverse:
 * it emits every property under a fixed key in a fixed order, using the same delegates. The
 * delegates are fetched lazily and cached in volatile fields, so one adapter instance serves both
 * directions and can be shared between threads.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete value class with no fields or logic of its own; all storage and accessors live in the
 * superclass it extends.
 */
final class AutoValue_EmailSummary extends $AutoValue_EmailSummary {

  /**
   * Takes all thirty properties by position. Many share a type (five String, eight Long, eight
   * ImmutableList<Long>), so swapping two arguments of the same type still compiles and silently
   * mixes up values; callers must keep this exact order. This constructor performs no null checks
   * of its own.
   */
  AutoValue_EmailSummary(
      ImmutableList<DradavelResourceDescriptor> attachments,
      String references,
      ImmutableList<Long> junkChildrenUids,
      String subject,
      EmailFlags flags,
      ImmutableList<Long> seenChildrenUids,
      String folderPath,
      Long uid,
      Long sentDate,
      ImmutableList<Long> answeredChildrenUids,
      EmailAddress from,
      Long receivedDate,
      MessagePreview messagePreview,
      ImmutableList<Long> flaggedChildrenUids,
      ImmutableList<Long> draftChildrenUids,
      Long binarySize,
      ImmutableList<Long> childrenUids,
      String inReplyTo,
      Long index,
      String messageId,
      ImmutableList<EmailSummary> thread,
      Boolean richText,
      Long priority,
      ImmutableList<Long> forwardedChildrenUids,
      Long size,
      EmailRecipients recipients,
      Long attachmentCount,
      ImmutableList<Long> notJunkChildrenUids,
      ImmutableList<String> bimiLocations,
      ImmutableList<String> tagIds) {
    // The argument order mirrors the parameter list above one for one, and write below emits its
    // keys in this same sequence.
    super(
        attachments,
        references,
        junkChildrenUids,
        subject,
        flags,
        seenChildrenUids,
        folderPath,
        uid,
        sentDate,
        answeredChildrenUids,
        from,
        receivedDate,
        messagePreview,
        flaggedChildrenUids,
        draftChildrenUids,
        binarySize,
        childrenUids,
        inReplyTo,
        index,
        messageId,
        thread,
        richText,
        priority,
        forwardedChildrenUids,
        size,
        recipients,
        attachmentCount,
        notJunkChildrenUids,
        bimiLocations,
        tagIds);
  }

  /**
   * Gson adapter for EmailSummary. It holds one Gson plus a cache of delegate adapters, one field
   * per distinct property type rather than per property. A delegate is normally looked up once and
   * then reused by every property of that type, in both read and write.
   */
  static final class GsonTypeAdapter extends TypeAdapter<EmailSummary> {
    /**
     * Delegate for the attachments list. The element type is fixed through a parameterized
     * TypeToken so Gson can pick an adapter for that exact generic type. Like every cache field
     * here, it starts null and is filled on first use.
     */
    private volatile TypeAdapter<ImmutableList<DradavelResourceDescriptor>>
        immutableList__dradavelResourceDescriptor_adapter;
    /**
     * Shared by the five String properties: subject, references, folderPath, inReplyTo and
     * messageId.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Shared by the eight ImmutableList<Long> properties: childrenUids and the seven other lists
     * whose names end in ChildrenUids.
     */
    private volatile TypeAdapter<ImmutableList<Long>> immutableList__long_adapter;
    private volatile TypeAdapter<EmailFlags> emailFlags_adapter;
    /**
     * Shared by the eight Long properties: uid, sentDate, receivedDate, binarySize, index,
     * priority, size and attachmentCount.
     */
    private volatile TypeAdapter<Long> long__adapter;
    /**
     * Used only for the from property; recipients has its own EmailRecipients delegate.
     */
    private volatile TypeAdapter<EmailAddress> emailAddress_adapter;
    private volatile TypeAdapter<MessagePreview> messagePreview_adapter;
    /**
     * Delegate for thread, a list of nested EmailSummary values. Its elements are handled by
     * whatever adapter Gson returns for EmailSummary, so decoding and encoding recurse as deeply
     * as the threads nest.
     */
    private volatile TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter;
    /**
     * Used only for richText, the single Boolean property.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    private volatile TypeAdapter<EmailRecipients> emailRecipients_adapter;
    /**
     * Shared by the two ImmutableList<String> properties, bimiLocations and tagIds.
     */
    private volatile TypeAdapter<ImmutableList<String>> immutableList__string_adapter;
    /**
     * Source of every delegate adapter; set once at construction and never replaced.
     */
    private final Gson gson;

    /**
     * Performs no lookups. Delegates are fetched the first time a property of their type is read
     * or written with a non-null value. Any failure from gson.getAdapter therefore surfaces at
     * that moment, not here.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Decodes one EmailSummary starting at the reader's current token and leaves the reader just
     * past that value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public EmailSummary read(JsonReader jsonReader) throws IOException {
      // A bare JSON null decodes to a null EmailSummary, not an empty one. The token must still be
      // consumed with nextNull so the enclosing reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // If the next token is neither null nor an object, for example an array or a number,
      // beginObject throws and nothing is built.
      jsonReader.beginObject();
      // Properties are collected on a builder, so keys may arrive in any order. Only keys present
      // with non-null values ever reach it.
      EmailSummary.Builder builder = EmailSummary.builder();
      while (jsonReader.hasNext()) {
        // The name is matched exactly and case-sensitively against the cases below, so "Subject"
        // counts as an unknown key.
        String _name = jsonReader.nextName();
        // A null value is consumed and its setter is never called. For example, {"subject": null}
        // leaves subject as the builder's untouched default, the same outcome as leaving the key
        // out.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case fetches its delegate through the cache, decodes exactly one value and passes
        // it to the matching setter. A key that appears twice calls its setter twice, with the
        // later value passed last.
        switch (_name) {
          case "subject": {
            // The volatile field is copied into a local once, so the null check and the later use
            // see the same reference. If two threads race, both may call getAdapter and either
            // result gets stored; the only cost is a repeated lookup. Every other case in this
            // method and in write follows the same pattern.
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            // For {"subject": "Hi"}, the String delegate reads "Hi" and the builder's subject is
            // set to it.
            builder.subject(string_adapter.read(jsonReader));
            break;
          }
          case "richText": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = boolean__adapter;
            }
            builder.richText(boolean__adapter.read(jsonReader));
            break;
          }
          // Reuses the String delegate already cached by any earlier String key, so once subject
          // has been read no further lookup is made here.
          case "messageId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.messageId(string_adapter.read(jsonReader));
            break;
          }
          case "flaggedChildrenUids": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              // getParameterized yields a TypeToken<?>, so the adapter it returns needs this
              // unchecked cast; the method-level SuppressWarnings covers it.
              immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableList__long_adapter;
            }
            // A value such as [3, 7] becomes the ImmutableList<Long> passed to
            // flaggedChildrenUids. The other seven uid-list cases below share this one cached
            // delegate.
            builder.flaggedChildrenUids(immutableList__long_adapter.read(jsonReader));
            break;
          }
          case "priority": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              long__adapter = gson.getAdapter(Long.class);
              this.long__adapter = long__adapter;
            }
            // For {"priority": 2}, the shared Long delegate yields 2L. The same delegate also
            // serves binarySize, receivedDate, attachmentCount, uid, size, index and sentDate.
            builder.priority(long__adapter.read(jsonReader));
            break;
          }
          // tagIds and bimiLocations share the ImmutableList<String> delegate, so whichever key
          // comes first pays for the lookup.
          case "tagIds": {
            TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
            if (immutableList__string_adapter == null) {
              immutableList__string_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
              this.immutableList__string_adapter = immutableList__string_adapter;
            }
            builder.tagIds(immutableList__string_adapter.read(jsonReader));
            break;
          }
          case "binarySize": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              long__adapter = gson.getAdapter(Long.class);
              this.long__adapter = long__adapter;
            }
            builder.binarySize(long__adapter.read(jsonReader));
            break;
          }
          // Each element of the thread array is itself a full summary object, and it is decoded by
          // the adapter Gson returns for EmailSummary. A nested summary may carry its own thread,
          // so decoding nests one level per level of JSON.
          case "thread": {
            TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter = this.immutableList__emailSummary_adapter;
            if (immutableList__emailSummary_adapter == null) {
              immutableList__emailSummary_adapter = (TypeAdapter<ImmutableList<EmailSummary>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, EmailSummary.class));
              this.immutableList__emailSummary_adapter = immutableList__emailSummary_adapter;
            }
            builder.thread(immutableList__emailSummary_adapter.read(jsonReader));
            break;
          }
          case "folderPath": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.folderPath(string_adapter.read(jsonReader));
            break;
          }
          case "receivedDate": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              long__adapter = gson.getAdapter(Long.class);
              this.long__adapter = long__adapter;
            }
            builder.receivedDate(long__adapter.read(jsonReader));
            break;
          }
          // The attachments array is handed whole to the DradavelResourceDescriptor list delegate,
          // which decodes every element.
          case "attachments": {
            TypeAdapter<ImmutableList<DradavelResourceDescriptor>> immutableList__dradavelResourceDescriptor_adapter = this.immutableList__dradavelResourceDescriptor_adapter;
            if (immutableList__dradavelResourceDescriptor_adapter == null) {
              immutableList__dradavelResourceDescriptor_adapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
              this.immutableList__dradavelResourceDescriptor_adapter = immutableList__dradavelResourceDescriptor_adapter;
            }
            builder.attachments(immutableList__dradavelResourceDescriptor_adapter.read(jsonReader));
            break;
          }
          case "attachmentCount": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              long__adapter = gson.getAdapter(Long.class);
              this.long__adapter = long__adapter;
            }
            builder.attachmentCount(long__adapter.read(jsonReader));
            break;
          }
          case "forwardedChildrenUids": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableList__long_adapter;
            }
            builder.forwardedChildrenUids(immutableList__long_adapter.read(jsonReader));
            break;
          }
          // The recipients object is decoded entirely by the EmailRecipients delegate; this method
          // sees only the finished value.
          case "recipients": {
            TypeAdapter<EmailRecipients> emailRecipients_adapter = this.emailRecipients_adapter;
            if (emailRecipients_adapter == null) {
              emailRecipients_adapter = gson.getAdapter(EmailRecipients.class);
              this.emailRecipients_adapter = emailRecipients_adapter;
            }
            builder.recipients(emailRecipients_adapter.read(jsonReader));
            break;
          }
          case "uid": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              long__adapter = gson.getAdapter(Long.class);
              this.long__adapter = long__adapter;
            }
            builder.uid(long__adapter.read(jsonReader));
            break;
          }
          case "from": {
            TypeAdapter<EmailAddress> emailAddress_adapter = this.emailAddress_adapter;
            if (emailAddress_adapter == null) {
              emailAddress_adapter = gson.getAdapter(EmailAddress.class);
              this.emailAddress_adapter = emailAddress_adapter;
            }
            builder.from(emailAddress_adapter.read(jsonReader));
            break;
          }
          case "size": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              long__adapter = gson.getAdapter(Long.class);
              this.long__adapter = long__adapter;
            }
            builder.size(long__adapter.read(jsonReader));
            break;
          }
          // flags is decoded as one EmailFlags value by its own delegate, separate from the
          // per-child uid lists such as seenChildrenUids.
          case "flags": {
            TypeAdapter<EmailFlags> emailFlags_adapter = this.emailFlags_adapter;
            if (emailFlags_adapter == null) {
              emailFlags_adapter = gson.getAdapter(EmailFlags.class);
              this.emailFlags_adapter = emailFlags_adapter;
            }
            builder.flags(emailFlags_adapter.read(jsonReader));
            break;
          }
          case "index": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              long__adapter = gson.getAdapter(Long.class);
              this.long__adapter = long__adapter;
            }
            builder.index(long__adapter.read(jsonReader));
            break;
          }
          case "childrenUids": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableList__long_adapter;
            }
            builder.childrenUids(immutableList__long_adapter.read(jsonReader));
            break;
          }
          case "inReplyTo": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.inReplyTo(string_adapter.read(jsonReader));
            break;
          }
          // messagePreview is a nested object decoded by its own delegate. A null here was already
          // skipped above, so the delegate only ever sees an actual value.
          case "messagePreview": {
            TypeAdapter<MessagePreview> messagePreview_adapter = this.messagePreview_adapter;
            if (messagePreview_adapter == null) {
              messagePreview_adapter = gson.getAdapter(MessagePreview.class);
              this.messagePreview_adapter = messagePreview_adapter;
            }
            builder.messagePreview(messagePreview_adapter.read(jsonReader));
            break;
          }
          case "draftChildrenUids": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableList__long_adapter;
            }
            builder.draftChildrenUids(immutableList__long_adapter.read(jsonReader));
            break;
          }
          case "bimiLocations": {
            TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
            if (immutableList__string_adapter == null) {
              immutableList__string_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
              this.immutableList__string_adapter = immutableList__string_adapter;
            }
            builder.bimiLocations(immutableList__string_adapter.read(jsonReader));
            break;
          }
          case "notJunkChildrenUids": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableList__long_adapter;
            }
            builder.notJunkChildrenUids(immutableList__long_adapter.read(jsonReader));
            break;
          }
          case "junkChildrenUids": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableList__long_adapter;
            }
            builder.junkChildrenUids(immutableList__long_adapter.read(jsonReader));
            break;
          }
          case "sentDate": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              long__adapter = gson.getAdapter(Long.class);
              this.long__adapter = long__adapter;
            }
            builder.sentDate(long__adapter.read(jsonReader));
            break;
          }
          case "answeredChildrenUids": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableList__long_adapter;
            }
            builder.answeredChildrenUids(immutableList__long_adapter.read(jsonReader));
            break;
          }
          case "references": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            builder.references(string_adapter.read(jsonReader));
            break;
          }
          case "seenChildrenUids": {
            TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
            if (immutableList__long_adapter == null) {
              immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
              this.immutableList__long_adapter = immutableList__long_adapter;
            }
            builder.seenChildrenUids(immutableList__long_adapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped with skipValue, which also consumes a whole nested object or
          // array. For example, {"extra": {"a": [1]}} is passed over and decoding carries on with
          // the next key.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject requires the closing brace to be next; the loop ensures this because every
      // branch reads or skips exactly one value.
      jsonReader.endObject();
      // This method does no validation of its own; whatever checks exist happen inside build().
      return builder.build();
    }

    /**
     * Encodes one summary as a single JSON object at the writer's current position.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, EmailSummary object) throws IOException {
      // A null summary is written as a JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All thirty properties are emitted in constructor order whatever their values; read does
      // not depend on this order.
      jsonWriter.beginObject();
      // The name is written before the null check, so a null property becomes a name followed by
      // nullValue. With Gson's JsonWriter, that pair is dropped from the output when
      // serializeNulls is off, and appears as "attachments": null when it is on.
      jsonWriter.name("attachments");
      // The delegate is looked up only for non-null values, so a summary whose lists are all null
      // never touches the list adapters.
      if (object.getAttachments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<DradavelResourceDescriptor>> immutableList__dradavelResourceDescriptor_adapter = this.immutableList__dradavelResourceDescriptor_adapter;
        if (immutableList__dradavelResourceDescriptor_adapter == null) {
          immutableList__dradavelResourceDescriptor_adapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
          this.immutableList__dradavelResourceDescriptor_adapter = immutableList__dradavelResourceDescriptor_adapter;
        }
        immutableList__dradavelResourceDescriptor_adapter.write(jsonWriter, object.getAttachments());
      }
      // references is written as a single string through the shared String delegate, not as a
      // list.
      jsonWriter.name("references");
      if (object.getReferences() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getReferences());
      }
      jsonWriter.name("junkChildrenUids");
      if (object.getJunkChildrenUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
          this.immutableList__long_adapter = immutableList__long_adapter;
        }
        immutableList__long_adapter.write(jsonWriter, object.getJunkChildrenUids());
      }
      // A subject of "Hi" is emitted as "subject": "Hi". Once any String property has been
      // written, the delegate is already cached.
      jsonWriter.name("subject");
      if (object.getSubject() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getSubject());
      }
      jsonWriter.name("flags");
      if (object.getFlags() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailFlags> emailFlags_adapter = this.emailFlags_adapter;
        if (emailFlags_adapter == null) {
          emailFlags_adapter = gson.getAdapter(EmailFlags.class);
          this.emailFlags_adapter = emailFlags_adapter;
        }
        emailFlags_adapter.write(jsonWriter, object.getFlags());
      }
      jsonWriter.name("seenChildrenUids");
      if (object.getSeenChildrenUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
          this.immutableList__long_adapter = immutableList__long_adapter;
        }
        immutableList__long_adapter.write(jsonWriter, object.getSeenChildrenUids());
      }
      jsonWriter.name("folderPath");
      if (object.getFolderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getFolderPath());
      }
      // The Long properties go through one shared delegate. A uid of 42L, for example, is emitted
      // as "uid": 42.
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
        }
        long__adapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("sentDate");
      if (object.getSentDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
        }
        long__adapter.write(jsonWriter, object.getSentDate());
      }
      jsonWriter.name("answeredChildrenUids");
      if (object.getAnsweredChildrenUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
          this.immutableList__long_adapter = immutableList__long_adapter;
        }
        immutableList__long_adapter.write(jsonWriter, object.getAnsweredChildrenUids());
      }
      // from is written as a nested object by the EmailAddress delegate.
      jsonWriter.name("from");
      if (object.getFrom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailAddress> emailAddress_adapter = this.emailAddress_adapter;
        if (emailAddress_adapter == null) {
          emailAddress_adapter = gson.getAdapter(EmailAddress.class);
          this.emailAddress_adapter = emailAddress_adapter;
        }
        emailAddress_adapter.write(jsonWriter, object.getFrom());
      }
      jsonWriter.name("receivedDate");
      if (object.getReceivedDate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
        }
        long__adapter.write(jsonWriter, object.getReceivedDate());
      }
      // messagePreview is written as a nested value by its own delegate; a null preview becomes a
      // null entry or none at all, depending on serializeNulls.
      jsonWriter.name("messagePreview");
      if (object.getMessagePreview() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MessagePreview> messagePreview_adapter = this.messagePreview_adapter;
        if (messagePreview_adapter == null) {
          messagePreview_adapter = gson.getAdapter(MessagePreview.class);
          this.messagePreview_adapter = messagePreview_adapter;
        }
        messagePreview_adapter.write(jsonWriter, object.getMessagePreview());
      }
      jsonWriter.name("flaggedChildrenUids");
      if (object.getFlaggedChildrenUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
          this.immutableList__long_adapter = immutableList__long_adapter;
        }
        immutableList__long_adapter.write(jsonWriter, object.getFlaggedChildrenUids());
      }
      jsonWriter.name("draftChildrenUids");
      if (object.getDraftChildrenUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
          this.immutableList__long_adapter = immutableList__long_adapter;
        }
        immutableList__long_adapter.write(jsonWriter, object.getDraftChildrenUids());
      }
      // binarySize and size are separate keys, and each is written independently through the
      // shared Long delegate.
      jsonWriter.name("binarySize");
      if (object.getBinarySize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
        }
        long__adapter.write(jsonWriter, object.getBinarySize());
      }
      jsonWriter.name("childrenUids");
      if (object.getChildrenUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
          this.immutableList__long_adapter = immutableList__long_adapter;
        }
        immutableList__long_adapter.write(jsonWriter, object.getChildrenUids());
      }
      jsonWriter.name("inReplyTo");
      if (object.getInReplyTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getInReplyTo());
      }
      // index is emitted like the other Long properties; when it is null, no Long lookup happens
      // for it.
      jsonWriter.name("index");
      if (object.getIndex() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
        }
        long__adapter.write(jsonWriter, object.getIndex());
      }
      jsonWriter.name("messageId");
      if (object.getMessageId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getMessageId());
      }
      // Nested summaries are written in full, including their own thread lists, through the
      // adapter Gson returns for EmailSummary.
      jsonWriter.name("thread");
      if (object.getThread() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<EmailSummary>> immutableList__emailSummary_adapter = this.immutableList__emailSummary_adapter;
        if (immutableList__emailSummary_adapter == null) {
          immutableList__emailSummary_adapter = (TypeAdapter<ImmutableList<EmailSummary>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, EmailSummary.class));
          this.immutableList__emailSummary_adapter = immutableList__emailSummary_adapter;
        }
        immutableList__emailSummary_adapter.write(jsonWriter, object.getThread());
      }
      // richText is a Boolean, so three states are possible: true, false and null. A null is
      // written as null or left out, and on reading either form leaves the builder's property
      // untouched.
      jsonWriter.name("richText");
      if (object.getRichText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          boolean__adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter;
        }
        boolean__adapter.write(jsonWriter, object.getRichText());
      }
      // priority is emitted as whatever Long the summary holds; no range check or mapping is
      // applied here.
      jsonWriter.name("priority");
      if (object.getPriority() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
        }
        long__adapter.write(jsonWriter, object.getPriority());
      }
      jsonWriter.name("forwardedChildrenUids");
      if (object.getForwardedChildrenUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
          this.immutableList__long_adapter = immutableList__long_adapter;
        }
        immutableList__long_adapter.write(jsonWriter, object.getForwardedChildrenUids());
      }
      jsonWriter.name("size");
      if (object.getSize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
        }
        long__adapter.write(jsonWriter, object.getSize());
      }
      // recipients is written as one nested value by the EmailRecipients delegate.
      jsonWriter.name("recipients");
      if (object.getRecipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailRecipients> emailRecipients_adapter = this.emailRecipients_adapter;
        if (emailRecipients_adapter == null) {
          emailRecipients_adapter = gson.getAdapter(EmailRecipients.class);
          this.emailRecipients_adapter = emailRecipients_adapter;
        }
        emailRecipients_adapter.write(jsonWriter, object.getRecipients());
      }
      jsonWriter.name("attachmentCount");
      if (object.getAttachmentCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
        }
        long__adapter.write(jsonWriter, object.getAttachmentCount());
      }
      // notJunkChildrenUids and junkChildrenUids are independent keys, each written as a whole
      // list through the shared ImmutableList<Long> delegate.
      jsonWriter.name("notJunkChildrenUids");
      if (object.getNotJunkChildrenUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableList__long_adapter = this.immutableList__long_adapter;
        if (immutableList__long_adapter == null) {
          immutableList__long_adapter = (TypeAdapter<ImmutableList<Long>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
          this.immutableList__long_adapter = immutableList__long_adapter;
        }
        immutableList__long_adapter.write(jsonWriter, object.getNotJunkChildrenUids());
      }
      // bimiLocations is written as a JSON array of strings through the delegate it shares with
      // tagIds.
      jsonWriter.name("bimiLocations");
      if (object.getBimiLocations() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
        if (immutableList__string_adapter == null) {
          immutableList__string_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
          this.immutableList__string_adapter = immutableList__string_adapter;
        }
        immutableList__string_adapter.write(jsonWriter, object.getBimiLocations());
      }
      jsonWriter.name("tagIds");
      if (object.getTagIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableList__string_adapter = this.immutableList__string_adapter;
        if (immutableList__string_adapter == null) {
          immutableList__string_adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
          this.immutableList__string_adapter = immutableList__string_adapter;
        }
        immutableList__string_adapter.write(jsonWriter, object.getTagIds());
      }
      // Closes the object opened above. Every branch wrote exactly one value after its name, which
      // JsonWriter requires before endObject.
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Yields "TypeAdapter(EmailSummary)", which identifies this adapter when it is printed;
      // conversion does not use it.
      return "TypeAdapter(" + "EmailSummary" + ")";
    }
  }
}
