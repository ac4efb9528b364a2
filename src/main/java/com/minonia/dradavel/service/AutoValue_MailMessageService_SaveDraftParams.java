/*
 * Turns SaveDraftParams, a fifteen-property draft request, into a JSON object and back with Gson,
 * and defines the concrete subclass that forwards all fifteen constructor values to
 * MailSaveDraftParams. write emits every property under its accessor name in constructor order,
 * using explicit JSON nulls for absent ones. read walks the object key by key, skips nulls and
 * unknown keys, and feeds each recognised value into SaveDraftParams.builder() before calling
 * build(). Delegate adapters for strings, addresses, recipients, attachment lists, priority, draft
 * properties and UID lists are requested from the Gson instance only when first needed and cached
 * in volatile fields.
 */
package com.minonia.dradavel.service;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.DraftProperties;
import com.minonia.dradavel.model.EmailAddress;
import com.minonia.dradavel.model.EmailRecipients;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import java.io.IOException;

final class AutoValue_MailMessageService_SaveDraftParams extends MailSaveDraftParams {

  /**
   * Nine of the parameters are String (accountId, to, cc, bcc, subject, body, bodyType, inReplyTo,
   * references), so a wrong argument order still compiles; the super call must list them in
   * exactly this sequence.
   */
  AutoValue_MailMessageService_SaveDraftParams(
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
      DraftProperties draftProperties,
      ImmutableList<Long> draftUidsToDelete) {
    super(accountId, from, recipients, to, cc, bcc, subject, body, bodyType, attachments, priority, inReplyTo,
        references, draftProperties, draftUidsToDelete);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.SaveDraftParams> {

    private final Gson gson;
    /**
     * One adapter serves all nine String properties; it is filled by whichever of them is first
     * written or read.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<EmailAddress> emailAddressAdapter;
    private volatile TypeAdapter<EmailRecipients> emailRecipientsAdapter;
    private volatile TypeAdapter<ImmutableList<DradavelResourceDescriptor>> attachmentsAdapter;
    /**
     * Boxed Long, so a missing priority is held as null and written as JSON null rather than as
     * zero.
     */
    private volatile TypeAdapter<Long> priorityAdapter;
    private volatile TypeAdapter<DraftProperties> draftPropertiesAdapter;
    /**
     * Adapter for the list of draft UIDs, built the same way as the attachments adapter but for
     * Long elements.
     */
    private volatile TypeAdapter<ImmutableList<Long>> draftUidsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailMessageService.SaveDraftParams object) throws IOException {
      // A null params object is written as a bare JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      if (object.accountId() == null) {
        jsonWriter.nullValue();
      } else {
        // Every lazy lookup follows this pattern: read the volatile field once into a local, fetch
        // from Gson only if it is still null, then store and use the local; a race between threads
        // can cause a duplicate getAdapter call, but each caller still ends up with an adapter to
        // use.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.accountId());
      }
      jsonWriter.name("from");
      if (object.from() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailAddress> emailAddressAdapter = this.emailAddressAdapter;
        if (emailAddressAdapter == null) {
          this.emailAddressAdapter = emailAddressAdapter = gson.getAdapter(EmailAddress.class);
        }
        emailAddressAdapter.write(jsonWriter, object.from());
      }
      // recipients is written as a nested value by its own adapter, separately from the plain to,
      // cc and bcc strings that follow.
      jsonWriter.name("recipients");
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<EmailRecipients> emailRecipientsAdapter = this.emailRecipientsAdapter;
        if (emailRecipientsAdapter == null) {
          this.emailRecipientsAdapter = emailRecipientsAdapter = gson.getAdapter(EmailRecipients.class);
        }
        emailRecipientsAdapter.write(jsonWriter, object.recipients());
      }
      // to, cc and bcc are written as single strings exactly as stored; this adapter does not
      // split, join or check addresses.
      jsonWriter.name("to");
      if (object.to() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.to());
      }
      jsonWriter.name("cc");
      if (object.cc() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.cc());
      }
      jsonWriter.name("bcc");
      if (object.bcc() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.bcc());
      }
      jsonWriter.name("subject");
      if (object.subject() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.subject());
      }
      // The body text passes through the string adapter unchanged apart from JSON escaping of
      // quotes, backslashes and control characters by the writer.
      jsonWriter.name("body");
      if (object.body() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.body());
      }
      jsonWriter.name("bodyType");
      if (object.bodyType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.bodyType());
      }
      jsonWriter.name("attachments");
      if (object.attachments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<DradavelResourceDescriptor>> attachmentsAdapter = this.attachmentsAdapter;
        if (attachmentsAdapter == null) {
          // The list type is assembled at runtime from ImmutableList and DradavelResourceDescriptor,
          // so the adapter needs an unchecked cast.
          this.attachmentsAdapter = attachmentsAdapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson
              .getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
        }
        // Each descriptor in the list is written by the element handling Gson resolved for
        // DradavelResourceDescriptor; an empty list becomes [].
        attachmentsAdapter.write(jsonWriter, object.attachments());
      }
      jsonWriter.name("priority");
      if (object.priority() == null) {
        jsonWriter.nullValue();
      } else {
        // With Gson's built-in Long adapter, a priority of 3 is written as the JSON number 3, not
        // as a string.
        TypeAdapter<Long> priorityAdapter = this.priorityAdapter;
        if (priorityAdapter == null) {
          this.priorityAdapter = priorityAdapter = gson.getAdapter(Long.class);
        }
        priorityAdapter.write(jsonWriter, object.priority());
      }
      jsonWriter.name("inReplyTo");
      if (object.inReplyTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.inReplyTo());
      }
      jsonWriter.name("references");
      if (object.references() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.references());
      }
      jsonWriter.name("draftProperties");
      if (object.draftProperties() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DraftProperties> draftPropertiesAdapter = this.draftPropertiesAdapter;
        if (draftPropertiesAdapter == null) {
          this.draftPropertiesAdapter = draftPropertiesAdapter = gson.getAdapter(DraftProperties.class);
        }
        draftPropertiesAdapter.write(jsonWriter, object.draftProperties());
      }
      jsonWriter.name("draftUidsToDelete");
      if (object.draftUidsToDelete() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> draftUidsAdapter = this.draftUidsAdapter;
        if (draftUidsAdapter == null) {
          // As with attachments, the parameterized list type needs an unchecked cast to the
          // declared adapter type.
          this.draftUidsAdapter = draftUidsAdapter = (TypeAdapter<ImmutableList<Long>>) gson
              .getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
        }
        // UIDs keep their full long range, so a value such as 4294967296 is written without
        // truncation.
        draftUidsAdapter.write(jsonWriter, object.draftUidsToDelete());
      }
      jsonWriter.endObject();
    }

    @Override
    public MailMessageService.SaveDraftParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as null, matching what write produces for a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailMessageService.SaveDraftParams.Builder builder = MailMessageService.SaveDraftParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key with a null value is skipped before dispatch, so for {"subject":null,"body":"hi"}
        // only builder.body("hi") is called and subject keeps the builder's default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Cases are tested by exact, case-sensitive name; their order here has no effect, and
        // input keys may arrive in any order.
        switch (_name) {
          case "to": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.to((String) stringAdapter.read(jsonReader));
            break;
          }
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId((String) stringAdapter.read(jsonReader));
            break;
          }
          case "priority": {
            TypeAdapter<Long> priorityAdapter = this.priorityAdapter;
            if (priorityAdapter == null) {
              this.priorityAdapter = priorityAdapter = gson.getAdapter(Long.class);
            }
            // With the built-in Long adapter, both 3 and "3" read as 3L, while a fraction such as
            // 2.5 makes the read fail with an exception.
            builder.priority((Long) priorityAdapter.read(jsonReader));
            break;
          }
          case "attachments": {
            TypeAdapter<ImmutableList<DradavelResourceDescriptor>> attachmentsAdapter = this.attachmentsAdapter;
            if (attachmentsAdapter == null) {
              this.attachmentsAdapter = attachmentsAdapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson
                  .getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
            }
            // The delegate's result is handed to builder.attachments as is; a JSON null never
            // reaches this point because of the check above.
            builder.attachments((ImmutableList<DradavelResourceDescriptor>) attachmentsAdapter.read(jsonReader));
            break;
          }
          case "draftProperties": {
            TypeAdapter<DraftProperties> draftPropertiesAdapter = this.draftPropertiesAdapter;
            if (draftPropertiesAdapter == null) {
              this.draftPropertiesAdapter = draftPropertiesAdapter = gson.getAdapter(DraftProperties.class);
            }
            builder.draftProperties((DraftProperties) draftPropertiesAdapter.read(jsonReader));
            break;
          }
          case "recipients": {
            TypeAdapter<EmailRecipients> emailRecipientsAdapter = this.emailRecipientsAdapter;
            if (emailRecipientsAdapter == null) {
              this.emailRecipientsAdapter = emailRecipientsAdapter = gson.getAdapter(EmailRecipients.class);
            }
            // recipients and the to, cc and bcc strings are set independently; this adapter does
            // not reconcile them.
            builder.recipients((EmailRecipients) emailRecipientsAdapter.read(jsonReader));
            break;
          }
          case "cc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.cc((String) stringAdapter.read(jsonReader));
            break;
          }
          case "bcc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.bcc((String) stringAdapter.read(jsonReader));
            break;
          }
          case "body": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.body((String) stringAdapter.read(jsonReader));
            break;
          }
          case "from": {
            TypeAdapter<EmailAddress> emailAddressAdapter = this.emailAddressAdapter;
            if (emailAddressAdapter == null) {
              this.emailAddressAdapter = emailAddressAdapter = gson.getAdapter(EmailAddress.class);
            }
            builder.from((EmailAddress) emailAddressAdapter.read(jsonReader));
            break;
          }
          case "subject": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.subject((String) stringAdapter.read(jsonReader));
            break;
          }
          case "draftUidsToDelete": {
            TypeAdapter<ImmutableList<Long>> draftUidsAdapter = this.draftUidsAdapter;
            if (draftUidsAdapter == null) {
              this.draftUidsAdapter = draftUidsAdapter = (TypeAdapter<ImmutableList<Long>>) gson
                  .getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class));
            }
            // The cast only restates the list type the delegate was requested for; each UID
            // element is read through its Long element handling.
            builder.draftUidsToDelete((ImmutableList<Long>) draftUidsAdapter.read(jsonReader));
            break;
          }
          case "references": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.references((String) stringAdapter.read(jsonReader));
            break;
          }
          case "inReplyTo": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.inReplyTo((String) stringAdapter.read(jsonReader));
            break;
          }
          case "bodyType": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.bodyType((String) stringAdapter.read(jsonReader));
            break;
          }
          default: {
            // Unrecognised keys, with any nested content, are consumed so the loop can continue at
            // the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Whether missing properties are allowed is decided by build(), not by this loop.
      return builder.build();
    }

    @Override
    public String toString() {
      // Fixed label for printing the adapter; it names the params type it handles.
      return "TypeAdapter(" + "MailMessageService.SaveDraftParams" + ")";
    }

  }

}
