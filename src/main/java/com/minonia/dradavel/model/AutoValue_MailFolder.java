/*
 * Converts MailFolder values to and from JSON with a Gson TypeAdapter nested in a MailFolder
 * subclass whose constructor only forwards its eleven values to the superclass. write turns one
 * folder into a single JSON object, with each of the eleven properties under a fixed key in a
 * fixed order. read accepts those keys in any order, passes each non-null known one to a
 * MailFolder builder, and skips the rest. Both methods share per-type delegate adapters kept in
 * volatile fields. Each is looked up from the Gson instance on first use and reused on later
 * calls.
 */
package com.minonia.dradavel.model;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete value type; all property storage and accessors live in the superclass, and this class
 * adds only the JSON adapter.
 */
final class AutoValue_MailFolder extends $AutoValue_MailFolder {

  /**
   * Arguments are passed to the superclass in the same order they are declared here, so adding or
   * reordering a property means changing both signatures together.
   */
  AutoValue_MailFolder(final Boolean messageDropTarget, final String path,
      final ImmutableList<String> types, final Boolean draggable, final Boolean folderDropTarget,
      final String name, final Boolean canHoldFolders, final ImmutableList<MailFolder> subfolders,
      final String type, final Boolean canHoldMessages, final MailFolderStatus status) {
    super(messageDropTarget, path, types, draggable, folderDropTarget, name, canHoldFolders,
        subfolders, type, canHoldMessages, status);
  }

  /**
   * Holds no per-call state besides the cached delegates, so one instance can serve many write and
   * read calls on the same Gson.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MailFolder> {
    private final Gson gson;
    /**
     * One Boolean delegate is shared by all five Boolean properties, whether it was first filled
     * while writing or while reading.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * The two list delegates are keyed by element type, because Gson resolves
     * ImmutableList<String> and ImmutableList<MailFolder> as different types.
     */
    private volatile TypeAdapter<ImmutableList<String>> immutableListStringAdapter;
    private volatile TypeAdapter<ImmutableList<MailFolder>> immutableListMailFolderAdapter;
    private volatile TypeAdapter<MailFolderStatus> mailFolderStatusAdapter;

    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    /**
     * Output keys match the names read switches on, so a folder written here reads back through
     * read with the same property values.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final MailFolder object) throws IOException {
      // A null folder becomes a bare JSON null rather than an empty object, which read turns back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("messageDropTarget");
      // A null property is written as the key followed by JSON null; with Gson's default setting
      // of not serializing nulls, the JsonWriter drops that pair entirely.
      if (object.getMessageDropTarget() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local means one volatile read on the usual path. The
        // write call also uses the adapter just checked even if another thread replaces the field
        // meanwhile. Two threads may both call getAdapter at first; whichever result is stored
        // last stays.
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getMessageDropTarget());
      }
      jsonWriter.name("path");
      if (object.getPath() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getPath());
      }
      jsonWriter.name("types");
      if (object.getTypes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
        if (immutableListStringAdapter == null) {
          // getParameterized returns a wildcard TypeToken, so the result needs this cast, which is
          // why the method suppresses unchecked warnings.
          this.immutableListStringAdapter =
              immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) this.gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, String.class));
        }
        immutableListStringAdapter.write(jsonWriter, object.getTypes());
      }
      jsonWriter.name("draggable");
      if (object.getDraggable() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getDraggable());
      }
      jsonWriter.name("folderDropTarget");
      if (object.getFolderDropTarget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getFolderDropTarget());
      }
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("canHoldFolders");
      if (object.getCanHoldFolders() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getCanHoldFolders());
      }
      // Each subfolder is written in full inside this array before the parent's remaining keys, so
      // a tree of folders becomes nested JSON objects.
      jsonWriter.name("subfolders");
      if (object.getSubfolders() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<MailFolder>> immutableListMailFolderAdapter = this.immutableListMailFolderAdapter;
        if (immutableListMailFolderAdapter == null) {
          this.immutableListMailFolderAdapter =
              immutableListMailFolderAdapter = (TypeAdapter<ImmutableList<MailFolder>>) this.gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, MailFolder.class));
        }
        immutableListMailFolderAdapter.write(jsonWriter, object.getSubfolders());
      }
      jsonWriter.name("type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getType());
      }
      jsonWriter.name("canHoldMessages");
      if (object.getCanHoldMessages() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getCanHoldMessages());
      }
      // status is delegated to whatever adapter Gson supplies for MailFolderStatus, producing a
      // nested object.
      jsonWriter.name("status");
      if (object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MailFolderStatus> mailFolderStatusAdapter = this.mailFolderStatusAdapter;
        if (mailFolderStatusAdapter == null) {
          this.mailFolderStatusAdapter =
              mailFolderStatusAdapter = this.gson.getAdapter(MailFolderStatus.class);
        }
        mailFolderStatusAdapter.write(jsonWriter, object.getStatus());
      }
      jsonWriter.endObject();
    }

    /**
     * Consumes exactly one JSON value. For example {"name":"Inbox","extra":[1,2],"path":null}
     * gives a builder with name "Inbox". The whole "extra" array is skipped and path is never set.
     */
    @Override
    @SuppressWarnings("unchecked")
    public MailFolder read(final JsonReader jsonReader) throws IOException {
      // A top-level null yields a null folder, mirroring write; anything other than null or an
      // object makes beginObject throw.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      final MailFolder.Builder builder = MailFolder.builder();
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A JSON null is consumed and the property is left unset on the builder, so explicit nulls
        // and missing keys are read the same way.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive; a key that appears twice calls its setter twice,
        // with the later value passed last.
        switch (name) {
          case "messageDropTarget":
            // Unlike write, each case stores the fetched delegate in the field and then reads the
            // field again to use it.
            final TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.messageDropTarget(this.booleanAdapter.read(jsonReader));
            break;
          case "path":
            final TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = gson.getAdapter(String.class);
            }
            builder.path(this.stringAdapter.read(jsonReader));
            break;
          case "types":
            final TypeAdapter<ImmutableList<String>> immutableListStringAdapter = this.immutableListStringAdapter;
            if (immutableListStringAdapter == null) {
              this.immutableListStringAdapter = (TypeAdapter<ImmutableList<String>>) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, String.class));
            }
            builder.types(this.immutableListStringAdapter.read(jsonReader));
            break;
          case "draggable":
            final TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
            if (booleanAdapter1 == null) {
              this.booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.draggable(this.booleanAdapter.read(jsonReader));
            break;
          case "folderDropTarget":
            final TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
            if (booleanAdapter2 == null) {
              this.booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.folderDropTarget(this.booleanAdapter.read(jsonReader));
            break;
          case "name":
            final TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = gson.getAdapter(String.class);
            }
            builder.name(this.stringAdapter.read(jsonReader));
            break;
          case "canHoldFolders":
            final TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
            if (booleanAdapter3 == null) {
              this.booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.canHoldFolders(this.booleanAdapter.read(jsonReader));
            break;
          case "subfolders":
            final TypeAdapter<ImmutableList<MailFolder>> immutableListMailFolderAdapter = this.immutableListMailFolderAdapter;
            if (immutableListMailFolderAdapter == null) {
              this.immutableListMailFolderAdapter = (TypeAdapter<ImmutableList<MailFolder>>) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, MailFolder.class));
            }
            builder.subfolders(this.immutableListMailFolderAdapter.read(jsonReader));
            break;
          case "type":
            final TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              this.stringAdapter = gson.getAdapter(String.class);
            }
            builder.type(this.stringAdapter.read(jsonReader));
            break;
          case "canHoldMessages":
            final TypeAdapter<Boolean> booleanAdapter4 = this.booleanAdapter;
            if (booleanAdapter4 == null) {
              this.booleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.canHoldMessages(this.booleanAdapter.read(jsonReader));
            break;
          case "status":
            final TypeAdapter<MailFolderStatus> mailFolderStatusAdapter = this.mailFolderStatusAdapter;
            if (mailFolderStatusAdapter == null) {
              this.mailFolderStatusAdapter = gson.getAdapter(MailFolderStatus.class);
            }
            builder.status(this.mailFolderStatusAdapter.read(jsonReader));
            break;
          // skipValue consumes an unknown key's whole value, including nested arrays or objects,
          // so the loop stays aligned on the next name.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // The builder is built only after endObject has consumed the closing brace, so the reader is
      // left just after this object.
      return builder.build();
    }

    /**
     * Fixed label that names the handled type, so the adapter is recognizable when printed.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "MailFolder" + ")";
    }
  }
}
