/*
 * Turns OctaneVacationMessage values into JSON objects and back through Gson, with a mode, an id,
 * a message text, an enabled flag and start and end dates kept as plain strings. The value class
 * only forwards its six fields to its superclass. The nested adapter's read fills a builder from
 * recognised members and ignores the rest. Its write emits all six members in a fixed order.
 * Nested mode values and the string and Boolean members go through delegate adapters taken lazily
 * from the given Gson and cached for reuse.
 */
package com.minonia.dradavel.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_OctaneVacationMessage extends $AutoValue_OctaneVacationMessage {
	/**
	 * The six arguments pass unchanged to the superclass in this order.
	 */
	AutoValue_OctaneVacationMessage(OctaneVacationMessageMode mode, String endDate, String id, String message, Boolean enabled, String startDate) {
		super(mode, endDate, id, message, enabled, startDate);
	}

	static final class GsonTypeAdapter extends TypeAdapter<OctaneVacationMessage> {
		private final com.google.gson.Gson gson;
		private volatile TypeAdapter<Boolean> boolean__adapter;
		/**
		 * The JSON form of mode is decided entirely by the adapter Gson returns for
		 * OctaneVacationMessageMode, which is fetched and cached on first need.
		 */
		private volatile TypeAdapter<OctaneVacationMessageMode> octaneVacationMessageMode_adapter;
		private volatile TypeAdapter<String> string_adapter;

		GsonTypeAdapter(com.google.gson.Gson gson) {
			this.gson = gson;
		}

		@Override
		public OctaneVacationMessage read(JsonReader jsonReader) throws IOException {
			// JSON null maps to a null OctaneVacationMessage once the token is consumed.
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			OctaneVacationMessage.Builder builder = OctaneVacationMessage.builder();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				// Null members are dropped before the switch, so {"enabled":null} leaves enabled
				// unset rather than false.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				switch (name) {
					// The mode delegate consumes the full mode value, whatever its JSON shape.
					case "mode": {
						TypeAdapter<OctaneVacationMessageMode> octaneVacationMessageMode_adapter = this.octaneVacationMessageMode_adapter;
						if (octaneVacationMessageMode_adapter == null) {
							octaneVacationMessageMode_adapter = gson.getAdapter(OctaneVacationMessageMode.class);
							this.octaneVacationMessageMode_adapter = octaneVacationMessageMode_adapter;
						}
						builder.mode(octaneVacationMessageMode_adapter.read(jsonReader));
						continue;
					}
					// Dates stay as text. Nothing here parses them, checks their format, or checks
					// that endDate follows startDate.
					case "endDate": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.endDate(string_adapter.read(jsonReader));
						continue;
					}
					case "id": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.id(string_adapter.read(jsonReader));
						continue;
					}
					case "message": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.message(string_adapter.read(jsonReader));
						continue;
					}
					// enabled is read through the Boolean delegate, shared with the write path.
					case "enabled": {
						TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
						if (boolean__adapter == null) {
							boolean__adapter = gson.getAdapter(Boolean.class);
							this.boolean__adapter = boolean__adapter;
						}
						builder.enabled(boolean__adapter.read(jsonReader));
						continue;
					}
					case "startDate": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.startDate(string_adapter.read(jsonReader));
						continue;
					}
					// Other names are skipped with their entire value, so
					// {"id":"a","note":{"k":1}} sets only id.
					default: {
						jsonReader.skipValue();
					}
				}
			}
			jsonReader.endObject();
			// The closing brace is consumed first so the reader ends just past this object before
			// the builder produces the value.
			return builder.build();
		}

		@Override
		public void write(JsonWriter jsonWriter, OctaneVacationMessage object) throws IOException {
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			// Members are written as mode, endDate, id, message, enabled, startDate, independent
			// of the input order.
			jsonWriter.beginObject();
			jsonWriter.name("mode");
			if (object.getMode() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<OctaneVacationMessageMode> octaneVacationMessageMode_adapter = this.octaneVacationMessageMode_adapter;
				if (octaneVacationMessageMode_adapter == null) {
					octaneVacationMessageMode_adapter = gson.getAdapter(OctaneVacationMessageMode.class);
					this.octaneVacationMessageMode_adapter = octaneVacationMessageMode_adapter;
				}
				octaneVacationMessageMode_adapter.write(jsonWriter, object.getMode());
			}
			jsonWriter.name("endDate");
			if (object.getEndDate() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getEndDate());
			}
			jsonWriter.name("id");
			if (object.getId() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getId());
			}
			jsonWriter.name("message");
			if (object.getMessage() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getMessage());
			}
			jsonWriter.name("enabled");
			// A null flag goes out as JSON null, not false. On reading it back, the null is
			// skipped and the flag stays unset.
			if (object.getEnabled() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
				if (boolean__adapter == null) {
					boolean__adapter = gson.getAdapter(Boolean.class);
					this.boolean__adapter = boolean__adapter;
				}
				boolean__adapter.write(jsonWriter, object.getEnabled());
			}
			jsonWriter.name("startDate");
			if (object.getStartDate() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getStartDate());
			}
			jsonWriter.endObject();
		}

		@Override
		public String toString() {
			// Gives "TypeAdapter(OctaneVacationMessage)".
			return (new StringBuilder()).append("TypeAdapter(").append("OctaneVacationMessage").append(")").toString();
		}
	}

}
