/*
 * Converts calendar event update parameters (the event, a recurrence action scope, and lists of
 * attachments to add and to remove) to and from a JSON object with Gson. The outer class forwards
 * the four values to the CalendarEventUpdateParams constructor. The nested adapter writes event,
 * scope, addAttachments and removeAttachments in that order and reads them back in any order into
 * an UpdateParams builder. Both attachment lists go through one cached list adapter, so whichever
 * list is handled first fetches it for the other; the event and scope adapters are cached the same
 * way.
 */
package com.minonia.dradavel.service;

import com.google.gson.reflect.TypeToken;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.dradavel.model.CalendarServiceRecurrenceActionScope;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.model.WtEvent;
import java.io.IOException;

final class AutoValue_CalendarEventService_UpdateParams extends CalendarEventUpdateParams {

  AutoValue_CalendarEventService_UpdateParams(
            final WtEvent event,
            final CalendarServiceRecurrenceActionScope scope,
            final ImmutableList<DradavelResourceDescriptor> addAttachments,
            final ImmutableList<DradavelResourceDescriptor> removeAttachments) {
        super(event, scope, addAttachments, removeAttachments);
  }

  /**
   * Holds the Gson instance and three delegate adapters that are filled lazily and reused on every
   * later call.
   */
  static final class GsonTypeAdapter extends TypeAdapter<CalendarEventService.UpdateParams> {
    private final Gson gson;
    /**
     * Volatile so an adapter stored by one thread is seen by others; a race between first calls
     * only repeats the lookup.
     */
    private volatile TypeAdapter<WtEvent> eventAdapter;
    private volatile TypeAdapter<CalendarServiceRecurrenceActionScope> scopeAdapter;
    /**
     * One field serves both addAttachments and removeAttachments, because they have the same
     * declared type.
     */
    private volatile TypeAdapter<ImmutableList<DradavelResourceDescriptor>> attachmentsAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CalendarEventService.UpdateParams object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All four keys are always written. For example, an update with only an event and added
      // attachments gives
      // {"event":{...},"scope":null,"addAttachments":[...],"removeAttachments":null}.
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
        tmpAdapter.write(jsonWriter, object.getEvent());
      }
      jsonWriter.name("scope");
      if (object.getScope() == null) {
        jsonWriter.nullValue();
      } else {
        // The scope's JSON form comes from whatever adapter this Gson holds for
        // CalendarServiceRecurrenceActionScope.
        TypeAdapter<CalendarServiceRecurrenceActionScope> tmpAdapter = scopeAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(CalendarServiceRecurrenceActionScope.class);
          scopeAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getScope());
      }
      jsonWriter.name("addAttachments");
      // A null list and an empty list differ in the output: null is written as null, and an empty
      // list as [].
      if (object.getAddAttachments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<DradavelResourceDescriptor>> tmpAdapter = attachmentsAdapter;
        if (tmpAdapter == null) {
          // The cast is unchecked. It holds only while the requested type is ImmutableList of
          // DradavelResourceDescriptor, the type of both list fields.
          tmpAdapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
          attachmentsAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getAddAttachments());
      }
      jsonWriter.name("removeAttachments");
      if (object.getRemoveAttachments() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ImmutableList<DradavelResourceDescriptor>> tmpAdapter = attachmentsAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
          attachmentsAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getRemoveAttachments());
      }
      jsonWriter.endObject();
    }

    @Override
    public CalendarEventService.UpdateParams read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each read starts its own builder, so values from an earlier read never appear in this one.
      CalendarEventService.UpdateParams.Builder autoValue_CalendarEventService_UpdateParams_UpdateParams_Propertys_builder = CalendarEventService.UpdateParams.builder();
      while (jsonReader.hasNext()) {
        String _json_name = jsonReader.nextName();
        // A null value is consumed and its setter is skipped. A JSON null for removeAttachments
        // therefore reads the same as leaving the key out, although write emits that null.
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
            autoValue_CalendarEventService_UpdateParams_UpdateParams_Propertys_builder
                    .event(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "scope": {
            TypeAdapter<CalendarServiceRecurrenceActionScope> tmpAdapter = scopeAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(CalendarServiceRecurrenceActionScope.class);
              scopeAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_UpdateParams_UpdateParams_Propertys_builder
                    .scope(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "addAttachments": {
            TypeAdapter<ImmutableList<DradavelResourceDescriptor>> tmpAdapter = attachmentsAdapter;
            if (tmpAdapter == null) {
              // Requests the same parameterized type as write, so both paths share one cached list
              // adapter.
              tmpAdapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
              attachmentsAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_UpdateParams_UpdateParams_Propertys_builder
                    .addAttachments(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
          case "removeAttachments": {
            TypeAdapter<ImmutableList<DradavelResourceDescriptor>> tmpAdapter = attachmentsAdapter;
            if (tmpAdapter == null) {
              // If addAttachments was read first, the adapter is already cached and this lookup is
              // skipped.
              tmpAdapter = (TypeAdapter<ImmutableList<DradavelResourceDescriptor>>) gson.getAdapter(TypeToken.getParameterized(ImmutableList.class, DradavelResourceDescriptor.class));
              attachmentsAdapter = tmpAdapter;
            }
            autoValue_CalendarEventService_UpdateParams_UpdateParams_Propertys_builder
                    .removeAttachments(
                                     tmpAdapter.read(jsonReader)
                    );
            break;
          }
            // Unknown keys are skipped whole, including any nested content, so extra fields do not
            // stop parsing.
            default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // build() sees every key that was supplied, because it runs only after endObject.
      return autoValue_CalendarEventService_UpdateParams_UpdateParams_Propertys_builder.build();
    }

    @Override
    public String toString() {
      return ("TypeAdapter(" + "CalendarEventService.UpdateParams" + ")");
    }
  }
}
