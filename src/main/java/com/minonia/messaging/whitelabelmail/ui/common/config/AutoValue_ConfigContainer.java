/*
 * Concrete config container plus a Gson TypeAdapter that turns ConfigContainer objects into JSON
 * and back. write always emits all five keys in a fixed order, with null written as JSON null.
 * read walks the keys in any order, hands each value to a builder and builds the result. Each
 * nested field type gets its adapter from the shared Gson lazily, and the adapter is kept for
 * reuse, so one instance serves many calls. A JSON null and a missing key are handled the same way
 * when reading.
 */
package com.minonia.messaging.whitelabelmail.ui.common.config;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourItem;
import com.minonia.messaging.whitelabelmail.ui.login.LoginError;
import com.minonia.messaging.whitelabelmail.ui.settings.links.SettingsLink;

import java.io.IOException;

 final class AutoValue_ConfigContainer extends BaseConfigContainer {
  /**
   * Only passes the fields up; storage, accessors and equality come from the base class.
   */
  AutoValue_ConfigContainer(
      ImmutableList<GuidedTourItem> guidedTourItems,
      ImmutableList<SettingsLink> settingsLinks,
      Object adInfo,
      ImmutableList<LoginError> errorCodes,
      Object splashAdInfo) {
    super(guidedTourItems, settingsLinks, adInfo, errorCodes, splashAdInfo);
  }

  /**
   * Adapts the abstract ConfigContainer type, so Gson can read and write that type while read
   * always yields whatever the builder makes.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ConfigContainer> {
    private final Gson gson;
    /**
     * Cached adapters start null and are filled on first use. They are volatile so an adapter
     * stored by one thread is visible to others; a race at worst repeats the lookup.
     */
    private volatile TypeAdapter<ImmutableList<GuidedTourItem>> guidedTourItemsAdapter;
    private volatile TypeAdapter<ImmutableList<SettingsLink>> settingsLinksAdapter;
    /**
     * Also serves splashAdInfo, since both fields are declared as Object and need the same
     * adapter.
     */
    private volatile TypeAdapter<Object> adInfoAdapter;
    private volatile TypeAdapter<ImmutableList<LoginError>> errorCodesAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ConfigContainer object) throws IOException {
      // A null container becomes JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys go out in a fixed order, guidedTourItems, settingsLinks, adInfo, errorCodes,
      // splashAdInfo, each followed by its value or null.
      jsonWriter.beginObject();
      jsonWriter.name("guidedTourItems");
      if (object.guidedTourItems() == null) {
        jsonWriter.nullValue();
      } else {
        // Reads the volatile field once into a local, fetches the adapter on a miss and stores it
        // back. Every later call then skips the Gson lookup.
        TypeAdapter<ImmutableList<GuidedTourItem>> guidedTourItemsAdapter = this.guidedTourItemsAdapter;
        if (guidedTourItemsAdapter == null) {
          // The parameterized token asks Gson for an adapter of ImmutableList of GuidedTourItem,
          // not a raw list; the cast is unchecked, hence the suppression.
          guidedTourItemsAdapter = (TypeAdapter<ImmutableList<GuidedTourItem>>) gson.getAdapter(
              TypeToken.getParameterized(ImmutableList.class, GuidedTourItem.class));
          this.guidedTourItemsAdapter = guidedTourItemsAdapter;
        }
        guidedTourItemsAdapter.write(jsonWriter, object.guidedTourItems());
      }
      jsonWriter.name("settingsLinks");
      if (object.settingsLinks() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<SettingsLink>> settingsLinksAdapter = this.settingsLinksAdapter;
        if (settingsLinksAdapter == null) {
          settingsLinksAdapter = (TypeAdapter<ImmutableList<SettingsLink>>) gson.getAdapter(
              TypeToken.getParameterized(ImmutableList.class, SettingsLink.class));
          this.settingsLinksAdapter = settingsLinksAdapter;
        }
        settingsLinksAdapter.write(jsonWriter, object.settingsLinks());
      }
      jsonWriter.name("adInfo");
      if (object.adInfo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Object> adInfoAdapter = this.adInfoAdapter;
        if (adInfoAdapter == null) {
          // Object.class makes Gson pick the write format from the runtime type of the value.
          adInfoAdapter = gson.getAdapter(Object.class);
          this.adInfoAdapter = adInfoAdapter;
        }
        adInfoAdapter.write(jsonWriter, object.adInfo());
      }
      jsonWriter.name("errorCodes");
      if (object.errorCodes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<LoginError>> errorCodesAdapter = this.errorCodesAdapter;
        if (errorCodesAdapter == null) {
          errorCodesAdapter = (TypeAdapter<ImmutableList<LoginError>>) gson.getAdapter(
              TypeToken.getParameterized(ImmutableList.class, LoginError.class));
          this.errorCodesAdapter = errorCodesAdapter;
        }
        errorCodesAdapter.write(jsonWriter, object.errorCodes());
      }
      jsonWriter.name("splashAdInfo");
      if (object.splashAdInfo() == null) {
        jsonWriter.nullValue();
      } else {
        // Reuses and, if needed, fills the adInfo cache, because splashAdInfo has the same Object
        // type.
        TypeAdapter<Object> adInfoAdapter = this.adInfoAdapter;
        if (adInfoAdapter == null) {
          adInfoAdapter = gson.getAdapter(Object.class);
          this.adInfoAdapter = adInfoAdapter;
        }
        adInfoAdapter.write(jsonWriter, object.splashAdInfo());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ConfigContainer read(JsonReader jsonReader) throws IOException {
      // Consumes a top-level null and returns null rather than an empty container.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every field starts unset; only keys found with non-null values are passed to the builder.
      ConfigContainer.Builder builder = ConfigContainer.newBuilder();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so "adInfo": null leaves adInfo unset, exactly as
        // if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "guidedTourItems": {
            TypeAdapter<ImmutableList<GuidedTourItem>> guidedTourItemsAdapter = this.guidedTourItemsAdapter;
            if (guidedTourItemsAdapter == null) {
              guidedTourItemsAdapter = (TypeAdapter<ImmutableList<GuidedTourItem>>) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, GuidedTourItem.class));
              this.guidedTourItemsAdapter = guidedTourItemsAdapter;
            }
            builder.guidedTourItems(guidedTourItemsAdapter.read(jsonReader));
            break;
          }
          case "settingsLinks": {
            TypeAdapter<ImmutableList<SettingsLink>> settingsLinksAdapter = this.settingsLinksAdapter;
            if (settingsLinksAdapter == null) {
              settingsLinksAdapter = (TypeAdapter<ImmutableList<SettingsLink>>) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, SettingsLink.class));
              this.settingsLinksAdapter = settingsLinksAdapter;
            }
            builder.settingsLinks(settingsLinksAdapter.read(jsonReader));
            break;
          }
          case "adInfo": {
            TypeAdapter<Object> adInfoAdapter = this.adInfoAdapter;
            if (adInfoAdapter == null) {
              // Reading as Object yields Gson's generic form, such as maps, lists, strings,
              // numbers and booleans, not a specific ad type.
              adInfoAdapter = gson.getAdapter(Object.class);
              this.adInfoAdapter = adInfoAdapter;
            }
            builder.adInfo(adInfoAdapter.read(jsonReader));
            break;
          }
          case "errorCodes": {
            TypeAdapter<ImmutableList<LoginError>> errorCodesAdapter = this.errorCodesAdapter;
            if (errorCodesAdapter == null) {
              errorCodesAdapter = (TypeAdapter<ImmutableList<LoginError>>) gson.getAdapter(
                  TypeToken.getParameterized(ImmutableList.class, LoginError.class));
              this.errorCodesAdapter = errorCodesAdapter;
            }
            builder.errorCodes(errorCodesAdapter.read(jsonReader));
            break;
          }
          case "splashAdInfo": {
            TypeAdapter<Object> adInfoAdapter = this.adInfoAdapter;
            if (adInfoAdapter == null) {
              adInfoAdapter = gson.getAdapter(Object.class);
              this.adInfoAdapter = adInfoAdapter;
            }
            builder.splashAdInfo(adInfoAdapter.read(jsonReader));
            break;
          }
          // An unknown key has its whole value skipped, nested objects included, so newer JSON
          // with extra fields still parses.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Closes the object only after every name has been read; ending early would throw.
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Names the adapted type, which helps when debugging Gson adapter lookups.
     */
    @Override
    public String toString() {
      return new StringBuilder()
          .append("TypeAdapter(")
          .append("ConfigContainer")
          .append(")")
          .toString();
    }
  }
}
