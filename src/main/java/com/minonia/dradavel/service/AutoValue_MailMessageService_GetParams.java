/*
 * Converts MailMessageService.GetParams to and from a JSON object through Gson, and holds the
 * concrete subclass that passes eight request values up to GetParams. Reading walks the object's
 * keys, sends each known key to the matching builder setter through an adapter taken from the Gson
 * instance, and ends with builder.build(). Writing emits all eight keys in a fixed order, with
 * JSON null where a value is absent. Both directions share the cached adapter fields, so each
 * value type's adapter is fetched on first need and then reused.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.ImageDisplayOption;
import com.minonia.dradavel.model.MessageFormat;
import java.io.IOException;

/**
 * Concrete GetParams type; its constructor forwards all eight values, nulls included, to the
 * superclass in the same order without checking them.
 */
final class AutoValue_MailMessageService_GetParams extends GetParams {

  AutoValue_MailMessageService_GetParams(
      String accountId,
      String folderPath,
      Long messageUid,
      String partPath,
      MessageFormat format,
      ImageDisplayOption images,
      Boolean flagSeen,
      Boolean truncate) {
    super(accountId, folderPath, messageUid, partPath, format, images, flagSeen, truncate);
  }

  /**
   * Gson adapter bound to one Gson instance that reads and writes GetParams field by field. The
   * JSON key names are the literal strings in read and write, not anything derived from accessor
   * names, so renaming a field means editing both key strings together.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.GetParams> {

    private final Gson gson;
    /**
     * Adapters are fetched lazily and kept here. The fields are volatile, so a value stored by one
     * thread is seen by others. If two threads race on first use, each calls gson.getAdapter and
     * one result is kept.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<MessageFormat> messageFormatAdapter;
    private volatile TypeAdapter<ImageDisplayOption> imageDisplayOptionAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    /**
     * The Gson instance is the only source of the per-type adapters; nothing is fetched until the
     * first read or write.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Expects either JSON null, which yields null, or an object; any other token makes beginObject
     * throw. Example: {"accountId":"a1","messageUid":42,"truncate":null,"x":[1]} sets accountId
     * and messageUid, leaves truncate unset and drops x.
     */
    @Override
    public MailMessageService.GetParams read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        // nextNull must consume the token before returning, or the caller's reader would still sit
        // on the null.
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailMessageService.GetParams.Builder builder = MailMessageService.GetParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and its setter is not called, so an explicit null and a missing
        // key reach build() the same way.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Dispatch is by key name, so keys may arrive in any order. A key that appears twice calls
        // its setter twice, with the later value last.
        switch (_name) {
          case "accountId":
            {
              // Local copy: the volatile field is read once, and on first use the lookup result is
              // both stored and used.
              TypeAdapter<String> stringAdapter =
                  this.stringAdapter == null
                      ? (this.stringAdapter = gson.getAdapter(String.class))
                      : this.stringAdapter;

              builder.accountId(stringAdapter.read(jsonReader));
              break;
            }
          case "folderPath":
            {
              TypeAdapter<String> stringAdapter =
                  this.stringAdapter == null
                      ? (this.stringAdapter = gson.getAdapter(String.class))
                      : this.stringAdapter;

              builder.folderPath(stringAdapter.read(jsonReader));
              break;
            }
          case "messageUid":
            {
              TypeAdapter<Long> longAdapter =
                  this.longAdapter == null
                      ? (this.longAdapter = gson.getAdapter(Long.class))
                      : this.longAdapter;

              builder.messageUid(longAdapter.read(jsonReader));
              break;
            }
          case "partPath":
            {
              TypeAdapter<String> stringAdapter =
                  this.stringAdapter == null
                      ? (this.stringAdapter = gson.getAdapter(String.class))
                      : this.stringAdapter;

              builder.partPath(stringAdapter.read(jsonReader));
              break;
            }
          case "format":
            {
              TypeAdapter<MessageFormat> messageFormatAdapter =
                  this.messageFormatAdapter == null
                      ? (this.messageFormatAdapter = gson.getAdapter(MessageFormat.class))
                      : this.messageFormatAdapter;

              builder.format(messageFormatAdapter.read(jsonReader));
              break;
            }
          case "images":
            {
              TypeAdapter<ImageDisplayOption> imageDisplayOptionAdapter =
                  this.imageDisplayOptionAdapter == null
                      ? (this.imageDisplayOptionAdapter = gson.getAdapter(ImageDisplayOption.class))
                      : this.imageDisplayOptionAdapter;

              builder.images(imageDisplayOptionAdapter.read(jsonReader));
              break;
            }
          case "flagSeen":
            {
              // flagSeen and truncate share one Boolean adapter, just as accountId, folderPath and
              // partPath share the String one.
              TypeAdapter<Boolean> booleanAdapter =
                  this.booleanAdapter == null
                      ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                      : this.booleanAdapter;

              builder.flagSeen(booleanAdapter.read(jsonReader));
              break;
            }
          case "truncate":
            {
              TypeAdapter<Boolean> booleanAdapter =
                  this.booleanAdapter == null
                      ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                      : this.booleanAdapter;

              builder.truncate(booleanAdapter.read(jsonReader));
              break;
            }
          default:
            // Unknown keys are skipped together with any nested array or object, so an extra field
            // does not stop the read.
            jsonReader.skipValue();
        }
      }
      // endObject checks that the object closed; any check on which values are required is left to
      // build().
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Writes one object with every key present; a null object writes JSON null instead.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final MailMessageService.GetParams object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in a fixed order. For a null value the name is followed by nullValue, and
      // whether that pair appears in the output depends on the writer's serializeNulls setting.
      jsonWriter.name("accountId");
      if (object.accountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter == null
                ? (this.stringAdapter = gson.getAdapter(String.class))
                : this.stringAdapter;

        stringAdapter.write(jsonWriter, object.accountId());
      }
      jsonWriter.name("folderPath");
      if (object.folderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter == null
                ? (this.stringAdapter = gson.getAdapter(String.class))
                : this.stringAdapter;

        stringAdapter.write(jsonWriter, object.folderPath());
      }
      jsonWriter.name("messageUid");
      if (object.messageUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter =
            this.longAdapter == null
                ? (this.longAdapter = gson.getAdapter(Long.class))
                : this.longAdapter;

        longAdapter.write(jsonWriter, object.messageUid());
      }
      jsonWriter.name("partPath");
      if (object.partPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter == null
                ? (this.stringAdapter = gson.getAdapter(String.class))
                : this.stringAdapter;

        stringAdapter.write(jsonWriter, object.partPath());
      }
      jsonWriter.name("format");
      if (object.format() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MessageFormat> messageFormatAdapter =
            this.messageFormatAdapter == null
                ? (this.messageFormatAdapter = gson.getAdapter(MessageFormat.class))
                : this.messageFormatAdapter;

        messageFormatAdapter.write(jsonWriter, object.format());
      }
      jsonWriter.name("images");
      if (object.images() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImageDisplayOption> imageDisplayOptionAdapter =
            this.imageDisplayOptionAdapter == null
                ? (this.imageDisplayOptionAdapter = gson.getAdapter(ImageDisplayOption.class))
                : this.imageDisplayOptionAdapter;

        imageDisplayOptionAdapter.write(jsonWriter, object.images());
      }
      jsonWriter.name("flagSeen");
      if (object.flagSeen() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter =
            this.booleanAdapter == null
                ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                : this.booleanAdapter;

        booleanAdapter.write(jsonWriter, object.flagSeen());
      }
      jsonWriter.name("truncate");
      if (object.truncate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter =
            this.booleanAdapter == null
                ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                : this.booleanAdapter;

        booleanAdapter.write(jsonWriter, object.truncate());
      }

      // read turns these written nulls back into unset builder values, so a round trip keeps nulls
      // as absent.
      jsonWriter.endObject();
    }

    /**
     * Label used when the adapter is printed, naming the type it handles.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailMessageService.GetParams" + ")";
    }
  }
}
