/*
 * Converts search parameters, which cover account, folder paths, terms and fields, sort, paging,
 * counts and display flags, between Java values and JSON objects through Gson. The constructor
 * forwards its thirteen values unchanged to the superclass. The nested adapter reads a JSON object
 * member by member into a builder and writes all thirteen members in a fixed order. Delegate
 * adapters are looked up from the supplied Gson instance on first use and cached in fields that
 * read and write share. As a result accountId and terms share one String adapter, count and
 * childCount one Long adapter, and subfolders plus the four flags one Boolean adapter.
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
 * Final value class for the search parameters, with the Gson type adapter for
 * {@link MailMessageService.SearchParams}.
 */
final class AutoValue_MailMessageService_SearchParams extends SearchParams {

  /**
   * Values pass to the superclass constructor in exactly this order, so both parameter lists must
   * change together whenever a field is added or moved.
   */
  AutoValue_MailMessageService_SearchParams(String accountId,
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
    super(accountId, folderPaths, subfolders, terms, fields, sort, page, count, childCount, thread, uidsOnly, messagePreview, includeUnreadCount);
  }

  /**
   * Built around one Gson instance, which supplies every delegate adapter; the volatile fields
   * below cache them after the first lookup, and a racing thread may at most repeat that lookup.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailMessageService.SearchParams> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * The two list caches hold adapters for the full parameterized types ImmutableList<String> and
     * ImmutableList<SearchField>, so each keeps the element type its items are converted with.
     */
    private volatile TypeAdapter<ImmutableList<String>> folderPathsAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<ImmutableList<SearchField>> fieldsAdapter;
    private volatile TypeAdapter<Sort> sortAdapter;
    private volatile TypeAdapter<Pagination> paginationAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public MailMessageService.SearchParams read(JsonReader reader) throws IOException {
      // A top-level JSON null is consumed and returned as null, never as a builder result.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      MailMessageService.SearchParams.Builder builder = MailMessageService.SearchParams.builder();
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A null member is consumed and skipped, leaving that field to the builder; for
        // {"terms":"invoice","page":null} only terms is set.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
          case "accountId":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            builder.accountId(stringAdapter.read(reader));
            break;
          case "folderPaths":
            TypeAdapter<ImmutableList<String>> folderPathsAdapter = this.folderPathsAdapter;
            if (folderPathsAdapter == null) {
              // Gson needs the element type to convert list items, so a TypeToken is built for
              // ImmutableList with String as its argument. The unchecked cast only restores that
              // generic type, because getParameterized returns a wildcard TypeToken.
              TypeToken<ImmutableList<String>> localFieldType =
                  (TypeToken<ImmutableList<String>>) TypeToken.getParameterized(ImmutableList.class, String.class);
              this.folderPathsAdapter = folderPathsAdapter = gson.getAdapter(localFieldType);
            }
            builder.folderPaths(folderPathsAdapter.read(reader));
            break;
          case "subfolders":
            // subfolders fills the shared Boolean cache if it is the first flag met; thread,
            // uidsOnly, messagePreview and includeUnreadCount then reuse it.
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.subfolders(booleanAdapter.read(reader));
            break;
          case "terms":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
            }
            builder.terms(stringAdapter1.read(reader));
            break;
          case "fields":
            TypeAdapter<ImmutableList<SearchField>> fieldsAdapter = this.fieldsAdapter;
            if (fieldsAdapter == null) {
              // Same pattern as folderPaths, with SearchField as the element type, so each list
              // item is converted by whatever adapter gson holds for SearchField.
              TypeToken<ImmutableList<SearchField>> localFieldType =
                  (TypeToken<ImmutableList<SearchField>>) TypeToken.getParameterized(ImmutableList.class, SearchField.class);
              this.fieldsAdapter = fieldsAdapter = gson.getAdapter(localFieldType);
            }
            builder.fields(fieldsAdapter.read(reader));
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
          case "count":
            // count and childCount read through the same Long cache; a JSON number such as 25
            // becomes the Long 25 in either field.
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            builder.count(longAdapter.read(reader));
            break;
          case "childCount":
            TypeAdapter<Long> longAdapter1 = this.longAdapter;
            if (longAdapter1 == null) {
              this.longAdapter = longAdapter1 = gson.getAdapter(Long.class);
            }
            builder.childCount(longAdapter1.read(reader));
            break;
          case "thread":
            TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
            if (booleanAdapter1 == null) {
              this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
            }
            builder.thread(booleanAdapter1.read(reader));
            break;
          case "uidsOnly":
            TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
            if (booleanAdapter2 == null) {
              this.booleanAdapter = booleanAdapter2 = gson.getAdapter(Boolean.class);
            }
            builder.uidsOnly(booleanAdapter2.read(reader));
            break;
          case "messagePreview":
            TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
            if (booleanAdapter3 == null) {
              this.booleanAdapter = booleanAdapter3 = gson.getAdapter(Boolean.class);
            }
            builder.messagePreview(booleanAdapter3.read(reader));
            break;
          case "includeUnreadCount":
            TypeAdapter<Boolean> booleanAdapter4 = this.booleanAdapter;
            if (booleanAdapter4 == null) {
              this.booleanAdapter = booleanAdapter4 = gson.getAdapter(Boolean.class);
            }
            builder.includeUnreadCount(booleanAdapter4.read(reader));
            break;
          default:
            // Members with unrecognised names are skipped whole, nested values included, so
            // unknown input doesn't stop the read.
            reader.skipValue();
        }
      }
      // endObject works because every member was consumed by the loop; the builder's build()
      // decides what unset fields become.
      reader.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter writer, MailMessageService.SearchParams value) throws IOException {
      // A null value becomes a bare JSON null, the mirror of the null check at the start of read.
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("accountId");
      // Each member name is always written and null values go through nullValue(), which drops
      // both name and null when the writer's serializeNulls setting is off.
      if (value.accountId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.accountId());
      }
      writer.name("folderPaths");
      // A non-null list, even an empty one, is handed to the list adapter, so emptiness is not
      // turned into null here.
      if (value.folderPaths() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> folderPathsAdapter = this.folderPathsAdapter;
        if (folderPathsAdapter == null) {
          // This builds the same TypeToken that read builds, so whichever method runs first fills
          // folderPathsAdapter for the other.
          TypeToken<ImmutableList<String>> localFieldType =
              (TypeToken<ImmutableList<String>>) TypeToken.getParameterized(ImmutableList.class, String.class);
          this.folderPathsAdapter = folderPathsAdapter = gson.getAdapter(localFieldType);
        }
        folderPathsAdapter.write(writer, value.folderPaths());
      }
      writer.name("subfolders");
      if (value.subfolders() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(writer, value.subfolders());
      }
      writer.name("terms");
      if (value.terms() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
        }
        stringAdapter1.write(writer, value.terms());
      }
      writer.name("fields");
      if (value.fields() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<ImmutableList<SearchField>> fieldsAdapter = this.fieldsAdapter;
        if (fieldsAdapter == null) {
          TypeToken<ImmutableList<SearchField>> localFieldType =
              (TypeToken<ImmutableList<SearchField>>) TypeToken.getParameterized(ImmutableList.class, SearchField.class);
          this.fieldsAdapter = fieldsAdapter = gson.getAdapter(localFieldType);
        }
        fieldsAdapter.write(writer, value.fields());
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
      // Members are written in a fixed order, but read matches them by name, so the order has no
      // effect on a round trip.
      writer.name("count");
      if (value.count() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(writer, value.count());
      }
      writer.name("childCount");
      if (value.childCount() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Long> longAdapter1 = this.longAdapter;
        if (longAdapter1 == null) {
          this.longAdapter = longAdapter1 = gson.getAdapter(Long.class);
        }
        longAdapter1.write(writer, value.childCount());
      }
      writer.name("thread");
      if (value.thread() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
        if (booleanAdapter1 == null) {
          this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
        }
        booleanAdapter1.write(writer, value.thread());
      }
      writer.name("uidsOnly");
      if (value.uidsOnly() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
        if (booleanAdapter2 == null) {
          this.booleanAdapter = booleanAdapter2 = gson.getAdapter(Boolean.class);
        }
        booleanAdapter2.write(writer, value.uidsOnly());
      }
      writer.name("messagePreview");
      if (value.messagePreview() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
        if (booleanAdapter3 == null) {
          this.booleanAdapter = booleanAdapter3 = gson.getAdapter(Boolean.class);
        }
        booleanAdapter3.write(writer, value.messagePreview());
      }
      writer.name("includeUnreadCount");
      if (value.includeUnreadCount() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter4 = this.booleanAdapter;
        if (booleanAdapter4 == null) {
          this.booleanAdapter = booleanAdapter4 = gson.getAdapter(Boolean.class);
        }
        booleanAdapter4.write(writer, value.includeUnreadCount());
      }
      // Fields written as null are skipped again on read, so a round trip leaves them to the
      // builder instead of setting them explicitly.
      writer.endObject();
    }

    @Override
    public String toString() {
      // Fixed label naming the handled type, the same for every instance.
      return "TypeAdapter(" + "MailMessageService.SearchParams" + ")";
    }
  }
}
