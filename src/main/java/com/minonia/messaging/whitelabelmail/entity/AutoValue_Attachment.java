/*
 * Converts attachment entities to and from a flat JSON object using Gson's streaming API.
 * AutoValue_Attachment only passes its twenty-one constructor arguments on to AbstractAttachment.
 * The nested GsonTypeAdapter writes one key per getter and reads the keys back into an
 * Attachment.AttachmentBuilder. Both directions share per-type delegate adapters, which are
 * fetched lazily from the injected Gson and cached in volatile fields, so one adapter instance can
 * serve many calls. Several JSON keys differ from the accessor they carry, but write and read use
 * the same key for each getter and setter pair, and each of the twenty-one keys written has a
 * matching read case.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@SuppressWarnings("ALL")
final class AutoValue_Attachment extends AbstractAttachment {

  /**
   * Package-private, so instances are created only from within this package. It adds no checks of
   * its own and hands every argument to AbstractAttachment in the same order.
   */
  AutoValue_Attachment(
      long id,
      String cid,
      String folder,
      String type,
      Long estimatedSize,
      String name,
      String accountId,
      Long cachedSize,
      String resolver,
      String contentType,
      Long uid,
      String mimeType,
      String part,
      int revision,
      long messageId,
      int accessType,
      SmartObject payload,
      boolean inline,
      boolean encrypted,
      String fileId,
      boolean downloaded) {
    super(
        id,
        cid,
        folder,
        type,
        estimatedSize,
        name,
        accountId,
        cachedSize,
        resolver,
        contentType,
        uid,
        mimeType,
        part,
        revision,
        messageId,
        accessType,
        payload,
        inline,
        encrypted,
        fileId,
        downloaded);
  }

  /**
   * Holds no per-call state besides the lazily cached delegates, so repeated write and read calls
   * can share one instance. Every delegate lookup goes through the Gson passed here, so a null
   * Gson fails at the first lookup.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Attachment> {

    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * One cache shared by every String-valued key, so whichever String field is written or read
     * first fills it for all the others.
     */
    private volatile TypeAdapter<String> string_adapter;

    /**
     * Delegate for the id and messageId values, which are written without a null check.
     */
    private volatile TypeAdapter<Long> long__adapter;

    /**
     * A second cache for the Long type, used only for the keys whose getters can return null:
     * estimatedSize, uid and size. It is filled by its own gson.getAdapter(Long.class) call,
     * independently of long__adapter.
     */
    private volatile TypeAdapter<Long> nullableLong_adapter;

    /**
     * Resolved through Gson, so the JSON form of the payload follows whatever adapter that Gson
     * instance supplies for SmartObject.
     */
    private volatile TypeAdapter<SmartObject> smartObject_adapter;

    /**
     * Shared by encrypted, inline and hugeMail, all of which are written without a null check.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;

    /**
     * Shared by iconResId and index, both written without a null check.
     */
    private volatile TypeAdapter<Integer> integer_adapter;

    @Override
    public void write(final JsonWriter jsonWriter, final Attachment object) throws IOException {
      // A null attachment becomes a JSON null rather than an empty object, and read turns that
      // null back into a null Attachment.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      
      jsonWriter.name("id");
      // Each block copies the volatile field into a local once, calls Gson only while the cache is
      // still null, and stores the result back. Two threads racing here may both call getAdapter,
      // and each then uses the adapter it fetched.
      TypeAdapter<Long> long__adapter;
      long__adapter = this.long__adapter;
      if (long__adapter == null) {
          long__adapter = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter;
      }
      long__adapter.write(jsonWriter, object.getId());
      
      // The serverId key carries the getMimeType value, and read passes it back to setMimeType.
      jsonWriter.name("serverId");
      // A null field still emits its name followed by a JSON null. If the JsonWriter has
      // serializeNulls turned off, it drops the name and the null together.
      if (object.getMimeType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getMimeType());
      }
      
      jsonWriter.name("contentType");
      if (object.getContentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getContentType());
      }
      
      // fileName carries getName and is read back through setName.
      jsonWriter.name("fileName");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getName());
      }
      
      // estimatedSize uses the nullable Long cache because its getter can return null, unlike id.
      jsonWriter.name("estimatedSize");
      if (object.getEstimatedSize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> nullableLong_adapter;
        nullableLong_adapter = this.nullableLong_adapter;
        if (nullableLong_adapter == null) {
            nullableLong_adapter = gson.getAdapter(Long.class);
            this.nullableLong_adapter = nullableLong_adapter;
        }
        nullableLong_adapter.write(jsonWriter, object.getEstimatedSize());
      }
      
      jsonWriter.name("resolver");
      if (object.getResolver() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getResolver());
      }
      
      jsonWriter.name("folder");
      if (object.getFolder() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getFolder());
      }
      
      // uid also goes through the nullable Long cache and is skipped as null on read.
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> nullableLong_adapter;
        nullableLong_adapter = this.nullableLong_adapter;
        if (nullableLong_adapter == null) {
            nullableLong_adapter = gson.getAdapter(Long.class);
            this.nullableLong_adapter = nullableLong_adapter;
        }
        nullableLong_adapter.write(jsonWriter, object.getUid());
      }
      
      jsonWriter.name("part");
      if (object.getPart() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getPart());
      }
      
      jsonWriter.name("accountId");
      if (object.getAccountId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getAccountId());
      }
      
      // size is written from getSize and read back through builder.size.
      jsonWriter.name("size");
      if (object.getSize() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> nullableLong_adapter;
        nullableLong_adapter = this.nullableLong_adapter;
        if (nullableLong_adapter == null) {
            nullableLong_adapter = gson.getAdapter(Long.class);
            this.nullableLong_adapter = nullableLong_adapter;
        }
        nullableLong_adapter.write(jsonWriter, object.getSize());
      }
      
      jsonWriter.name("type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getType());
      }
      
      jsonWriter.name("fileId");
      if (object.getFileId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getFileId());
      }
      
      // iconResId carries getAccessType with no null check, and read passes it to setAccessType.
      jsonWriter.name("iconResId");
      TypeAdapter<Integer> integer_adapter;
      integer_adapter = this.integer_adapter;
      if (integer_adapter == null) {
          integer_adapter = gson.getAdapter(Integer.class);
          this.integer_adapter = integer_adapter;
      }
      integer_adapter.write(jsonWriter, object.getAccessType());
      
      jsonWriter.name("messageId");
      // Reads and refills the same long__adapter field used for id, so whichever key runs first
      // fills it for both.
      TypeAdapter<Long> long__adapter1;
      long__adapter1 = this.long__adapter;
      if (long__adapter1 == null) {
          long__adapter1 = gson.getAdapter(Long.class);
          this.long__adapter = long__adapter1;
      }
      long__adapter1.write(jsonWriter, object.getMessageId());
      
      // index carries getVersion with no null check, and read passes it to setVersion.
      jsonWriter.name("index");
      TypeAdapter<Integer> integer_adapter1;
      integer_adapter1 = this.integer_adapter;
      if (integer_adapter1 == null) {
          integer_adapter1 = gson.getAdapter(Integer.class);
          this.integer_adapter = integer_adapter1;
      }
      integer_adapter1.write(jsonWriter, object.getVersion());
      
      jsonWriter.name("smartObject");
      // A null payload is written as JSON null; otherwise the SmartObject adapter writes whatever
      // structure it produces under this key.
      if (object.getPayload() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SmartObject> smartObject_adapter;
        smartObject_adapter = this.smartObject_adapter;
        if (smartObject_adapter == null) {
            smartObject_adapter = gson.getAdapter(SmartObject.class);
            this.smartObject_adapter = smartObject_adapter;
        }
        smartObject_adapter.write(jsonWriter, object.getPayload());
      }
      
      // encrypted, inline and hugeMail are written as JSON booleans with no null branch.
      jsonWriter.name("encrypted");
      TypeAdapter<Boolean> boolean__adapter;
      boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
          boolean__adapter = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter;
      }
      boolean__adapter.write(jsonWriter, object.isEncrypted());
      
      jsonWriter.name("inline");
      TypeAdapter<Boolean> boolean__adapter1;
      boolean__adapter1 = this.boolean__adapter;
      if (boolean__adapter1 == null) {
          boolean__adapter1 = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter1;
      }
      boolean__adapter1.write(jsonWriter, object.isInline());
      
      // expiryDate carries getChecksum as a plain string and is read back through setChecksum. No
      // date parsing happens in this adapter.
      jsonWriter.name("expiryDate");
      if (object.getChecksum() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter;
        string_adapter = this.string_adapter;
        if (string_adapter == null) {
            string_adapter = gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.getChecksum());
      }

      // hugeMail carries isDownloaded, and read passes it back to setDownloaded.
      jsonWriter.name("hugeMail");
      TypeAdapter<Boolean> boolean__adapter2;
      boolean__adapter2 = this.boolean__adapter;
      if (boolean__adapter2 == null) {
          boolean__adapter2 = gson.getAdapter(Boolean.class);
          this.boolean__adapter = boolean__adapter2;
      }
      boolean__adapter2.write(jsonWriter, object.isDownloaded());
      // Closes the object opened at the top. Without it, the writer stays inside the object and
      // JsonWriter.close reports an incomplete document.
      jsonWriter.endObject();
    }

    @Override
    public Attachment read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and mapped to a null Attachment, which mirrors what
      // write produces for null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // No setter is called for a key that is absent or null, so that field keeps whatever value
      // the builder starts with.
      Attachment.AttachmentBuilder builder = Attachment.newBuilder();
      
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped before dispatch, so no setter ever receives null.
        // This includes the keys for id and messageId, whose constructor parameters are primitive
        // longs. For example, {"uid": null, "size": 42} skips uid and calls builder.size(42L).
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        //noinspection ConstantConditions
        switch (_name) {
          case "id":  {
            TypeAdapter<Long> long__adapter;
            long__adapter = this.long__adapter;
            if (long__adapter == null) {
                long__adapter = gson.getAdapter(Long.class);
                this.long__adapter = long__adapter;
            }
            builder.setId(long__adapter.read(jsonReader));
            break;
          }

          // serverId goes to setMimeType, mirroring the key write uses for getMimeType.
          case "serverId":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.setMimeType(string_adapter.read(jsonReader));
            break;
          }

          case "contentType":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.contentType(string_adapter.read(jsonReader));
            break;
          }

          // fileName goes to setName, mirroring write.
          case "fileName":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.setName(string_adapter.read(jsonReader));
            break;
          }

          case "estimatedSize":  {
            TypeAdapter<Long> nullableLong_adapter;
            nullableLong_adapter = this.nullableLong_adapter;
            if (nullableLong_adapter == null) {
                nullableLong_adapter = gson.getAdapter(Long.class);
                this.nullableLong_adapter = nullableLong_adapter;
            }
            builder.estimatedSize(nullableLong_adapter.read(jsonReader));
            break;
          }

          case "resolver":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.resolver(string_adapter.read(jsonReader));
            break;
          }

          case "folder":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.folder(string_adapter.read(jsonReader));
            break;
          }

          case "uid":  {
            TypeAdapter<Long> nullableLong_adapter;
            nullableLong_adapter = this.nullableLong_adapter;
            if (nullableLong_adapter == null) {
                nullableLong_adapter = gson.getAdapter(Long.class);
                this.nullableLong_adapter = nullableLong_adapter;
            }
            builder.uid(nullableLong_adapter.read(jsonReader));
            break;
          }

          case "part":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.part(string_adapter.read(jsonReader));
            break;
          }

          case "accountId":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.accountId(string_adapter.read(jsonReader));
            break;
          }

          case "size":  {
            TypeAdapter<Long> nullableLong_adapter;
            nullableLong_adapter = this.nullableLong_adapter;
            if (nullableLong_adapter == null) {
              nullableLong_adapter = gson.getAdapter(Long.class);
              this.nullableLong_adapter = nullableLong_adapter;
            }
            builder.size(nullableLong_adapter.read(jsonReader));
            break;
          }

          case "type":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.type(string_adapter.read(jsonReader));
            break;
          }

          case "fileId":  {
            TypeAdapter<String> string_adapter;
            string_adapter = this.string_adapter;
            if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
            }
            builder.fileId(string_adapter.read(jsonReader));
            break;
          }

          // iconResId goes to setAccessType, mirroring write's getAccessType.
          case "iconResId":  {
            TypeAdapter<Integer> integer_adapter;
            integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
                integer_adapter = gson.getAdapter(Integer.class);
                this.integer_adapter = integer_adapter;
            }
            builder.setAccessType(integer_adapter.read(jsonReader));
            break;
          }

          case "messageId":  {
            TypeAdapter<Long> long__adapter;
            long__adapter = this.long__adapter;
            if (long__adapter == null) {
                long__adapter = gson.getAdapter(Long.class);
                this.long__adapter = long__adapter;
            }
            builder.setMessageId(long__adapter.read(jsonReader));
            break;
          }

          // index goes to setVersion, mirroring write's getVersion.
          case "index":  {
            TypeAdapter<Integer> integer_adapter;
            integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
                integer_adapter = gson.getAdapter(Integer.class);
                this.integer_adapter = integer_adapter;
            }
            builder.setVersion(integer_adapter.read(jsonReader));
            break;
          }

          case "smartObject":  {
            TypeAdapter<SmartObject> smartObject_adapter;
            smartObject_adapter = this.smartObject_adapter;
            if (smartObject_adapter == null) {
                smartObject_adapter = gson.getAdapter(SmartObject.class);
                this.smartObject_adapter = smartObject_adapter;
            }
            // The payload is parsed by the SmartObject adapter that Gson supplies, which consumes
            // the whole nested value.
            builder.setPayload(smartObject_adapter.read(jsonReader));
            break;
          }

          case "encrypted":  {
            TypeAdapter<Boolean> boolean__adapter;
            boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            builder.setEncrypted(boolean__adapter.read(jsonReader));
            break;
          }

          case "inline":  {
            TypeAdapter<Boolean> boolean__adapter1;
            boolean__adapter1 = this.boolean__adapter;
            if (boolean__adapter1 == null) {
                boolean__adapter1 = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter1;
            }
            builder.setInline(boolean__adapter1.read(jsonReader));
            break;
          }

          // expiryDate goes to setChecksum as a string, mirroring write's getChecksum.
          case "expiryDate":  {
            TypeAdapter<String> string_adapter1;
            string_adapter1 = this.string_adapter;
            if (string_adapter1 == null) {
              string_adapter1 = gson.getAdapter(String.class);
              this.string_adapter = string_adapter1;
            }
            builder.setChecksum(string_adapter1.read(jsonReader));
             break;
          }

            // hugeMail goes to setDownloaded, mirroring write's isDownloaded.
            case "hugeMail":  {
              TypeAdapter<Boolean> boolean__adapter2;
              boolean__adapter2 = this.boolean__adapter;
              if (boolean__adapter2 == null) {
                boolean__adapter2 = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter2;
              }
              builder.setDownloaded(boolean__adapter2.read(jsonReader));
              break;
            }

          // An unknown key has its value skipped whole, including nested objects or arrays, so
          // extra fields in the input do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject needs every member consumed, and the loop only exits once hasNext reports none
      // are left.
      jsonReader.endObject();
      // build runs once, after the whole object is read, so the builder sees every parsed field
      // before it produces the Attachment.
      return builder.build();
    }

    @Override
    public String toString() {
      // Fixed label naming the adapted type when the adapter is printed.
      return "TypeAdapter(" + "Attachment" + ")";
    }
  }

}
