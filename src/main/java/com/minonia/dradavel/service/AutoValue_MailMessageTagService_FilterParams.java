/*
 * Converts MailMessageTagService.FilterParams values to and from JSON objects with Gson, and holds
 * the concrete FilterParams subtype whose constructor hands all fourteen values to
 * AbstractFilterParams. Reading accepts keys in any order and passes each non-null value to the
 * matching setter of a FilterParamsBuilder obtained from newBuilder(), then builds at the end.
 * Writing reads values back through the get-prefixed accessors and emits all fourteen keys in a
 * fixed order. Delegate adapters are fetched from the Gson instance on first use and cached in
 * volatile fields that keys of the same type share. A JSON null maps to a null result, and a null
 * object is written as a JSON null.
 */
package com.minonia.dradavel.service;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.SearchField;
import com.minonia.dradavel.model.Sort;
import java.io.IOException;

/**
 * Declares nothing beyond its constructor and the nested adapter; all values are held by
 * AbstractFilterParams.
 */
final class AutoValue_MailMessageTagService_FilterParams extends AbstractFilterParams {

  /**
   * Arguments go to AbstractFilterParams in declaration order. count and childCount are both Long,
   * and five flags are Boolean, so swapping neighbours still compiles but stores values under the
   * wrong names.
   */
  AutoValue_MailMessageTagService_FilterParams(
      String accountId,
      String tagId,
      ImmutableList<String> folderPaths,
      Boolean subfolders,
      String terms,
      ImmutableList<SearchField> fields,
      Sort sort,
      Pagination page,
      Long count,
      Long childCount,
      Boolean thread,
      Boolean uidsOnly,
      Boolean messagePreview,
      Boolean includeUnreadCount) {
    super(
        accountId,
        tagId,
        folderPaths,
        subfolders,
        terms,
        fields,
        sort,
        page,
        count,
        childCount,
        thread,
        uidsOnly,
        messagePreview,
        includeUnreadCount);
  }

  /**
   * Its only mutable state is the cache of delegate adapters, which is filled lazily from gson and
   * reused by every later read and write.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailMessageTagService.FilterParams> {

    private final Gson gson;
    /**
     * Shared by accountId, tagId and terms. It is null until first needed and volatile, so another
     * thread sees the stored adapter, though two racing threads may each fetch one from Gson.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Handles the whole folderPaths array; it is distinct from stringAdapter, which handles single
     * strings.
     */
    private volatile TypeAdapter<ImmutableList<String>> stringListAdapter;
    /**
     * Shared by subfolders, thread, uidsOnly, messagePreview and includeUnreadCount.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<ImmutableList<SearchField>> searchFieldListAdapter;
    private volatile TypeAdapter<Sort> sortAdapter;
    private volatile TypeAdapter<Pagination> paginationAdapter;
    /**
     * Shared by count and childCount.
     */
    private volatile TypeAdapter<Long> longAdapter;

    /**
     * Only stores the Gson; no adapter is looked up until a key of that type is first read or
     * written.
     */
    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * Returns null for a JSON null; otherwise returns the result of build(), so any check the
     * builder performs on missing or bad values shows up as a failure here. Setter names on
     * FilterParamsBuilder are not uniform: accountId, fields, sort, count and folderPaths versus
     * setTagId, setThread and the rest. Example: {"tagId":"t1","count":50,"page":null} calls
     * setTagId("t1") and count(50L), and skips page.
     */
    @Override
    public MailMessageTagService.FilterParams read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MailMessageTagService.FilterParams.FilterParamsBuilder builder =
          MailMessageTagService.FilterParams.newBuilder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null value is consumed and no setter is called, so it reads the same as an absent key.
        // This is what lets the explicit nulls from write be read back.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case fetches its delegate once, caches it in the shared field, and reads exactly
        // one value, so the next nextName call lands on a key.
        switch (name) {
          case "accountId":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.accountId(adapter.read(jsonReader));
              break;
            }
          case "fields":
            {
              TypeAdapter<ImmutableList<SearchField>> adapter = this.searchFieldListAdapter;
              if (adapter == null) {
                // The element type travels in the runtime-built token, so each list entry is read
                // with the SearchField adapter; the compiler cannot check the cast.
                this.searchFieldListAdapter = adapter = (TypeAdapter<ImmutableList<SearchField>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, SearchField.class));
              }
              builder.fields(adapter.read(jsonReader));
              break;
            }
          case "thread":
            {
              TypeAdapter<Boolean> adapter = this.booleanAdapter;
              if (adapter == null) {
                this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
              }
              builder.setThread(adapter.read(jsonReader));
              break;
            }
          case "uidsOnly":
            {
              TypeAdapter<Boolean> adapter = this.booleanAdapter;
              if (adapter == null) {
                this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
              }
              builder.setUidsOnly(adapter.read(jsonReader));
              break;
            }
          case "includeUnreadCount":
            {
              TypeAdapter<Boolean> adapter = this.booleanAdapter;
              if (adapter == null) {
                this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
              }
              builder.setIncludeUnreadCount(adapter.read(jsonReader));
              break;
            }
          case "page":
            {
              TypeAdapter<Pagination> adapter = this.paginationAdapter;
              if (adapter == null) {
                this.paginationAdapter = adapter = gson.getAdapter(Pagination.class);
              }
              builder.setPage(adapter.read(jsonReader));
              break;
            }
          case "sort":
            {
              TypeAdapter<Sort> adapter = this.sortAdapter;
              if (adapter == null) {
                this.sortAdapter = adapter = gson.getAdapter(Sort.class);
              }
              builder.sort(adapter.read(jsonReader));
              break;
            }
          case "count":
            {
              TypeAdapter<Long> adapter = this.longAdapter;
              if (adapter == null) {
                this.longAdapter = adapter = gson.getAdapter(Long.class);
              }
              builder.count(adapter.read(jsonReader));
              break;
            }
          case "folderPaths":
            {
              TypeAdapter<ImmutableList<String>> adapter = this.stringListAdapter;
              if (adapter == null) {
                this.stringListAdapter = adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
              }
              builder.folderPaths(adapter.read(jsonReader));
              break;
            }
          case "tagId":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.setTagId(adapter.read(jsonReader));
              break;
            }
          case "terms":
            {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                this.stringAdapter = adapter = gson.getAdapter(String.class);
              }
              builder.setTerms(adapter.read(jsonReader));
              break;
            }
          case "subfolders":
            {
              TypeAdapter<Boolean> adapter = this.booleanAdapter;
              if (adapter == null) {
                this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
              }
              builder.setSubfolders(adapter.read(jsonReader));
              break;
            }
          case "messagePreview":
            {
              TypeAdapter<Boolean> adapter = this.booleanAdapter;
              if (adapter == null) {
                this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
              }
              builder.setMessagePreview(adapter.read(jsonReader));
              break;
            }
          case "childCount":
            {
              TypeAdapter<Long> adapter = this.longAdapter;
              if (adapter == null) {
                this.longAdapter = adapter = gson.getAdapter(Long.class);
              }
              builder.setChildCount(adapter.read(jsonReader));
              break;
            }
          default:
            // An unrecognised key has its entire value skipped, nested structures included, so
            // extra fields do not fail the read.
            jsonReader.skipValue();
            break;
        }
      }
      // Consumes the closing brace, so it must come after the loop has read every key.
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Writes all fourteen keys in a fixed order. A null accessor result goes out through nullValue
     * without fetching an adapter, and such keys are dropped when the JsonWriter has
     * serializeNulls off. Example: a value with only accountId "a1" and count 20 gives
     * {"accountId":"a1","tagId":null,...,"count":20,...} when nulls are serialized.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final MailMessageTagService.FilterParams object) throws IOException {
      // Mirrors the null case in read: a null object is written as a bare JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      if (object.getAccountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getAccountId());
      }
      jsonWriter.name("tagId");
      if (object.getTagId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getTagId());
      }
      jsonWriter.name("folderPaths");
      if (object.getFolderPaths() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> adapter = this.stringListAdapter;
        if (adapter == null) {
          this.stringListAdapter = adapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        adapter.write(jsonWriter, object.getFolderPaths());
      }
      jsonWriter.name("subfolders");
      if (object.getSubfolders() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.getSubfolders());
      }
      jsonWriter.name("terms");
      if (object.getTerms() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if (adapter == null) {
          this.stringAdapter = adapter = gson.getAdapter(String.class);
        }
        adapter.write(jsonWriter, object.getTerms());
      }
      jsonWriter.name("fields");
      if (object.getFields() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<SearchField>> adapter = this.searchFieldListAdapter;
        if (adapter == null) {
          this.searchFieldListAdapter = adapter = (TypeAdapter<ImmutableList<SearchField>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, SearchField.class));
        }
        adapter.write(jsonWriter, object.getFields());
      }
      jsonWriter.name("sort");
      if (object.getSort() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Sort> adapter = this.sortAdapter;
        if (adapter == null) {
          this.sortAdapter = adapter = gson.getAdapter(Sort.class);
        }
        adapter.write(jsonWriter, object.getSort());
      }
      jsonWriter.name("page");
      if (object.getPage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Pagination> adapter = this.paginationAdapter;
        if (adapter == null) {
          this.paginationAdapter = adapter = gson.getAdapter(Pagination.class);
        }
        adapter.write(jsonWriter, object.getPage());
      }
      jsonWriter.name("count");
      if (object.getCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> adapter = this.longAdapter;
        if (adapter == null) {
          this.longAdapter = adapter = gson.getAdapter(Long.class);
        }
        adapter.write(jsonWriter, object.getCount());
      }
      jsonWriter.name("childCount");
      if (object.getChildCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> adapter = this.longAdapter;
        if (adapter == null) {
          this.longAdapter = adapter = gson.getAdapter(Long.class);
        }
        adapter.write(jsonWriter, object.getChildCount());
      }
      jsonWriter.name("thread");
      if (object.getThread() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.getThread());
      }
      jsonWriter.name("uidsOnly");
      if (object.getUidsOnly() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.getUidsOnly());
      }
      jsonWriter.name("messagePreview");
      if (object.getMessagePreview() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.getMessagePreview());
      }
      jsonWriter.name("includeUnreadCount");
      if (object.getIncludeUnreadCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> adapter = this.booleanAdapter;
        if (adapter == null) {
          this.booleanAdapter = adapter = gson.getAdapter(Boolean.class);
        }
        adapter.write(jsonWriter, object.getIncludeUnreadCount());
      }
      // Closes the object. Each name above is followed by exactly one value, as JsonWriter
      // requires.
      jsonWriter.endObject();
    }

    /**
     * Returns a fixed label and does not touch the Gson or the cached adapters.
     */
    @Override
    public String toString() {
      return new StringBuilder().append("TypeAdapter(").append("MailMessageTagService.FilterParams").append(")").toString();
    }
  }
}
