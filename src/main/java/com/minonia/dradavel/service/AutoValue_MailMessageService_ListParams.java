/*
 * Converts MailMessageService.ListParams to and from a JSON object through Gson, and holds the
 * concrete subclass that passes eleven listing options to AbstractListParams. Reading sends each
 * known key to its builder setter and ends with builder.build(). Writing emits all eleven keys in
 * a fixed order, with JSON null where a value is absent. Five cached adapter fields, for String,
 * Long, Sort, Pagination and Boolean, are filled from the Gson instance on first need and shared
 * by reading and writing, so one Pagination adapter serves both page and uidPage.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.Sort;
import com.minonia.dradavel.service.MailMessageService.ListParams;
import java.io.IOException;

/**
 * Concrete ListParams type; its constructor forwards the eleven values to the superclass in the
 * declared order, which differs from the order the JSON adapter writes them. Because the values
 * are positional, swapping two arguments of the same type, such as the Boolean flags, still
 * compiles.
 */
final class AutoValue_MailMessageService_ListParams extends AbstractListParams {

  AutoValue_MailMessageService_ListParams(
      String accountId,
      String folderPath,
      Long uidnext,
      Sort sort,
      Pagination page,
      Pagination uidPage,
      Boolean includeAttachments,
      Boolean messagePreview,
      Long childCount,
      Boolean recipients,
      Boolean thread) {
    super(
        accountId,
        folderPath,
        uidnext,
        sort,
        page,
        uidPage,
        includeAttachments,
        messagePreview,
        childCount,
        recipients,
        thread);
  }

  /**
   * Gson adapter for ListParams bound to one Gson instance; the key names are the literal strings
   * below, independent of accessor names.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ListParams> {

    /**
     * Lazily filled adapter cache. The fields are volatile so a stored adapter is visible across
     * threads, and a race on first use only means gson.getAdapter is called more than once.
     */
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Sort> sortAdapter;
    private volatile TypeAdapter<Pagination> paginationAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    /**
     * Nothing is fetched from gson here; the first read or write of each value type does the
     * lookup.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Accepts JSON null, giving null, or an object. Example:
     * {"folderPath":"INBOX","thread":false,"uidnext":null,"limit":10} sets folderPath and sets
     * thread to false, leaves uidnext unset and skips limit. A false flag is a real value and is
     * passed on, while null is not.
     */
    @Override
    public ListParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ListParams.Builder builder = ListParams.builder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value behaves exactly like an absent key, leaving the builder untouched for that
        // name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The case order here differs from the write order. That does no harm because dispatch is
        // by name, but a new field needs a case here and a block in write, with the same key
        // string in both.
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
          case "uidnext":
            {
              // uidnext and childCount share the Long adapter.
              TypeAdapter<Long> longAdapter =
                  this.longAdapter == null
                      ? (this.longAdapter = gson.getAdapter(Long.class))
                      : this.longAdapter;

              builder.uidnext(longAdapter.read(jsonReader));
              break;
            }
          case "sort":
            {
              TypeAdapter<Sort> sortAdapter =
                  this.sortAdapter == null
                      ? (this.sortAdapter = gson.getAdapter(Sort.class))
                      : this.sortAdapter;

              builder.sort(sortAdapter.read(jsonReader));
              break;
            }
          case "page":
            {
              // page and uidPage are both Pagination values read by the same adapter; only the key
              // decides which setter receives the value.
              TypeAdapter<Pagination> paginationAdapter =
                  this.paginationAdapter == null
                      ? (this.paginationAdapter = gson.getAdapter(Pagination.class))
                      : this.paginationAdapter;

              builder.page(paginationAdapter.read(jsonReader));
              break;
            }
          case "uidPage":
            {
              TypeAdapter<Pagination> paginationAdapter =
                  this.paginationAdapter == null
                      ? (this.paginationAdapter = gson.getAdapter(Pagination.class))
                      : this.paginationAdapter;

              builder.uidPage(paginationAdapter.read(jsonReader));
              break;
            }
          case "recipients":
            {
              // recipients, thread, messagePreview and includeAttachments share the Boolean
              // adapter.
              TypeAdapter<Boolean> booleanAdapter =
                  this.booleanAdapter == null
                      ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                      : this.booleanAdapter;

              builder.recipients(booleanAdapter.read(jsonReader));
              break;
            }
          case "thread":
            {
              TypeAdapter<Boolean> booleanAdapter =
                  this.booleanAdapter == null
                      ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                      : this.booleanAdapter;

              builder.thread(booleanAdapter.read(jsonReader));
              break;
            }
          case "childCount":
            {
              TypeAdapter<Long> longAdapter =
                  this.longAdapter == null
                      ? (this.longAdapter = gson.getAdapter(Long.class))
                      : this.longAdapter;

              builder.childCount(longAdapter.read(jsonReader));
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
          case "includeAttachments":
            {
              TypeAdapter<Boolean> booleanAdapter =
                  this.booleanAdapter == null
                      ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                      : this.booleanAdapter;

              builder.includeAttachments(booleanAdapter.read(jsonReader));
              break;
            }
          default:
            // Unknown keys and their nested values are skipped.
            jsonReader.skipValue();
        }
      }
      // endObject confirms the object closed; checks on required or conflicting values, if any,
      // are up to build().
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Writes all eleven keys, in the order below rather than the constructor's, using nullValue
     * for absent values. Whether those null pairs appear depends on the writer's serializeNulls
     * setting.
     */
    @Override
    public void write(JsonWriter jsonWriter, ListParams object) throws IOException {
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
      jsonWriter.name("uidnext");
      // uidnext is a boxed Long, so 0 is written as a number and only null takes the nullValue
      // branch.
      if (object.uidnext() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter =
            this.longAdapter == null
                ? (this.longAdapter = gson.getAdapter(Long.class))
                : this.longAdapter;

        longAdapter.write(jsonWriter, object.uidnext());
      }
      jsonWriter.name("sort");
      if (object.sort() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Sort> sortAdapter =
            this.sortAdapter == null
                ? (this.sortAdapter = gson.getAdapter(Sort.class))
                : this.sortAdapter;

        sortAdapter.write(jsonWriter, object.sort());
      }
      jsonWriter.name("page");
      if (object.page() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Pagination> paginationAdapter =
            this.paginationAdapter == null
                ? (this.paginationAdapter = gson.getAdapter(Pagination.class))
                : this.paginationAdapter;

        paginationAdapter.write(jsonWriter, object.page());
      }
      jsonWriter.name("uidPage");
      // uidPage is written with the same Pagination adapter as page, so both appear in the same
      // JSON shape.
      if (object.uidPage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Pagination> paginationAdapter =
            this.paginationAdapter == null
                ? (this.paginationAdapter = gson.getAdapter(Pagination.class))
                : this.paginationAdapter;

        paginationAdapter.write(jsonWriter, object.uidPage());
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
      jsonWriter.name("thread");
      // A false flag is written as false, not dropped; only a null Boolean becomes JSON null,
      // which read then skips.
      if (object.thread() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter =
            this.booleanAdapter == null
                ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                : this.booleanAdapter;

        booleanAdapter.write(jsonWriter, object.thread());
      }
      jsonWriter.name("childCount");
      if (object.childCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter =
            this.longAdapter == null
                ? (this.longAdapter = gson.getAdapter(Long.class))
                : this.longAdapter;

        longAdapter.write(jsonWriter, object.childCount());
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
      jsonWriter.name("includeAttachments");
      if (object.includeAttachments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter =
            this.booleanAdapter == null
                ? (this.booleanAdapter = gson.getAdapter(Boolean.class))
                : this.booleanAdapter;

        booleanAdapter.write(jsonWriter, object.includeAttachments());
      }

      // Because read skips nulls, writing and then reading gives back the same non-null values and
      // leaves the null ones unset.
      jsonWriter.endObject();
    }

    /**
     * Printed form of the adapter, naming the handled type.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailMessageService.ListParams" + ")";
    }
  }
}
