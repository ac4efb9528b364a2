/*
 * Converts MailFolderService.MoveParams to and from a JSON object with accountId, a folderPaths
 * array of strings, and newParentPath. For a non-null object, write emits the three names in that
 * order, each with null or a delegated value. read takes them in any order, ignores nulls and
 * unknown names, and fills the builder from MoveParams.newBuilder(). The list goes through
 * whatever adapter the shared Gson supplies for ImmutableList<String>, so how that array is
 * written and rebuilt depends on what that Gson instance has registered for the type. The outer
 * class forwards its three constructor arguments to MoveFolderParams.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.service.MailFolderService.MoveParams;
import java.io.IOException;

final class AutoValue_MailFolderService_MoveParams extends MoveFolderParams {

  AutoValue_MailFolderService_MoveParams(
      String accountId,
      ImmutableList<String> folderPaths,
      String newParentPath) {
    super(accountId, folderPaths, newParentPath);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MoveParams> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * This adapter is cached separately from stringAdapter because it is looked up by a
     * parameterized TypeToken rather than by a class. Both fields start null and are filled on
     * first use.
     */
    private volatile TypeAdapter<ImmutableList<String>> stringListAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, MoveParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      if (object.getAccountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getAccountId());
      }
      jsonWriter.name("folderPaths");
      if (object.getFolderPaths() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> stringListAdapter = this.stringListAdapter;
        if (stringListAdapter == null) {
          // getAdapter with a TypeToken<?> returns a wildcard-typed adapter, so this cast is
          // unchecked, and the method's @SuppressWarnings covers it. Example: a list holding "a/b"
          // and "c" is handed whole to that adapter, which writes the array.
          this.stringListAdapter = stringListAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        stringListAdapter.write(jsonWriter, object.getFolderPaths());
      }
      jsonWriter.name("newParentPath");
      // accountId and newParentPath both reuse the single stringAdapter, so whichever string field
      // is written first triggers the lookup.
      if (object.getNewParentPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getNewParentPath());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public MoveParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      MoveParams.Builder builder = MoveParams.newBuilder();

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null check applies to folderPaths too: "folderPaths":null never reaches
        // builder.folderPaths. An empty array [] is not a null token, so it is passed to the list
        // adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accountId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId(stringAdapter.read(jsonReader));
            continue;
          }
          case "folderPaths": {
            TypeAdapter<ImmutableList<String>> stringListAdapter = this.stringListAdapter;
            if (stringListAdapter == null) {
              // This is the same unchecked cast as in write, which is why read also carries
              // @SuppressWarnings.
              this.stringListAdapter = stringListAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.folderPaths(stringListAdapter.read(jsonReader));
            continue;
          }
          case "newParentPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.setNewParentPath(stringAdapter.read(jsonReader));
            continue;
          }
          default: {
            // Unknown names have their whole value skipped, including any nested arrays, so the
            // loop resumes at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() is called only after endObject has consumed the closing brace, leaving the reader
      // past this value even if build() throws.
      return builder.build();
    }

    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("MailFolderService.MoveParams").append(")").toString();
    }
  }
}
