/*
 * Maps MailFolderService.ListParams to and from a JSON object with five fields: the strings
 * accountId and folderPath, the Long depth, and the Booleans details and createSpecialFolder. The
 * outer class only forwards its constructor arguments to ListFoldersParams. For a non-null object,
 * write emits every field name in that fixed order, each followed by null or a value from an
 * adapter cached per Java type. read accepts the fields in any order and passes non-null values to
 * the builder from ListParams.newBuilder(). Both directions share the cached adapter fields, which
 * start null and are filled from the shared Gson the first time a value of that type appears.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.service.MailFolderService.ListParams;
import java.io.IOException;

final class AutoValue_MailFolderService_ListParams extends ListFoldersParams {

  AutoValue_MailFolderService_ListParams(
      String accountId,
      String folderPath,
      Long depth,
      Boolean details,
      Boolean createSpecialFolder) {
    // Argument order must match the superclass constructor's parameters exactly. details and
    // createSpecialFolder are both Boolean, so swapping them would compile and silently exchange
    // the values.
    super(accountId, folderPath, depth, details, createSpecialFolder);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ListParams> {

    private final Gson gson;
    /**
     * There is one adapter per Java type, not per property: accountId and folderPath share this
     * field, and details and createSpecialFolder share booleanAdapter. The fields are volatile so
     * that an adapter stored by one thread is seen by another thread using the same instance.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ListParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      // The null check is done here rather than in the delegate adapter, and name() is called
      // first in every case. With a JsonWriter whose serializeNulls setting is off, Gson drops the
      // name together with the null.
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
      jsonWriter.name("depth");
      if (object.getDepth() == null) {
        jsonWriter.nullValue();
      } else {
        // Example: a depth of 3 passes through the Long adapter and is written as "depth":3, while
        // a null depth takes the branch above.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.getDepth());
      }
      jsonWriter.name("details");
      if (object.getDetails() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getDetails());
      }
      jsonWriter.name("createSpecialFolder");
      if (object.getCreateSpecialFolder() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getCreateSpecialFolder());
      }
      jsonWriter.endObject();
    }

    @Override
    public ListParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      ListParams.Builder builder = ListParams.newBuilder();

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Example: {"depth":null,"details":true} calls only setDetails(true), and setDepth is
        // never invoked. The peek must come after nextName so that it inspects the value, not the
        // name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are matched exactly and case-sensitively, so "Depth" falls through to the default
        // branch and is skipped. A name that appears twice calls its setter again, in document
        // order.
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
          case "depth": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            builder.setDepth(longAdapter.read(jsonReader));
            continue;
          }
          case "details": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.setDetails(booleanAdapter.read(jsonReader));
            continue;
          }
          case "createSpecialFolder": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.setCreateSpecialFolder(booleanAdapter.read(jsonReader));
            continue;
          }
          default: {
            // skipValue consumes the entire unknown value, nested structures included, keeping the
            // reader aligned on the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() runs only after the closing brace has been consumed, so the reader has already
      // moved past this value even if build() throws.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("MailFolderService.ListParams").append(")").toString();
    }
  }
}
