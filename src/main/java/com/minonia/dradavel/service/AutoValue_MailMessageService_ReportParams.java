/*
 * Serializes ReportParams to a JSON object and back with Gson, alongside the concrete subclass
 * that forwards its five values to MailReportParams. Writing emits accountId, folderPath,
 * selection, type and destFolderPath in that order, with null for absent values. Reading accepts
 * those names in any order and assembles the result through ReportParams.builder(). The nested
 * adapter looks up delegate adapters from its Gson instance lazily and caches them in volatile
 * fields shared by write and read.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.MailMessageServiceAdapterReportType;
import com.minonia.dradavel.model.MessageSelection;
import java.io.IOException;

final class AutoValue_MailMessageService_ReportParams extends MailReportParams {

  /**
   * accountId, folderPath and destFolderPath are all String, so the compiler cannot catch a mix-up
   * in argument order; the superclass receives them exactly as listed.
   */
  AutoValue_MailMessageService_ReportParams(
      String accountId,
      String folderPath,
      MessageSelection selection,
      MailMessageServiceAdapterReportType type,
      String destFolderPath) {
    super(accountId, folderPath, selection, type, destFolderPath);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.ReportParams> {

    private final Gson gson;
    /**
     * Shared by the three String properties, so after the first string is handled no further
     * String lookup is made.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<MessageSelection> selectionAdapter;
    /**
     * Delegates the type property to whatever adapter Gson has registered or derives for
     * MailMessageServiceAdapterReportType.
     */
    private volatile TypeAdapter<MailMessageServiceAdapterReportType> reportTypeAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MailMessageService.ReportParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are always written in this fixed order, even though read does not depend on it.
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      if (object.accountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.accountId());
      }
      jsonWriter.name("folderPath");
      if (object.folderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.folderPath());
      }
      jsonWriter.name("selection");
      if (object.selection() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MessageSelection> selectionAdapter = this.selectionAdapter;
        if (selectionAdapter == null) {
          this.selectionAdapter = selectionAdapter = gson.getAdapter(MessageSelection.class);
        }
        selectionAdapter.write(jsonWriter, object.selection());
      }
      // The report type goes through its own delegate, so its JSON form is decided by that adapter
      // rather than here.
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MailMessageServiceAdapterReportType> reportTypeAdapter = this.reportTypeAdapter;
        if (reportTypeAdapter == null) {
          this.reportTypeAdapter = reportTypeAdapter = gson.getAdapter(MailMessageServiceAdapterReportType.class);
        }
        reportTypeAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("destFolderPath");
      // destFolderPath follows the same rule as the other properties: a null is written as JSON
      // null, never left out by this code.
      if (object.destFolderPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.destFolderPath());
      }
      jsonWriter.endObject();
    }

    @Override
    public MailMessageService.ReportParams read(JsonReader jsonReader) throws IOException {
      // Mirrors write: a JSON null at the top level reads back as a null ReportParams.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailMessageService.ReportParams.Builder builder = MailMessageService.ReportParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null values are dropped before dispatch, so {"type":null,"accountId":"a"} leads to
        // a single builder.accountId("a") call and type is left unset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Any key outside the five handled names falls through to the default branch.
        switch (_name) {
          case "folderPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.folderPath((String) stringAdapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<MailMessageServiceAdapterReportType> reportTypeAdapter = this.reportTypeAdapter;
            if (reportTypeAdapter == null) {
              this.reportTypeAdapter = reportTypeAdapter = gson.getAdapter(MailMessageServiceAdapterReportType.class);
            }
            // Whatever the delegate returns is passed to the builder unchanged.
            builder.type((MailMessageServiceAdapterReportType) reportTypeAdapter.read(jsonReader));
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
          case "selection": {
            TypeAdapter<MessageSelection> selectionAdapter = this.selectionAdapter;
            if (selectionAdapter == null) {
              this.selectionAdapter = selectionAdapter = gson.getAdapter(MessageSelection.class);
            }
            builder.selection((MessageSelection) selectionAdapter.read(jsonReader));
            break;
          }
          case "destFolderPath": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.destFolderPath((String) stringAdapter.read(jsonReader));
            break;
          }
          default: {
            // skipValue consumes the whole value, including nested arrays and objects, leaving the
            // reader at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Checks on required properties, if the builder has any, are left to build().
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "MailMessageService.ReportParams" + ")";
    }

  }

}
