/*
 * Turns search list parameters into JSON objects and back with Gson. The constructor only forwards
 * its ten values to the superclass, and the nested adapter does the conversion. Its read walks a
 * JSON object member by member and hands each known value to a builder, while its write emits all
 * ten named members in a fixed order. Both methods share lazily fetched delegate adapters, one per
 * value type, so one String adapter serves both string fields and one Boolean adapter serves all
 * four flags.
 */
package com.minonia.dradavel.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.Sort;
import com.minonia.dradavel.model.SuperUid;
import java.io.IOException;

/**
 * Final value class for the search list parameters, with the Gson type adapter for
 * {@link MailMessageService.SearchListParams}.
 */
final class AutoValue_MailMessageService_SearchListParams extends SearchListParams {

  /**
   * Arguments pass straight through in the order the superclass constructor takes them, so adding
   * or reordering a field means changing both lists together.
   */
  AutoValue_MailMessageService_SearchListParams(String accountId,
      String virtualFolderId,
      Sort sort,
      Pagination page,
      SuperUid startUid,
      Long childCount,
      Boolean thread,
      Boolean uidsOnly,
      Boolean messagePreview,
      Boolean includeUnreadCount) {
    super(accountId, virtualFolderId, sort, page, startUid, childCount, thread, uidsOnly, messagePreview, includeUnreadCount);
  }

  /**
   * Keeps the Gson instance it was built with and asks it for a delegate adapter the first time
   * each value type is needed, by either read or write.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.SearchListParams> {
    private final Gson gson;
    /**
     * Cache fields start null and are filled on first use. Each use copies the volatile field into
     * a local, so a racing thread may repeat the gson.getAdapter call and overwrite the field, but
     * every call still works with the adapter held in its own local.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Sort> sortAdapter;
    private volatile TypeAdapter<Pagination> paginationAdapter;
    private volatile TypeAdapter<SuperUid> superUidAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public MailMessageService.SearchListParams read(JsonReader reader) throws IOException {
      // A JSON null for the whole object is consumed and mapped to a null result rather than to a
      // builder with nothing set.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      MailMessageService.SearchListParams.Builder builder = MailMessageService.SearchListParams.builder();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A null member value is consumed and skipped, so the builder keeps whatever it already
        // holds for that field; for example {"accountId":"a1","thread":null} sets only the account
        // id.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
          case "accountId":
            // The same stringAdapter cache is reused for virtualFolderId and by write, so
            // whichever of those runs first fills it for the others.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId(stringAdapter.read(reader));
            break;
          case "virtualFolderId":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
            }
            builder.virtualFolderId(stringAdapter1.read(reader));
            break;
          case "sort":
            TypeAdapter<Sort> sortAdapter = this.sortAdapter;
            if (sortAdapter == null) {
              this.sortAdapter = sortAdapter = gson.getAdapter(Sort.class);
            }
            builder.sort(sortAdapter.read(reader));
            break;
          case "page":
            TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
            if (paginationAdapter == null) {
              this.paginationAdapter = paginationAdapter = gson.getAdapter(Pagination.class);
            }
            builder.page(paginationAdapter.read(reader));
            break;
          case "startUid":
            TypeAdapter<SuperUid> superUidAdapter = this.superUidAdapter;
            if (superUidAdapter == null) {
              this.superUidAdapter = superUidAdapter = gson.getAdapter(SuperUid.class);
            }
            builder.startUid(superUidAdapter.read(reader));
            break;
          case "childCount":
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            builder.childCount(longAdapter.read(reader));
            break;
          case "thread":
            // One Boolean cache serves thread, uidsOnly, messagePreview and includeUnreadCount, so
            // the first of them met in the JSON fetches the adapter for all four.
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.thread(booleanAdapter.read(reader));
            break;
          case "uidsOnly":
            TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
            if (booleanAdapter1 == null) {
              this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
            }
            builder.uidsOnly(booleanAdapter1.read(reader));
            break;
          case "messagePreview":
            TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
            if (booleanAdapter2 == null) {
              this.booleanAdapter = booleanAdapter2 = gson.getAdapter(Boolean.class);
            }
            builder.messagePreview(booleanAdapter2.read(reader));
            break;
          case "includeUnreadCount":
            TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
            if (booleanAdapter3 == null) {
              this.booleanAdapter = booleanAdapter3 = gson.getAdapter(Boolean.class);
            }
            builder.includeUnreadCount(booleanAdapter3.read(reader));
            break;
          default:
            // Unknown member names have their whole value skipped, nested objects and arrays
            // included, so extra members don't fail the read; for {"extra":[1,2]} the entire array
            // is consumed.
            reader.skipValue();
        }
      }
      // endObject succeeds because the loop has consumed every member; how fields that were never
      // set are handled is left to the builder's build().
      reader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter writer, MailMessageService.SearchListParams value) throws IOException {
      // A null value is written as a bare JSON null instead of an object.
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("accountId");
      // Every member name is written even when its value is null; JsonWriter.nullValue() after a
      // name drops both the name and the null when the writer's serializeNulls setting is off, so
      // {"accountId":null} appears only when nulls are serialized.
      if (value.accountId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.accountId());
      }
      writer.name("virtualFolderId");
      if (value.virtualFolderId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
        }
        stringAdapter1.write(writer, value.virtualFolderId());
      }
      writer.name("sort");
      if (value.sort() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Sort> sortAdapter = this.sortAdapter;
        if (sortAdapter == null) {
          this.sortAdapter = sortAdapter = gson.getAdapter(Sort.class);
        }
        sortAdapter.write(writer, value.sort());
      }
      writer.name("page");
      if (value.page() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Pagination> paginationAdapter = this.paginationAdapter;
        if (paginationAdapter == null) {
          this.paginationAdapter = paginationAdapter = gson.getAdapter(Pagination.class);
        }
        paginationAdapter.write(writer, value.page());
      }
      writer.name("startUid");
      if (value.startUid() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<SuperUid> superUidAdapter = this.superUidAdapter;
        if (superUidAdapter == null) {
          this.superUidAdapter = superUidAdapter = gson.getAdapter(SuperUid.class);
        }
        superUidAdapter.write(writer, value.startUid());
      }
      writer.name("childCount");
      if (value.childCount() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(writer, value.childCount());
      }
      writer.name("thread");
      if (value.thread() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(writer, value.thread());
      }
      writer.name("uidsOnly");
      if (value.uidsOnly() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
        if (booleanAdapter1 == null) {
          this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
        }
        booleanAdapter1.write(writer, value.uidsOnly());
      }
      writer.name("messagePreview");
      if (value.messagePreview() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
        if (booleanAdapter2 == null) {
          this.booleanAdapter = booleanAdapter2 = gson.getAdapter(Boolean.class);
        }
        booleanAdapter2.write(writer, value.messagePreview());
      }
      writer.name("includeUnreadCount");
      if (value.includeUnreadCount() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
        if (booleanAdapter3 == null) {
          this.booleanAdapter = booleanAdapter3 = gson.getAdapter(Boolean.class);
        }
        booleanAdapter3.write(writer, value.includeUnreadCount());
      }
      // Since null fields are written as JSON null and read skips nulls, a round trip leaves those
      // fields to the builder rather than setting them explicitly.
      writer.endObject();
    }

    @Override
    public String toString() {
      // Fixed label naming the handled type; it carries no per-instance state.
      return "TypeAdapter(" + "MailMessageService.SearchListParams" + ")";
    }
  }
}
