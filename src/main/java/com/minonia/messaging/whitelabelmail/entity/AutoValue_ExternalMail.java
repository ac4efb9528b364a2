/*
 * Converts ExternalMail values to and from JSON through Gson's streaming API. write emits eight
 * keys in a fixed order. read accepts them in any order, passes each non-null value to an
 * ExternalMail builder and returns build(). The JSON keys differ from the accessor names, so write
 * and read must keep the same key-to-property pairing. Delegate adapters are fetched from Gson on
 * first use and cached in volatile fields.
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
 * Concrete type that declares no fields; it passes every value to the ExternalMail2 constructor
 * and holds the nested Gson adapter.
 */
final class AutoValue_ExternalMail extends ExternalMail2 {

  /**
   * The parameters are positional. Three are Boolean and two are String, so their order must match
   * the super constructor exactly, or values land in the wrong property without a compile error.
   */
  AutoValue_ExternalMail(
      Boolean pop,
      Boolean useExternalServerTypes,
      Boolean imap,
      String smtp,
      Integer accountLimit,
      ImmutableList<ExternalMailService> externalMailServices,
      ImapFolderMapping defaultImapFolderMapping,
      String popUidHeaderName) {
    super(pop, useExternalServerTypes, imap, smtp, accountLimit, externalMailServices, defaultImapFolderMapping, popUidHeaderName);
  }

  /**
   * Gson adapter for ExternalMail. Delegates are resolved lazily from the held Gson and cached per
   * value type, so properties of the same type share one adapter.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ExternalMail> {
    private final Gson gson;
    /**
     * Shared by the pop, useExternalServerTypes and imap keys.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * Shared by the smtp and popUidHeaderName keys.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> integer__adapter;
    /**
     * The list's element type needs a parameterised TypeToken, so this adapter is looked up
     * through getParameterized rather than a Class literal.
     */
    private volatile TypeAdapter<ImmutableList<ExternalMailService>> immutableList__externalMailServicesAdapter;
    private volatile TypeAdapter<ImapFolderMapping> imapFolderMappingAdapter;

    GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Key-to-accessor pairing, used identically in read: pop to isTlsEnabled,
     * useExternalServerTypes to isSslEnabled, imap to isDefault, smtp to getDomain, accountLimit
     * to getPort, externalMailServices to getServices, defaultImapFolderMapping to getServer,
     * popUidHeaderName to getDisplayName. With serializeNulls off, JsonWriter drops each key whose
     * value is null.
     */
    @Override
    public void write(JsonWriter jsonWriter, ExternalMail object) throws IOException {
        // A null ExternalMail becomes a bare JSON null, which read returns as null.
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("pop");
        // isTlsEnabled returns a boxed Boolean, so null stays distinct from false and takes the
        // nullValue branch.
        if (object.isTlsEnabled() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            boolean__adapter.write(jsonWriter, object.isTlsEnabled());
        }
        jsonWriter.name("useExternalServerTypes");
        if (object.isSslEnabled() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            boolean__adapter.write(jsonWriter, object.isSslEnabled());
        }
        jsonWriter.name("imap");
        if (object.isDefault() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                boolean__adapter = gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            boolean__adapter.write(jsonWriter, object.isDefault());
        }
        jsonWriter.name("smtp");
        if (object.getDomain() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getDomain());
        }
        jsonWriter.name("accountLimit");
        // getPort() is written under the accountLimit key through the Integer adapter.
        if (object.getPort() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<Integer> integer__adapter = this.integer__adapter;
            if (integer__adapter == null) {
                integer__adapter = gson.getAdapter(Integer.class);
                this.integer__adapter = integer__adapter;
            }
            integer__adapter.write(jsonWriter, object.getPort());
        }
        jsonWriter.name("externalMailServices");
        if (object.getServices() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<ImmutableList<ExternalMailService>> immutableList__externalMailServicesAdapter = this.immutableList__externalMailServicesAdapter;
            if (immutableList__externalMailServicesAdapter == null) {
                // getParameterized returns a wildcard TypeToken, hence the unchecked cast through
                // the raw TypeAdapter type.
                immutableList__externalMailServicesAdapter = (TypeAdapter) gson.getAdapter(
                    TypeToken.getParameterized(ImmutableList.class, ExternalMailService.class));
                this.immutableList__externalMailServicesAdapter = immutableList__externalMailServicesAdapter;
            }
            immutableList__externalMailServicesAdapter.write(jsonWriter, object.getServices());
        }
        jsonWriter.name("defaultImapFolderMapping");
        // getServer() is an ImapFolderMapping written under defaultImapFolderMapping.
        if (object.getServer() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<ImapFolderMapping> imapFolderMappingAdapter = this.imapFolderMappingAdapter;
            if (imapFolderMappingAdapter == null) {
                imapFolderMappingAdapter = gson.getAdapter(ImapFolderMapping.class);
                this.imapFolderMappingAdapter = imapFolderMappingAdapter;
            }
            imapFolderMappingAdapter.write(jsonWriter, object.getServer());
        }
        jsonWriter.name("popUidHeaderName");
        if (object.getDisplayName() == null) {
            jsonWriter.nullValue();
        } else {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
            }
            stringAdapter.write(jsonWriter, object.getDisplayName());
        }
        // Every branch above wrote one value after its name, as JsonWriter requires before the
        // object can be closed.
        jsonWriter.endObject();
    }

    /**
     * Rebuilds an ExternalMail from the next JSON value. Only keys present with a non-null value
     * reach the builder. For {"pop":true,"accountLimit":993,"imap":null}, setTlsEnabled(true) and
     * setPort(993) are called, imap is consumed and skipped, and every other property keeps the
     * builder's starting value.
     */
    @Override
    public ExternalMail read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // A value that is not an object makes JsonReader throw here.
        jsonReader.beginObject();
        // A fresh builder is created for each call, so nothing carries over between reads.
        ExternalMail.ExternalMailBuilder builder = ExternalMail.newBuilder();
        while (jsonReader.hasNext()) {
            String _name = jsonReader.nextName();
            // An explicit null is consumed and treated like an absent key.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                continue;
            }
            // Key matching is exact and case-sensitive. A repeated key calls its setter again with
            // the later value.
            switch (_name) {
                case "pop": {
                    TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                    if (boolean__adapter == null) {
                        boolean__adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = boolean__adapter;
                    }
                    // "pop" is restored through setTlsEnabled, matching write.
                    builder.setTlsEnabled(boolean__adapter.read(jsonReader));
                    break;
                }
                case "useExternalServerTypes": {
                    TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                    if (boolean__adapter == null) {
                        boolean__adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = boolean__adapter;
                    }
                    builder.setSslEnabled(boolean__adapter.read(jsonReader));
                    break;
                }
                case "imap": {
                    TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                    if (boolean__adapter == null) {
                        boolean__adapter = gson.getAdapter(Boolean.class);
                        this.boolean__adapter = boolean__adapter;
                    }
                    builder.setDefault(boolean__adapter.read(jsonReader));
                    break;
                }
                case "smtp": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    builder.setDomain(stringAdapter.read(jsonReader));
                    break;
                }
                case "accountLimit": {
                    TypeAdapter<Integer> integer__adapter = this.integer__adapter;
                    if (integer__adapter == null) {
                        integer__adapter = gson.getAdapter(Integer.class);
                        this.integer__adapter = integer__adapter;
                    }
                    // "accountLimit" is restored through setPort, matching write.
                    builder.setPort(integer__adapter.read(jsonReader));
                    break;
                }
                case "externalMailServices": {
                    TypeAdapter<ImmutableList<ExternalMailService>> immutableList__externalMailServicesAdapter = this.immutableList__externalMailServicesAdapter;
                    if (immutableList__externalMailServicesAdapter == null) {
                        immutableList__externalMailServicesAdapter = (TypeAdapter) gson.getAdapter(
                            TypeToken.getParameterized(ImmutableList.class, ExternalMailService.class));
                        this.immutableList__externalMailServicesAdapter = immutableList__externalMailServicesAdapter;
                    }
                    builder.setServices(immutableList__externalMailServicesAdapter.read(jsonReader));
                    break;
                }
                case "defaultImapFolderMapping": {
                    TypeAdapter<ImapFolderMapping> imapFolderMappingAdapter = this.imapFolderMappingAdapter;
                    if (imapFolderMappingAdapter == null) {
                        imapFolderMappingAdapter = gson.getAdapter(ImapFolderMapping.class);
                        this.imapFolderMappingAdapter = imapFolderMappingAdapter;
                    }
                    // "defaultImapFolderMapping" is restored through setServer.
                    builder.setServer(imapFolderMappingAdapter.read(jsonReader));
                    break;
                }
                case "popUidHeaderName": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    // "popUidHeaderName" is restored through setDisplayName.
                    builder.setDisplayName(stringAdapter.read(jsonReader));
                    break;
                }
                // skipValue consumes an unknown key's whole value, including nested objects or
                // arrays, so the loop stays aligned.
                default: {
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
        // No required-property checks happen in this adapter; any are left to build().
        return builder.build();
    }

    /**
     * Used only for diagnostic output; it returns the same text for every instance.
     */
    @Override
    public String toString() {
      return "TypeAdapter(" + "ExternalMail" + ")";
    }
  }
}
