/*
 * Maps NCAuthServiceNCLoginResponse values to and from JSON objects through Gson, with two Long
 * millisecond timeouts and five string members. The outer class only passes its seven fields to
 * its superclass. In the nested adapter, read copies each recognised member into a builder and
 * skips everything else. write produces all seven members in declaration order. Both directions
 * share one lazily cached Long delegate and one String delegate taken from the Gson instance given
 * at construction.
 */
package com.minonia.dradavel.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_NCAuthServiceNCLoginResponse extends $AutoValue_NCAuthServiceNCLoginResponse {
	/**
	 * Seven positional arguments go to the superclass in this exact order. Five of them are
	 * Strings, so two swapped arguments would still compile.
	 */
	AutoValue_NCAuthServiceNCLoginResponse(Long hardTimeoutMillis, String csrfToken, String sessionIdHeader, String authenticatorId, String sessionId, Long softTimeoutMillis, String token) {
		super(hardTimeoutMillis, csrfToken, sessionIdHeader, authenticatorId, sessionId, softTimeoutMillis, token);
	}

	/**
	 * Holds only the Gson reference and the two delegate caches, so reads and writes on one
	 * instance do not depend on each other's order.
	 */
	static final class GsonTypeAdapter extends TypeAdapter<NCAuthServiceNCLoginResponse> {
		private final com.google.gson.Gson gson;
		/**
		 * Fetched once, on first use. hardTimeoutMillis and softTimeoutMillis share it, just as
		 * all five string members share the String delegate below.
		 */
		private volatile TypeAdapter<Long> long__adapter;
		private volatile TypeAdapter<String> string_adapter;

		GsonTypeAdapter(com.google.gson.Gson gson) {
			this.gson = gson;
		}

		@Override
		public NCAuthServiceNCLoginResponse read(JsonReader jsonReader) throws IOException {
			// A JSON null at this position is consumed and mapped to a null response object.
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			NCAuthServiceNCLoginResponse.Builder builder = NCAuthServiceNCLoginResponse.builder();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				// A null member value is consumed and skipped, leaving that builder property
				// unset. {"token":null,"sessionId":"s"} sets only sessionId.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				switch (name) {
					// Unless the Gson instance registers its own Long adapter, a value such as 1.5
					// fails with a syntax exception instead of being truncated.
					case "hardTimeoutMillis": {
						TypeAdapter<Long> long__adapter = this.long__adapter;
						if (long__adapter == null) {
							long__adapter = gson.getAdapter(Long.class);
							this.long__adapter = long__adapter;
						}
						builder.hardTimeoutMillis(long__adapter.read(jsonReader));
						continue;
					}
					// Gson's built-in String adapter also takes a bare number or boolean and
					// returns its text, so 42 becomes "42".
					case "csrfToken": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.csrfToken(string_adapter.read(jsonReader));
						continue;
					}
					case "sessionIdHeader": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.sessionIdHeader(string_adapter.read(jsonReader));
						continue;
					}
					case "authenticatorId": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.authenticatorId(string_adapter.read(jsonReader));
						continue;
					}
					case "sessionId": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.sessionId(string_adapter.read(jsonReader));
						continue;
					}
					case "softTimeoutMillis": {
						TypeAdapter<Long> long__adapter = this.long__adapter;
						if (long__adapter == null) {
							long__adapter = gson.getAdapter(Long.class);
							this.long__adapter = long__adapter;
						}
						builder.softTimeoutMillis(long__adapter.read(jsonReader));
						continue;
					}
					// A repeated name calls the setter again, here with the later token text.
					case "token": {
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.token(string_adapter.read(jsonReader));
						continue;
					}
					// Unrecognised names are skipped with their whole value, so fields added on
					// the other side do not stop parsing.
					default: {
						jsonReader.skipValue();
					}
				}
			}
			// Consumes the closing brace before build(), leaving the reader just after this
			// object.
			jsonReader.endObject();
			return builder.build();
		}

		@Override
		public void write(JsonWriter jsonWriter, NCAuthServiceNCLoginResponse object) throws IOException {
			// Writing null produces a JSON null, which read maps back to null.
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			jsonWriter.beginObject();
			// Every member name is emitted, in the order hardTimeoutMillis, csrfToken,
			// sessionIdHeader, authenticatorId, sessionId, softTimeoutMillis, token, whichever
			// order they were read in.
			jsonWriter.name("hardTimeoutMillis");
			// A null getter result is written as JSON null. A writer with null serialization off
			// omits the member entirely.
			if (object.getHardTimeoutMillis() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<Long> long__adapter = this.long__adapter;
				if (long__adapter == null) {
					long__adapter = gson.getAdapter(Long.class);
					this.long__adapter = long__adapter;
				}
				long__adapter.write(jsonWriter, object.getHardTimeoutMillis());
			}
			jsonWriter.name("csrfToken");
			if (object.getCsrfToken() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getCsrfToken());
			}
			jsonWriter.name("sessionIdHeader");
			if (object.getSessionIdHeader() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getSessionIdHeader());
			}
			jsonWriter.name("authenticatorId");
			if (object.getAuthenticatorId() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getAuthenticatorId());
			}
			jsonWriter.name("sessionId");
			if (object.getSessionId() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getSessionId());
			}
			jsonWriter.name("softTimeoutMillis");
			if (object.getSoftTimeoutMillis() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<Long> long__adapter = this.long__adapter;
				if (long__adapter == null) {
					long__adapter = gson.getAdapter(Long.class);
					this.long__adapter = long__adapter;
				}
				long__adapter.write(jsonWriter, object.getSoftTimeoutMillis());
			}
			// token is written last, and endObject then closes the object.
			jsonWriter.name("token");
			if (object.getToken() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getToken());
			}
			jsonWriter.endObject();
		}

		@Override
		public String toString() {
			// Gives "TypeAdapter(NCAuthServiceNCLoginResponse)".
			return (new StringBuilder()).append("TypeAdapter(").append("NCAuthServiceNCLoginResponse").append(")").toString();
		}
	}

}
