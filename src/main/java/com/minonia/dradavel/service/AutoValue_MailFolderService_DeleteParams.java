/*
 * Converts MailFolderService.DeleteParams to and from a JSON object holding a string "accountId"
 * and a list of strings "folderPaths", and its outer class passes both to the DeleteFolderParams
 * constructor. The list is handled by the adapter the injected Gson returns for the parameterized
 * type ImmutableList<String>, built with TypeToken.getParameterized, so how the list itself is
 * encoded depends on that adapter. read collects both values into DeleteParams.newBuilder() and
 * builds the result.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MailFolderService_DeleteParams extends DeleteFolderParams {

  AutoValue_MailFolderService_DeleteParams(
      String accountId,
      ImmutableList<String> folderPaths) {
    super(accountId, folderPaths);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailFolderService.DeleteParams> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Cached apart from the String adapter because the list needs a lookup by its full generic
     * type rather than by a plain class.
     */
    private volatile TypeAdapter<ImmutableList<String>> folderPathsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Unchecked because gson.getAdapter on a TypeToken built at run time returns an adapter of
     * unknown type, which write and read both cast to TypeAdapter<ImmutableList<String>>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MailFolderService.DeleteParams object)
        throws IOException {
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
        TypeAdapter<ImmutableList<String>> folderPathsAdapter = this.folderPathsAdapter;
        if (folderPathsAdapter == null) {
          // getParameterized(ImmutableList.class, String.class) describes ImmutableList<String>,
          // so the adapter knows the element type instead of treating the list as raw.
          this.folderPathsAdapter = folderPathsAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        folderPathsAdapter.write(jsonWriter, object.getFolderPaths());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailFolderService.DeleteParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailFolderService.DeleteParams.Builder _builder = MailFolderService.DeleteParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A "folderPaths": null entry is skipped here, so JSON input never calls the builder's
        // folderPaths with null, while an empty array still goes to the list adapter.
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
            _builder.accountId(stringAdapter.read(jsonReader));
            break;
          }
          case "folderPaths": {
            TypeAdapter<ImmutableList<String>> folderPathsAdapter = this.folderPathsAdapter;
            if (folderPathsAdapter == null) {
              this.folderPathsAdapter = folderPathsAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            // The list adapter consumes the whole array, for example ["Inbox/a","Inbox/b"], before
            // the loop reads the next key.
            _builder.folderPaths(folderPathsAdapter.read(jsonReader));
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return _builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailFolderService.DeleteParams" + ")";
    }
  }
}
