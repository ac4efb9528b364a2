/*
 * Converts MailMessageService.GetSummaryParams to and from a JSON object through Gson, and holds
 * the concrete subclass that passes five values to AbstractGetSummaryParams. Reading sends each
 * known key to a builder setter and ends with builder.build(). Writing emits all five keys in a
 * fixed order, with JSON null for absent values. Adapters for String, Boolean and a parameterized
 * ImmutableList of Long are fetched from the Gson instance on first need and cached in fields that
 * both directions share.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.service.MailMessageService.GetSummaryParams;
import java.io.IOException;

/**
 * Concrete summary-params type; the constructor hands the list and flags to the superclass
 * unchanged, with no null or emptiness check here.
 */
final class AutoValue_MailMessageService_GetSummaryParams extends AbstractGetSummaryParams {

  AutoValue_MailMessageService_GetSummaryParams(
      String accountId,
      String folderPath,
      ImmutableList<Long> messageUids,
      Boolean recipients,
      Boolean messagePreview) {
    super(accountId, folderPath, messageUids, recipients, messagePreview);
  }

  static final class GsonTypeAdapter extends TypeAdapter<GetSummaryParams> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Typed as ImmutableList<Long> so the uid list keeps its element type; a plain class lookup
     * would lose the Long argument.
     */
    private volatile TypeAdapter<ImmutableList<Long>> immutableLongListAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Accepts JSON null, giving null, or an object. For {"messageUids":[5,9],"recipients":true}
     * only those two setters run, and accountId, folderPath and messagePreview are left unset.
     */
    @Override
    public GetSummaryParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      GetSummaryParams.Builder builder = GetSummaryParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed without calling a setter, so "messageUids":null is treated like
        // a missing key rather than as an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accountId":
            {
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
          case "messageUids":
            {
              // The type is built with TypeToken.getParameterized because ImmutableList.class
              // alone carries no type argument. The cast is unchecked, and how the list is decoded
              // depends on the adapter Gson returns for that token.
              TypeAdapter<ImmutableList<Long>> immutableLongListAdapter =
                  this.immutableLongListAdapter == null
                      ? (this.immutableLongListAdapter =
                          (TypeAdapter<ImmutableList<Long>>)
                              gson.getAdapter(
                                  TypeToken.getParameterized(ImmutableList.class, Long.class)))
                      : this.immutableLongListAdapter;

              builder.messageUids(immutableLongListAdapter.read(jsonReader));
              break;
            }
          case "recipients":
            {
              // recipients and messagePreview share one Boolean adapter.
              TypeAdapter<Boolean> booleanAdapter =
                  this.booleanAdapter == null
                      ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                      : this.booleanAdapter;

              builder.recipients(booleanAdapter.read(jsonReader));
              break;
            }
          case "messagePreview":
            {
              TypeAdapter<Boolean> booleanAdapter =
                  this.booleanAdapter == null
                      ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                      : this.booleanAdapter;

              builder.messagePreview(booleanAdapter.read(jsonReader));
              break;
            }
          default:
            // Unrecognised keys are skipped whole, nested values included.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Any rule on required values or list contents is applied by build(), not here.
      return builder.build();
    }

    /**
     * Writes every key in a fixed order, whatever the values. For example, a params with only
     * messageUids [5] gives nulls for accountId, folderPath, recipients and messagePreview around
     * "messageUids":[5], subject to the writer's serializeNulls setting.
     */
    @Override
    public void write(JsonWriter jsonWriter, GetSummaryParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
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
      jsonWriter.name("messageUids");
      // An empty list is not null, so it is written as [] and goes back through the setter on
      // read, unlike a null list.
      if (object.messageUids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<Long>> immutableLongListAdapter =
            this.immutableLongListAdapter == null
                ? (this.immutableLongListAdapter =
                    (TypeAdapter<ImmutableList<Long>>)
                        gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, Long.class)))
                : this.immutableLongListAdapter;

        immutableLongListAdapter.write(jsonWriter, object.messageUids());
      }
      jsonWriter.name("recipients");
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter =
            this.booleanAdapter == null
                ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                : this.booleanAdapter;

        booleanAdapter.write(jsonWriter, object.recipients());
      }
      jsonWriter.name("messagePreview");
      if (object.messagePreview() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter =
            this.booleanAdapter == null
                ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                : this.booleanAdapter;

        booleanAdapter.write(jsonWriter, object.messagePreview());
      }

      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      // Printed form of the adapter, naming the handled type.
      return "TypeAdapter(" + "MailMessageService.GetSummaryParams" + ")";
    }
  }
}
