/*
 * Concrete alarm value with eight fields stored by AlarmBase, plus a Gson TypeAdapter for Alarm
 * that writes and reads it as one JSON object. write emits summary, lastTriggered, offsetMinutes,
 * address, relativeTo, action, description and xproperties in that order, each as its value or
 * null. read takes keys in any order, sends each recognized non-null one to Alarm.builder() and
 * returns build(). Five volatile fields cache one adapter per value kind, fetched from the Gson
 * instance on first use, so the three string fields share one adapter and the two Long fields
 * share another. The relativeTo and action keys map to setRelativeTo and setAction on the builder,
 * while the rest use setters named after their keys.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

final class AutoValue_Alarm extends AlarmBase {

    AutoValue_Alarm(
            String summary,
            Long lastTriggered,
            Long offsetMinutes,
            String address,
            AlarmRelativeTo relativeTo,
            AlarmAction action,
            String description,
            com.google.common.collect.ImmutableMap<String, String> xproperties) {
        super(
                summary,
                lastTriggered,
                offsetMinutes,
                address,
                relativeTo,
                action,
                description,
                xproperties);
    }

    /**
     * The adapter holds no per-object state besides its cached adapters, so one instance can
     * serialize many alarms in turn.
     */
    static final class GsonTypeAdapter extends TypeAdapter<Alarm> {

        private final Gson gson;
        /**
         * This is a lazily filled adapter cache with one field per value kind. The string adapter
         * serves summary, address and description, and the long adapter serves lastTriggered and
         * offsetMinutes. The remaining three fields hold one adapter each for the two enums and
         * the string map.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<Long> longAdapter;
        private volatile TypeAdapter<AlarmRelativeTo> relativeToAdapter;
        private volatile TypeAdapter<AlarmAction> actionAdapter;
        /**
         * This field needs a parameterized type because ImmutableMap<String, String> can't be
         * named by a class literal alone.
         */
        private volatile TypeAdapter<com.google.common.collect.ImmutableMap<String, String>> xpropertiesAdapter;


        GsonTypeAdapter(Gson gson) {
            this.gson = gson;

        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, Alarm object) throws java.io.IOException {
            // A null Alarm is written by calling nullValue() alone, with no object or keys.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are always written in this fixed order, regardless of the order in which they
            // were read.
            jsonWriter.beginObject();
            jsonWriter.name("summary");
            // Each field follows the same pattern: name(), then nullValue() for null or the cached
            // adapter's write for a value. If the JsonWriter has null serialization turned off,
            // the name is dropped along with the null.
            if (object.getSummary() == null) {
                jsonWriter.nullValue();
            } else {
                // The field is read once into a local so the null test and the use agree. On first
                // use the adapter is fetched and stored for later calls and for other threads.
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                    stringTypeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringTypeAdapter;
                }
                stringTypeAdapter.write(jsonWriter, object.getSummary());
            }
            jsonWriter.name("lastTriggered");
            if (object.getLastTriggered() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Long> longTypeAdapter = this.longAdapter;
                if (longTypeAdapter == null) {
                    longTypeAdapter = this.gson.getAdapter(Long.class);
                    this.longAdapter = longTypeAdapter;
                }
                // lastTriggered and offsetMinutes are boxed Longs, so null reaches the null branch
                // above instead of being written as a number.
                longTypeAdapter.write(jsonWriter, object.getLastTriggered());
            }
            jsonWriter.name("offsetMinutes");
            // A null offsetMinutes is written as its key followed by nullValue(), which is distinct from
            // writing 0.
            if (object.getOffsetMinutes() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Long> longTypeAdapter$0 = this.longAdapter;
                if (longTypeAdapter$0 == null) {
                    longTypeAdapter$0 = this.gson.getAdapter(Long.class);
                    this.longAdapter = longTypeAdapter$0;
                }
                longTypeAdapter$0.write(jsonWriter, object.getOffsetMinutes());
            }
            jsonWriter.name("address");
            if (object.getAddress() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter$1 = this.stringAdapter;
                if (stringTypeAdapter$1 == null) {
                    stringTypeAdapter$1 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringTypeAdapter$1;
                }
                stringTypeAdapter$1.write(jsonWriter, object.getAddress());
            }
            jsonWriter.name("relativeTo");
            if (object.getRelativeTo() == null) {
                jsonWriter.nullValue();
            } else {
                // Enum values are delegated to whatever adapter Gson supplies for AlarmRelativeTo.
                // START and END are its only constants.
                TypeAdapter<AlarmRelativeTo> relativeToTypeAdapter = this.relativeToAdapter;
                if (relativeToTypeAdapter == null) {
                    relativeToTypeAdapter = this.gson.getAdapter(AlarmRelativeTo.class);
                    this.relativeToAdapter = relativeToTypeAdapter;
                }
                relativeToTypeAdapter.write(jsonWriter, object.getRelativeTo());
            }
            jsonWriter.name("action");
            if (object.getAction() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<AlarmAction> actionTypeAdapter = this.actionAdapter;
                if (actionTypeAdapter == null) {
                    actionTypeAdapter = this.gson.getAdapter(AlarmAction.class);
                    this.actionAdapter = actionTypeAdapter;
                }
                // With Gson's built-in enum support, this writes the constant name, for example
                // EMAIL. A custom adapter registered with the Gson instance would take its place.
                actionTypeAdapter.write(jsonWriter, object.getAction());
            }
            jsonWriter.name("description");
            if (object.getDescription() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter$2 = this.stringAdapter;
                if (stringTypeAdapter$2 == null) {
                    stringTypeAdapter$2 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringTypeAdapter$2;
                }
                stringTypeAdapter$2.write(jsonWriter, object.getDescription());
            }
            jsonWriter.name("xproperties");
            if (object.getXproperties() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<com.google.common.collect.ImmutableMap<String, String>> xpropertiesTypeAdapter = this.xpropertiesAdapter;
                if (xpropertiesTypeAdapter == null) {
                    // TypeToken.getParameterized returns TypeToken<?>, so getAdapter returns
                    // TypeAdapter<?> and needs this unchecked cast, which is the reason for the
                    // method's @SuppressWarnings.
                    xpropertiesTypeAdapter = (TypeAdapter<com.google.common.collect.ImmutableMap<String, String>>) this.gson.getAdapter(TypeToken.getParameterized(com.google.common.collect.ImmutableMap.class, String.class, String.class));
                    this.xpropertiesAdapter = xpropertiesTypeAdapter;
                }
                xpropertiesTypeAdapter.write(jsonWriter, object.getXproperties());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Alarm read(JsonReader jsonReader) throws java.io.IOException {
            // A JSON null where an alarm object is expected is consumed and read as a null Alarm.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // A new builder for every call keeps values from one alarm from leaking into the next.
            Alarm.Builder builder_ = Alarm.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed without calling any setter. For example, offsetMinutes:
                // null and a missing offsetMinutes key build the same Alarm.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch(_name) {
                    case "summary":
                        // The string adapter cached here is the same one write uses, so the first
                        // read or write of any string field fills it for all of them.
                        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                        if (stringTypeAdapter == null) {
                            stringTypeAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringTypeAdapter;
                        }
                        builder_.summary((stringTypeAdapter.read(jsonReader)));
                        break;
                    case "lastTriggered":
                        TypeAdapter<Long> longTypeAdapter = this.longAdapter;
                        if (longTypeAdapter == null) {
                            longTypeAdapter = gson.getAdapter(Long.class);
                            this.longAdapter = longTypeAdapter;
                        }
                        builder_.lastTriggered((longTypeAdapter.read(jsonReader)));
                        break;
                    case "offsetMinutes":
                        TypeAdapter<Long> longTypeAdapter$0 = this.longAdapter;
                        if (longTypeAdapter$0 == null) {
                            longTypeAdapter$0 = gson.getAdapter(Long.class);
                            this.longAdapter = longTypeAdapter$0;
                        }
                        builder_.offsetMinutes((longTypeAdapter$0.read(jsonReader)));
                        break;
                    case "address":
                        TypeAdapter<String> stringTypeAdapter$1 = this.stringAdapter;
                        if (stringTypeAdapter$1 == null) {
                            stringTypeAdapter$1 = gson.getAdapter(String.class);
                            this.stringAdapter = stringTypeAdapter$1;
                        }
                        builder_.address((stringTypeAdapter$1.read(jsonReader)));
                        break;
                    case "relativeTo":
                        TypeAdapter<AlarmRelativeTo> relativeToTypeAdapter = this.relativeToAdapter;
                        if (relativeToTypeAdapter == null) {
                            relativeToTypeAdapter = gson.getAdapter(AlarmRelativeTo.class);
                            this.relativeToAdapter = relativeToTypeAdapter;
                        }
                        // Both enum keys go to set-prefixed builder methods, unlike the other
                        // fields, so any renaming must keep the JSON key here and in write() in
                        // step.
                        builder_.setRelativeTo((relativeToTypeAdapter.read(jsonReader)));
                        break;
                    case "action":
                        TypeAdapter<AlarmAction> actionTypeAdapter = this.actionAdapter;
                        if (actionTypeAdapter == null) {
                            actionTypeAdapter = gson.getAdapter(AlarmAction.class);
                            this.actionAdapter = actionTypeAdapter;
                        }
                        builder_.setAction((actionTypeAdapter.read(jsonReader)));
                        break;
                    case "description":
                        TypeAdapter<String> stringTypeAdapter$2 = this.stringAdapter;
                        if (stringTypeAdapter$2 == null) {
                            stringTypeAdapter$2 = gson.getAdapter(String.class);
                            this.stringAdapter = stringTypeAdapter$2;
                        }
                        builder_.description((stringTypeAdapter$2.read(jsonReader)));
                        break;
                    case "xproperties":
                        TypeAdapter<com.google.common.collect.ImmutableMap<String, String>> xpropertiesTypeAdapter = this.xpropertiesAdapter;
                        if (xpropertiesTypeAdapter == null) {
                            xpropertiesTypeAdapter = (TypeAdapter<com.google.common.collect.ImmutableMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(com.google.common.collect.ImmutableMap.class, String.class, String.class));
                            this.xpropertiesAdapter = xpropertiesTypeAdapter;
                        }
                        // A repeated key calls its setter again, so the last occurrence in the
                        // input wins.
                        builder_.xproperties((xpropertiesTypeAdapter.read(jsonReader)));
                        break;
                    default:
                        // Keys not listed above are skipped with their whole value, nested content
                        // included, so unknown fields don't stop the read.
                        jsonReader.skipValue();
                        break;
                }
            }
            // This consumes the closing brace so the reader sits right after this object, as any
            // enclosing adapter expects.
            jsonReader.endObject();
            // Only keys that were present with non-null values have been set, and the builder
            // decides what happens to the rest.
            return builder_.build();
        }

        @Override
        public String toString() {
            // Returns the fixed label TypeAdapter(Alarm), which identifies this adapter when
            // printed.
            return new StringBuilder().append("TypeAdapter(").append("Alarm").append(")").toString();
        }
    }
}
