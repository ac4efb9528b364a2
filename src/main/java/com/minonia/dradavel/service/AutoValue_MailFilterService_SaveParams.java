/*
 * Serializes MailFilterService.SaveParams as a JSON object carrying its MailFilter under the key
 * "object", with the nested filter handled by the adapter the injected Gson returns for
 * MailFilter. The outer class forwards the filter to the MailFilterSaveParams constructor. read
 * looks for the same "object" key and passes the decoded filter to the builder's setMailFilter
 * before build().
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MailFilter;
import java.io.IOException;

final class AutoValue_MailFilterService_SaveParams extends MailFilterSaveParams {

  AutoValue_MailFilterService_SaveParams(
      MailFilter mailFilter) {
    super(mailFilter);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailFilterService.SaveParams> {

    private final Gson gson;
    /**
     * Fetched from Gson on the first write or read of a filter and reused after that.
     */
    private volatile TypeAdapter<MailFilter> filterAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailFilterService.SaveParams object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is "object" rather than the field's own name; the read case below matches that
      // literal, so the two must change together.
      jsonWriter.name("object");
      if (object.getMailFilter() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MailFilter> filterAdapter = this.filterAdapter;
        if (filterAdapter == null) {
          this.filterAdapter = filterAdapter = gson.getAdapter(MailFilter.class);
        }
        filterAdapter.write(jsonWriter, object.getMailFilter());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MailFilterService.SaveParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailFilterService.SaveParams.Builder _builder = MailFilterService.SaveParams.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A filter written as "object": null reads back as an unset filter, because null values
        // are skipped here before the switch.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "object": {
            TypeAdapter<MailFilter> filterAdapter = this.filterAdapter;
            if (filterAdapter == null) {
              this.filterAdapter = filterAdapter = gson.getAdapter(MailFilter.class);
            }
            _builder.setMailFilter(filterAdapter.read(jsonReader));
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
      return "TypeAdapter(" + "MailFilterService.SaveParams" + ")";
    }
  }
}
