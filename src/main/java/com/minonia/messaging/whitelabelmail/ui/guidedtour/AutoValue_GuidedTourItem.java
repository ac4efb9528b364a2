/*
 * Immutable value holding one guided tour page: title, description, media id, order and version
 * code. The builder collects the five values and will not build until every one is set. The Gson
 * adapter writes them as a flat JSON object and reads one back through that same builder, so JSON
 * lacking any key fails in build. equals and hashCode use all five fields.
 */
package com.minonia.messaging.whitelabelmail.ui.guidedtour;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

// Value implementation of GuidedTourItem, its builder and its Gson adapter.
final class AutoValue_GuidedTourItem extends GuidedTourItem {
   private final String title;
   private final String desc;
   private final String mediaId;
   private final int order;
   private final int versionCode;

   /**
    * Only Builder.build calls this, after checking that none of the five values is null.
    */
   private AutoValue_GuidedTourItem(String title, String desc, String mediaId, int order, int versionCode) {
      this.title = title;
      this.desc = desc;
      this.mediaId = mediaId;
      this.order = order;
      this.versionCode = versionCode;
   }

   @Override
   public String title() {
      return title;
   }

   @Override
   public String desc() {
      return desc;
   }

   @Override
   public String mediaId() {
      return mediaId;
   }

   @Override
   public int order() {
      return order;
   }

   @Override
   public int versionCode() {
      return versionCode;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      // Any GuidedTourItem can be equal to this one, compared through its accessors.
      if (!(o instanceof GuidedTourItem)) {
         return false;
      }
      GuidedTourItem that = (GuidedTourItem) o;
      // The strings can't be null here, so equals is called on them directly.
      return title.equals(that.title()) && desc.equals(that.desc()) && mediaId.equals(that.mediaId())
            && order == that.order() && versionCode == that.versionCode();
   }

   @Override
   public int hashCode() {
      // Each field is XORed in and then multiplied by 1000003, so the same values in different
      // fields give different hashes. versionCode is XORed in last, with no multiply.
      int h = (title.hashCode() ^ 1000003) * 1000003;
      h = (h ^ desc.hashCode()) * 1000003;
      h = (h ^ mediaId.hashCode()) * 1000003;
      h = (h ^ order) * 1000003;
      return h ^ versionCode;
   }

   @Override
   public String toString() {
      return "GuidedTourItem{title=" + title + ", desc=" + desc + ", mediaId=" + mediaId + ", order=" + order
            + ", versionCode=" + versionCode + "}";
   }

   /** title, desc, mediaId, order and versionCode are all required. */
   static final class Builder implements GuidedTourItem.GuidedTourItemBuilder {
      private String title;
      private String desc;
      private String mediaId;
      /**
       * Boxed so that null means not set; a plain int would default to 0, and build would then
       * accept an order that was never given.
       */
      private Integer order;
      private Integer versionCode;

      @Override
      public GuidedTourItem.GuidedTourItemBuilder setTitle(String title) {
         this.title = title;
         return this;
      }

      @Override
      public GuidedTourItem.GuidedTourItemBuilder setDesc(String desc) {
         this.desc = desc;
         return this;
      }

      @Override
      public GuidedTourItem.GuidedTourItemBuilder setMediaId(String mediaId) {
         this.mediaId = mediaId;
         return this;
      }

      @Override
      public GuidedTourItem.GuidedTourItemBuilder setOrder(int order) {
         this.order = order;
         return this;
      }

      @Override
      public GuidedTourItem.GuidedTourItemBuilder setVersionCode(int versionCode) {
         this.versionCode = versionCode;
         return this;
      }

      @Override
      public GuidedTourItem build() {
         // Every unset property is named, so a single exception lists them all. With only the
         // title set, the message ends in " desc mediaId order versionCode".
         String missing = "";
         if (title == null) missing += " title";
         if (desc == null) missing += " desc";
         if (mediaId == null) missing += " mediaId";
         if (order == null) missing += " order";
         if (versionCode == null) missing += " versionCode";
         if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
         }
         // order and versionCode unbox here, which is safe only because build has already checked
         // them for null.
         return new AutoValue_GuidedTourItem(title, desc, mediaId, order, versionCode);
      }
   }

   /** Reads and writes the JSON keys title, desc, mediaId, order and versionCode. */
   static final class GsonTypeAdapter extends TypeAdapter<GuidedTourItem> {
      private final Gson gson;

      GsonTypeAdapter(Gson gson) {
         this.gson = gson;
      }

      @Override
      public void write(JsonWriter out, GuidedTourItem item) throws IOException {
         // A null item is written as JSON null, and read turns a JSON null back into null.
         if (item == null) {
            out.nullValue();
            return;
         }
         out.beginObject();
         out.name("title").value(item.title());
         out.name("desc").value(item.desc());
         out.name("mediaId").value(item.mediaId());
         out.name("order").value(item.order());
         out.name("versionCode").value(item.versionCode());
         out.endObject();
      }

      @Override
      public GuidedTourItem read(JsonReader in) throws IOException {
         if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
         }
         // Reading goes through the builder, so build's required-property check also covers JSON
         // input.
         GuidedTourItem.GuidedTourItemBuilder builder = GuidedTourItem.builder();
         in.beginObject();
         while (in.hasNext()) {
            String name = in.nextName();
            // A key holding JSON null is consumed and left unset, and build then throws because
            // every property is required.
            if (in.peek() == JsonToken.NULL) {
               in.nextNull();
               continue;
            }
            switch (name) {
               case "title": builder.setTitle(in.nextString()); break;
               case "desc": builder.setDesc(in.nextString()); break;
               case "mediaId": builder.setMediaId(in.nextString()); break;
               // nextInt fails on a value that is not an integer.
               case "order": builder.setOrder(in.nextInt()); break;
               case "versionCode": builder.setVersionCode(in.nextInt()); break;
               // An unknown key's value is skipped whole, nested values included, so extra JSON
               // keys are ignored.
               default: in.skipValue();
            }
         }
         in.endObject();
         return builder.build();
      }
   }
}
