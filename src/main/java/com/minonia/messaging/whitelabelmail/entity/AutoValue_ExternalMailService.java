/*
 * Maps ExternalMailService values to and from a JSON object with the keys display, name, type,
 * protocols and imapFolderMapping. The subclass only forwards its constructor arguments, and the
 * nested GsonTypeAdapter does all the JSON work. write reads each value through a getter and hands
 * it to a field adapter. read fills a fresh builder key by key and calls build once the object
 * closes. Both directions share adapters that are fetched from one Gson instance on first use.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Holds no state of its own: display, name, type, protocols and imapFolderMapping go to the
 * ExternalMailService2 constructor in this order, so that order must match the superclass
 * constructor.
 */
final class AutoValue_ExternalMailService extends ExternalMailService2 {

  AutoValue_ExternalMailService(
      String display,
      String name,
      String type,
      ImmutableList<ExternalMailServiceProtocol> protocols,
      ImapFolderMapping imapFolderMapping) {
    super(display, name, type, protocols, imapFolderMapping);
  }

  /**
   * Bound to the Gson that created it, so the adapters and settings registered on that instance
   * decide how each field is encoded.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ExternalMailService> {
    private final Gson gson;
    /**
     * Null until first needed, then filled by either write or read. volatile lets other threads
     * see a stored adapter; if two threads race, each fetches one and the last store stays, which
     * only repeats the lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<ImmutableList<ExternalMailServiceProtocol>> protocolsAdapter;
    private volatile TypeAdapter<ImapFolderMapping> imapFolderMappingAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, ExternalMailService value) throws IOException {
      // A null service becomes JSON null rather than an empty object, and read turns that null
      // back into a null result.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // The display key carries getHost(), and read passes it back to setHost, so the pair
      // round-trips. For a null value the name is still written first; whether "display": null
      // then appears depends on the writer's serializeNulls setting.
      out.name("display");
      if (value.getHost() == null) {
        out.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the call use the same
        // adapter.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, value.getHost());
      }
      out.name("name");
      if (value.getName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, value.getName());
      }
      out.name("type");
      if (value.getType() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(out, value.getType());
      }
      out.name("protocols");
      if (value.getProtocols() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImmutableList<ExternalMailServiceProtocol>> protocolsAdapter = this.protocolsAdapter;
        if (protocolsAdapter == null) {
          // getParameterized returns TypeToken<?>, so this cast is unchecked. It asks Gson for an
          // adapter of ImmutableList<ExternalMailServiceProtocol>, whose elements go through
          // whatever adapter that Gson has for ExternalMailServiceProtocol.
          TypeToken<ImmutableList<ExternalMailServiceProtocol>> typeToken = (TypeToken<ImmutableList<ExternalMailServiceProtocol>>) TypeToken.getParameterized(ImmutableList.class, ExternalMailServiceProtocol.class);
          protocolsAdapter = gson.getAdapter(typeToken);
          this.protocolsAdapter = protocolsAdapter;
        }
        protocolsAdapter.write(out, value.getProtocols());
      }
      out.name("imapFolderMapping");
      // The imapFolderMapping key is filled from getProtocol() and read back through setProtocol.
      if (value.getProtocol() == null) {
        out.nullValue();
      } else {
        TypeAdapter<ImapFolderMapping> imapFolderMappingAdapter = this.imapFolderMappingAdapter;
        if (imapFolderMappingAdapter == null) {
          imapFolderMappingAdapter = gson.getAdapter(ImapFolderMapping.class);
          this.imapFolderMappingAdapter = imapFolderMappingAdapter;
        }
        imapFolderMappingAdapter.write(out, value.getProtocol());
      }
      out.endObject();
    }

    @Override
    public ExternalMailService read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // Keys may come in any order. A null value is consumed and ignored, which leaves that
      // builder field untouched, and an unknown key has its whole value skipped. For
      // {"name":"a","x":[1],"type":null} only name("a") is called. A repeated key calls its setter
      // again with the later value.
      in.beginObject();
      ExternalMailService.ExternalMailServiceBuilder t = ExternalMailService.newBuilder();
      while (in.hasNext()) {
        String n = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (n) {
          case "display":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            t.setHost((stringAdapter.read(in)));
            continue;
          case "name":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              stringAdapter2 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter2;
            }
            t.name((stringAdapter2.read(in)));
            continue;
          case "type":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              stringAdapter3 = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter3;
            }
            t.type((stringAdapter3.read(in)));
            continue;
          case "protocols":
            TypeAdapter<ImmutableList<ExternalMailServiceProtocol>> protocolsAdapter = this.protocolsAdapter;
            if (protocolsAdapter == null) {
              TypeToken<ImmutableList<ExternalMailServiceProtocol>> typeToken = (TypeToken<ImmutableList<ExternalMailServiceProtocol>>) TypeToken.getParameterized(ImmutableList.class, ExternalMailServiceProtocol.class);
              protocolsAdapter = gson.getAdapter(typeToken);
              this.protocolsAdapter = protocolsAdapter;
            }
            t.setProtocols((protocolsAdapter.read(in)));
            continue;
          case "imapFolderMapping":
            TypeAdapter<ImapFolderMapping> imapFolderMappingAdapter = this.imapFolderMappingAdapter;
            if (imapFolderMappingAdapter == null) {
              imapFolderMappingAdapter = gson.getAdapter(ImapFolderMapping.class);
              this.imapFolderMappingAdapter = imapFolderMappingAdapter;
            }
            t.setProtocol((imapFolderMappingAdapter.read(in)));
            continue;
          default:
            in.skipValue();
        }
      }
      in.endObject();
      // endObject must come before build so that the reader sits just past this object when
      // control returns to the caller.
      return t.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ExternalMailService" + ")";
    }
  }
}
