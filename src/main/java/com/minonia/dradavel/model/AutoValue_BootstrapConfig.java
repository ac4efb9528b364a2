/*
 * Converts BootstrapConfig, which groups three nested sections, to and from a JSON object with the
 * keys "mail", "common" and "gmailoauth2". The sections are not parsed here. read and write hand
 * each nested value to the adapter the supplied Gson returns for that section's type:
 * BootstrapConfigMail, BootStrapConfigData or BootstrapConfigGmailOauth2. Sections are collected
 * into a builder on read and always written in the order mail, common, gmailoauth2.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_BootstrapConfig extends $AutoValue_BootstrapConfig {

  /**
   * Receives the three sections and passes them to the superclass unchanged.
   */
  AutoValue_BootstrapConfig(
      BootstrapConfigMail mail,
      BootStrapConfigData common,
      BootstrapConfigGmailOauth2 gmailOauth2) {
    super(
        mail,
        common,
        gmailOauth2);
  }

  static final class GsonTypeAdapter extends TypeAdapter<BootstrapConfig> {
    private final Gson gson;
    /**
     * One cached adapter per section type, each resolved lazily and shared by read and write.
     */
    private volatile TypeAdapter<BootStrapConfigData> bootStrapConfigDataAdapter;
    private volatile TypeAdapter<BootstrapConfigGmailOauth2> bootstrapConfigGmailOauth2Adapter;
    private volatile TypeAdapter<BootstrapConfigMail> bootstrapConfigMailAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BootstrapConfig read(JsonReader in) throws IOException {
      // A JSON null for the whole config gives a null result, not a config with empty sections.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      BootstrapConfig.Builder builder = BootstrapConfig.builder();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A section given as null is skipped, leaving that builder field unset rather than set to
        // an empty section.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "mail":
            TypeAdapter<BootstrapConfigMail> bootstrapConfigMailAdapter = this.bootstrapConfigMailAdapter;
            if (bootstrapConfigMailAdapter == null) {
              this.bootstrapConfigMailAdapter = bootstrapConfigMailAdapter = gson.getAdapter(BootstrapConfigMail.class);
            }
            builder.mail(bootstrapConfigMailAdapter.read(in));
            break;
          case "common":
            TypeAdapter<BootStrapConfigData> bootStrapConfigDataAdapter = this.bootStrapConfigDataAdapter;
            if (bootStrapConfigDataAdapter == null) {
              this.bootStrapConfigDataAdapter = bootStrapConfigDataAdapter = gson.getAdapter(BootStrapConfigData.class);
            }
            builder.common(bootStrapConfigDataAdapter.read(in));
            break;
          // The key is matched exactly and is all lower case. An input key spelt "gmailOauth2"
          // falls to the default branch and is skipped.
          case "gmailoauth2":
            TypeAdapter<BootstrapConfigGmailOauth2> bootstrapConfigGmailOauth2Adapter = this.bootstrapConfigGmailOauth2Adapter;
            if (bootstrapConfigGmailOauth2Adapter == null) {
              this.bootstrapConfigGmailOauth2Adapter = bootstrapConfigGmailOauth2Adapter = gson.getAdapter(BootstrapConfigGmailOauth2.class);
            }
            builder.gmailOauth2(bootstrapConfigGmailOauth2Adapter.read(in));
            break;
          default:
            // Unknown sections are skipped with their nested contents, keeping the reader aligned
            // on the next key.
            in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, BootstrapConfig object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("mail");
      if (object.getMail() == null) {
        out.nullValue();
      } else {
        TypeAdapter<BootstrapConfigMail> bootstrapConfigMailAdapter = this.bootstrapConfigMailAdapter;
        if (bootstrapConfigMailAdapter == null) {
          this.bootstrapConfigMailAdapter = bootstrapConfigMailAdapter = gson.getAdapter(BootstrapConfigMail.class);
        }
        bootstrapConfigMailAdapter.write(out, object.getMail());
      }
      out.name("common");
      if (object.getCommon() == null) {
        out.nullValue();
      } else {
        TypeAdapter<BootStrapConfigData> bootStrapConfigDataAdapter = this.bootStrapConfigDataAdapter;
        if (bootStrapConfigDataAdapter == null) {
          this.bootStrapConfigDataAdapter = bootStrapConfigDataAdapter = gson.getAdapter(BootStrapConfigData.class);
        }
        bootStrapConfigDataAdapter.write(out, object.getCommon());
      }
      // Written with the same lower-case key that read expects, so written output parses back into
      // the gmailOauth2 field.
      out.name("gmailoauth2");
      if (object.getGmailOauth2() == null) {
        out.nullValue();
      } else {
        TypeAdapter<BootstrapConfigGmailOauth2> bootstrapConfigGmailOauth2Adapter = this.bootstrapConfigGmailOauth2Adapter;
        if (bootstrapConfigGmailOauth2Adapter == null) {
          this.bootstrapConfigGmailOauth2Adapter = bootstrapConfigGmailOauth2Adapter = gson.getAdapter(BootstrapConfigGmailOauth2.class);
        }
        bootstrapConfigGmailOauth2Adapter.write(out, object.getGmailOauth2());
      }
      // Closes the object after all three keys. Absent sections were written as null, so every
      // config has the same key set.
      out.endObject();
    }

    @Override
    public String toString() {
      // Label for debugging output.
      return "TypeAdapter(" + "BootstrapConfig" + ")";
    }
  }
}
