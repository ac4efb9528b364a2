/*
 * Builds UserInfo values and converts them to and from a JSON object holding eight nested members:
 * user, advertising, mail alias, huge-mail, mail filter, tag, verification and AI settings. The
 * adapter owns only the outer object. It delegates each member's value to the adapter Gson returns
 * for that member's declared type, so the shape of each nested object is decided there, not here.
 * Reading collects the members in any order into local variables and builds one instance at the
 * end.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Concrete UserInfo and its Gson adapter, keyed by the JSON names of the value body.
 */
final class AutoValue_UserInfo extends $AutoValue_UserInfo {

  AutoValue_UserInfo(User user, Advertising advertising, MailAliasSettings mailAlias, MailHugeMailSettings hugemail, MailFilterConfig mailFilter, MailTagsSettings tag, Verification verification, AiFeatures ai) {
    super(user, advertising, mailAlias, hugemail, mailFilter, tag, verification, ai);
  }

  static final class GsonTypeAdapter extends TypeAdapter<UserInfo> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UserInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Members are written in a fixed order. Whether a null member shows up as "name": null or is
      // left out depends on the serializeNulls setting of the JsonWriter passed in.
      jsonWriter.beginObject();
      jsonWriter.name("user");
      gson.getAdapter(new TypeToken<User>() {}).write(jsonWriter, object.getUser());
      jsonWriter.name("advertising");
      gson.getAdapter(new TypeToken<Advertising>() {}).write(jsonWriter, object.getAdvertising());
      jsonWriter.name("mailAlias");
      gson.getAdapter(new TypeToken<MailAliasSettings>() {}).write(jsonWriter, object.getMailAlias());
      // The JSON names are not the type names of their values: MailHugeMailSettings is stored
      // under "hugemail", MailTagsSettings under "tag" and AiFeatures under "ai". read uses the
      // same spellings.
      jsonWriter.name("hugemail");
      gson.getAdapter(new TypeToken<MailHugeMailSettings>() {}).write(jsonWriter, object.getHugemail());
      jsonWriter.name("mailFilter");
      gson.getAdapter(new TypeToken<MailFilterConfig>() {}).write(jsonWriter, object.getMailFilter());
      jsonWriter.name("tag");
      gson.getAdapter(new TypeToken<MailTagsSettings>() {}).write(jsonWriter, object.getTag());
      jsonWriter.name("verification");
      gson.getAdapter(new TypeToken<Verification>() {}).write(jsonWriter, object.getVerification());
      jsonWriter.name("ai");
      gson.getAdapter(new TypeToken<AiFeatures>() {}).write(jsonWriter, object.getAi());
      jsonWriter.endObject();
    }

    @Override
    public UserInfo read(JsonReader jsonReader) throws IOException {
      // A JSON null instead of an object gives a null UserInfo.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      User user = null;
      Advertising advertising = null;
      MailAliasSettings mailAlias = null;
      MailHugeMailSettings hugemail = null;
      MailFilterConfig mailFilter = null;
      MailTagsSettings tag = null;
      Verification verification = null;
      AiFeatures ai = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, so its variable keeps its null start value, the
        // same as when the member is missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "user":
            user = gson.getAdapter(new TypeToken<User>() {}).read(jsonReader);
            break;
          case "advertising":
            advertising = gson.getAdapter(new TypeToken<Advertising>() {}).read(jsonReader);
            break;
          case "mailAlias":
            mailAlias = gson.getAdapter(new TypeToken<MailAliasSettings>() {}).read(jsonReader);
            break;
          case "hugemail":
            hugemail = gson.getAdapter(new TypeToken<MailHugeMailSettings>() {}).read(jsonReader);
            break;
          case "mailFilter":
            mailFilter = gson.getAdapter(new TypeToken<MailFilterConfig>() {}).read(jsonReader);
            break;
          case "tag":
            tag = gson.getAdapter(new TypeToken<MailTagsSettings>() {}).read(jsonReader);
            break;
          case "verification":
            verification = gson.getAdapter(new TypeToken<Verification>() {}).read(jsonReader);
            break;
          case "ai":
            ai = gson.getAdapter(new TypeToken<AiFeatures>() {}).read(jsonReader);
            break;
          // Any member not listed above is skipped along with its nested content.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Missing members stay null here. For example, input holding only {"user":{...}} gives a
      // UserInfo whose other seven fields are null.
      return new AutoValue_UserInfo(user, advertising, mailAlias, hugemail, mailFilter, tag, verification, ai);
    }
  }
}
