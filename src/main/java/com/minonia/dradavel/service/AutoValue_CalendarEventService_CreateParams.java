/*
 * Converts calendar event creation parameters, an event and a list of attachment descriptors, to
 * and from a JSON object with Gson. The outer class forwards both values to the CreateParamsValue2
 * constructor. The nested GsonTypeAdapter writes the keys event and then attachments. It uses the
 * WtEvent adapter and a list adapter requested with the full
 * ImmutableList-of-DradavelResourceDescriptor type, and caches both after first use. Reading fills
 * a CreateParams builder from whichever known keys are present and non-null.
 */
package com.minonia.dradavel.service;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.model.WtEvent;
import java.io.IOException;

final class AutoValue_CalendarEventService_CreateParams extends CreateParamsValue2 {

  AutoValue_CalendarEventService_CreateParams(final WtEvent event, final ImmutableList<DradavelResourceDescriptor> attachments) {
    super(event, attachments);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CalendarEventService.CreateParams> {
    private final Gson gson;
    /**
     * Fetched by class on first use and then reused. It is volatile so that other threads see the
     * stored adapter.
     */
    private volatile TypeAdapter<WtEvent> eventAdapter;
    /**
     * The list adapter is requested with its element type, so Gson knows the entries are
     * DradavelResourceDescriptor.
     */
    private volatile TypeAdapter<ImmutableList<DradavelResourceDescriptor>> attachmentsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CalendarEventService.CreateParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Both keys are always written. A null event or a null list gives a JSON null value, while
      // an empty list gives [].
      jsonWriter.beginObject();
      jsonWriter.name("event");
      if (object.getEvent() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WtEvent> tmpAdapter = eventAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(WtEvent.class);
          eventAdapter = tmpAdapter;
        }
        // The event's own JSON shape is whatever the WtEvent adapter in this Gson produces; this
        // method only places it under "event".
        tmpAdapter.write(jsonWriter, object.getEvent());
      }
      jsonWriter.name("attachments");
      if (object.getAttachments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<DradavelResourceDescriptor>> tmpAdapter = attachmentsAdapter;
        if (tmpAdapter == null) {
          // The cast is unchecked. It holds only while the requested type matches the field type,
          // ImmutableList of DradavelResourceDescriptor.
          tmpAdapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
          attachmentsAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getAttachments());
      }
      jsonWriter.endObject();
    }

    @Override
    public CalendarEventService.CreateParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each read starts a new builder, so nothing leaks from one call to the next.
      CalendarEventService.CreateParams.Builder autoValue_CalendarEventService_CreateParams_CreateParams_Propertys_builder = CalendarEventService.CreateParams.builder();
      while (jsonReader.hasNext()) {
        String _json_name = jsonReader.nextName();
        // A null event or attachments value in the input is consumed and skipped, so its setter is
        // not called. The nulls that write emits are therefore dropped on the way back in.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        switch (_json_name) {

          case "event": {
            TypeAdapter<WtEvent> tmpAdapter = eventAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(WtEvent.class);
              eventAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_CreateParams_CreateParams_Propertys_builder
                    .event(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "attachments": {
            TypeAdapter<ImmutableList<DradavelResourceDescriptor>> tmpAdapter = attachmentsAdapter;
            if (tmpAdapter == null) {
              // Requests the same parameterized type as write, so whichever method runs first
              // fills the cache for both.
              tmpAdapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
              attachmentsAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_CreateParams_CreateParams_Propertys_builder
                    .attachments(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
            // Unknown keys are skipped whole, so an extra nested object does not stop parsing.
            default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() runs after endObject, when every supplied key has been applied.
      return autoValue_CalendarEventService_CreateParams_CreateParams_Propertys_builder.build();
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + "CalendarEventService.CreateParams" + ")");
    }
  }
}
