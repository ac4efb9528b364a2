/*
 * Reads and writes Method values as JSON objects through Gson, holding a name, a Boolean
 * calendarProperty flag, a ParameterList and a string value. The value class only hands its four
 * fields to its superclass. Parsing and output live in the nested adapter: read fills a Method
 * builder from whichever known members appear, in any order, and write always emits all four in
 * one order. Delegate adapters for String, Boolean and ParameterList are looked up from the
 * supplied Gson on first need and reused afterwards.
 */
package com.minonia.dradavel.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_Method extends $AutoValue_Method {
	/**
	 * Parameters reach the superclass unchanged and in the same order.
	 */
	AutoValue_Method(String name, Boolean calendarProperty, ParameterList parameters, String value) {
		super(name, calendarProperty, parameters, value);
	}

	static final class GsonTypeAdapter extends TypeAdapter<Method> {
		private final com.google.gson.Gson gson;
		/**
		 * Cached on first use. The String delegate serves both name and value, so at most three
		 * lookups ever succeed per adapter instance, barring races.
		 */
		private volatile TypeAdapter<Boolean> boolean__adapter;
		private volatile TypeAdapter<ParameterList> parameterList_adapter;
		private volatile TypeAdapter<String> string_adapter;

		GsonTypeAdapter(com.google.gson.Gson gson) {
			this.gson = gson;
		}

		@Override
		public Method read(JsonReader jsonReader) throws IOException {
			// A bare JSON null gives a null Method after the token is consumed.
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			Method.Builder builder = Method.builder();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				// Null members are skipped, so {"calendarProperty":null} leaves the flag unset
				// rather than false.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				switch (name) {
					case "name": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.name(string_adapter.read(jsonReader));
						continue;
					}
					case "calendarProperty": {
						TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
						if (boolean__adapter == null) {
							boolean__adapter = gson.getAdapter(Boolean.class);
							this.boolean__adapter = boolean__adapter;
						}
						builder.calendarProperty(boolean__adapter.read(jsonReader));
						continue;
					}
					// The whole nested parameters value, of whatever shape, is consumed by the
					// adapter Gson supplies for ParameterList.
					case "parameters": {
						TypeAdapter<ParameterList> parameterList_adapter = this.parameterList_adapter;
						if (parameterList_adapter == null) {
							parameterList_adapter = gson.getAdapter(ParameterList.class);
							this.parameterList_adapter = parameterList_adapter;
						}
						builder.parameters(parameterList_adapter.read(jsonReader));
						continue;
					}
					case "value": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.value(string_adapter.read(jsonReader));
						continue;
					}
					// Any other name has its value skipped, so {"name":"X","extra":[1,2]} sets
					// only the name.
					default: {
						jsonReader.skipValue();
					}
				}
			}
			jsonReader.endObject();
			// endObject must come first so that the closing brace is consumed before the built
			// Method is returned.
			return builder.build();
		}

		@Override
		public void write(JsonWriter jsonWriter, Method object) throws IOException {
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			// Members go out in the order name, calendarProperty, parameters, value, whatever
			// order they arrived in.
			jsonWriter.beginObject();
			jsonWriter.name("name");
			if (object.getName() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getName());
			}
			jsonWriter.name("calendarProperty");
			// A null flag is written as JSON null, not false. When read back, that null is
			// skipped, so the flag stays unset on a round trip.
			if (object.getCalendarProperty() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
				if (boolean__adapter == null) {
					boolean__adapter = gson.getAdapter(Boolean.class);
					this.boolean__adapter = boolean__adapter;
				}
				boolean__adapter.write(jsonWriter, object.getCalendarProperty());
			}
			jsonWriter.name("parameters");
			if (object.getParameters() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<ParameterList> parameterList_adapter = this.parameterList_adapter;
				if (parameterList_adapter == null) {
					parameterList_adapter = gson.getAdapter(ParameterList.class);
					this.parameterList_adapter = parameterList_adapter;
				}
				parameterList_adapter.write(jsonWriter, object.getParameters());
			}
			jsonWriter.name("value");
			if (object.getValue() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getValue());
			}
			jsonWriter.endObject();
		}

		@Override
		public String toString() {
			// Gives "TypeAdapter(Method)".
			return (new StringBuilder()).append("TypeAdapter(").append("Method").append(")").toString();
		}
	}

}
