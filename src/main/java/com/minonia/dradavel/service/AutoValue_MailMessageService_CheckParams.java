/*
 * Turns MailMessageService.CheckParams into a JSON object with the fields accountId, folderPath,
 * uidnext, count, sort, recipients, thread and messagePreview, in that order, and parses such an
 * object back. Each field is null-checked here. A present value goes to one of four adapters, one
 * per Java type, each fetched from the shared Gson on first use and kept in a volatile field.
 * Reading accepts fields in any order and ignores JSON nulls and unknown names. How sort is
 * encoded is left to whatever adapter the Gson instance holds for Sort. The outer class forwards
 * its constructor arguments to CheckParams.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.Sort;
import java.io.IOException;

/**
 * Eight boxed properties: two strings, two Longs, a Sort and three Booleans. The adapter reads
 * through MailMessageService.CheckParams.builder().
 */
final class AutoValue_MailMessageService_CheckParams extends CheckParams {

  /**
   * Argument order must match the super constructor's parameters exactly. uidnext and count are
   * both Long, and recipients, thread and messagePreview are all Boolean, so swapping any two of
   * them would compile and silently exchange their values.
   */
  AutoValue_MailMessageService_CheckParams(
      String accountId,
      String folderPath,
      Long uidnext,
      Long count,
      Sort sort,
      Boolean recipients,
      Boolean thread,
      Boolean messagePreview) {
    super(accountId, folderPath, uidnext, count, sort, recipients, thread, messagePreview);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.CheckParams> {

    private final Gson gson;
    /**
     * Shared by accountId and folderPath. The first non-null string in either direction triggers
     * the lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Shared by uidnext and count.
     */
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Sort> sortAdapter;
    /**
     * Shared by the three flags recipients, thread and messagePreview.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailMessageService.CheckParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      // Every field is checked for null here before delegating, and name() is called first in
      // every case. With a writer whose serializeNulls setting is off, Gson omits the name
      // together with the null.
      if (object.getAccountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAccountId());
      }
      jsonWriter.name("folderPath");
      if (object.getFolderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getFolderPath());
      }
      jsonWriter.name("uidnext");
      if (object.getUidnext() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        // Example: a uidnext of 42 is written through the Long adapter as "uidnext":42. A count of
        // 10 then reuses the same cached adapter.
        longAdapter.write(jsonWriter, object.getUidnext());
      }
      jsonWriter.name("count");
      if (object.getCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getCount());
      }
      jsonWriter.name("sort");
      if (object.getSort() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Sort> sortAdapter = this.sortAdapter;
        if (sortAdapter == null) {
          // The Sort adapter is whatever the shared Gson resolves for Sort.class, so a type
          // adapter registered on that Gson changes how this field looks in JSON.
          this.sortAdapter = sortAdapter = gson.getAdapter(Sort.class);
        }
        sortAdapter.write(jsonWriter, object.getSort());
      }
      jsonWriter.name("recipients");
      if (object.getRecipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getRecipients());
      }
      jsonWriter.name("thread");
      if (object.getThread() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getThread());
      }
      jsonWriter.name("messagePreview");
      if (object.getMessagePreview() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getMessagePreview());
      }
      jsonWriter.endObject();
    }

    @Override
    public MailMessageService.CheckParams read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null rather than a builder result with no fields set.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      MailMessageService.CheckParams.Builder builder = MailMessageService.CheckParams.builder();

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Example: {"count":10,"sort":null} calls builder.count(10L) only. The sort value is
        // consumed here and builder.sort is never called.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are matched exactly and case-sensitively. A repeated name calls its setter again,
        // in document order.
        switch (_name) {
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId(stringAdapter.read(jsonReader));
            continue;
          }
          case "folderPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.folderPath(stringAdapter.read(jsonReader));
            continue;
          }
          case "uidnext": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            builder.uidnext(longAdapter.read(jsonReader));
            continue;
          }
          case "count": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            builder.count(longAdapter.read(jsonReader));
            continue;
          }
          case "sort": {
            TypeAdapter<Sort> sortAdapter = this.sortAdapter;
            if (sortAdapter == null) {
              this.sortAdapter = sortAdapter = gson.getAdapter(Sort.class);
            }
            // The sort adapter reads the full value of this field, whatever shape it has, before
            // the loop moves to the next name.
            builder.sort(sortAdapter.read(jsonReader));
            continue;
          }
          case "recipients": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.recipients(booleanAdapter.read(jsonReader));
            continue;
          }
          case "thread": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.thread(booleanAdapter.read(jsonReader));
            continue;
          }
          case "messagePreview": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.messagePreview(booleanAdapter.read(jsonReader));
            continue;
          }
          default: {
            // An unrecognised field's value is skipped whole, nested structures included, so the
            // reader stays aligned on the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // builder.build() runs after the closing brace is consumed, so the reader is already past
      // this object even if build() throws.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("MailMessageService.CheckParams").append(")").toString();
    }
  }
}
