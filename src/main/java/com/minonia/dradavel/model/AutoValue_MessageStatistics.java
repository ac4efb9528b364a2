/*
 * Converts MessageStatistics values to and from JSON objects through Gson, carrying a folder path,
 * two Long counts and a nested MessageSelectionResponse. The value class only forwards its four
 * fields to its superclass, and the nested adapter does all the JSON work. read walks the members
 * of one JSON object and feeds each known one into a MessageStatistics builder. write emits all
 * four members in a fixed order. Both methods share three lazily fetched delegate adapters, so
 * nested values take whatever form the given Gson instance's adapter for their type produces.
 */
package com.minonia.dradavel.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

final class AutoValue_MessageStatistics extends $AutoValue_MessageStatistics {
	/**
	 * Arguments go straight to the superclass in the same order, with no checks or conversion
	 * here.
	 */
	AutoValue_MessageStatistics(String folderPath, Long affectedUnreadCount, Long affectedMessageCount, MessageSelectionResponse messageSelectionResponse) {
		super(folderPath, affectedUnreadCount, affectedMessageCount, messageSelectionResponse);
	}

	/**
	 * Keeps no per-call state besides the cached delegates, so one instance can serve many reads
	 * and writes for the Gson it was built with.
	 */
	static final class GsonTypeAdapter extends TypeAdapter<MessageStatistics> {
		private final com.google.gson.Gson gson;
		/**
		 * Each delegate starts null and is filled on first use. volatile makes a stored adapter
		 * visible to other threads, and a race between two threads only costs a repeated
		 * getAdapter lookup.
		 */
		private volatile TypeAdapter<Long> long__adapter;
		private volatile TypeAdapter<MessageSelectionResponse> messageSelectionResponse_adapter;
		private volatile TypeAdapter<String> string_adapter;

		GsonTypeAdapter(com.google.gson.Gson gson) {
			this.gson = gson;
		}

		@Override
		public MessageStatistics read(JsonReader jsonReader) throws IOException {
			// A top-level JSON null yields a null MessageStatistics rather than an empty one. The
			// null token must still be consumed so the reader moves past it.
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			MessageStatistics.Builder builder = MessageStatistics.builder();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				// A member whose value is null is consumed and ignored, so the builder keeps its
				// unset state for that property. {"folderPath":null} therefore reads the same as
				// {}.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					continue;
				}
				switch (name) {
					case "folderPath": {
						// The volatile field is copied to a local so it is read once, and the
						// delegate is fetched and stored only when none is cached yet.
						TypeAdapter<String> string_adapter = this.string_adapter;
						if (string_adapter == null) {
							string_adapter = gson.getAdapter(String.class);
							this.string_adapter = string_adapter;
						}
						builder.folderPath(string_adapter.read(jsonReader));
						continue;
					}
					case "affectedUnreadCount": {
						TypeAdapter<Long> long__adapter = this.long__adapter;
						if (long__adapter == null) {
							long__adapter = gson.getAdapter(Long.class);
							this.long__adapter = long__adapter;
						}
						// Both counts share the single Long delegate. If a name repeats, the
						// setter is called again with the later value.
						builder.affectedUnreadCount(long__adapter.read(jsonReader));
						continue;
					}
					case "affectedMessageCount": {
						TypeAdapter<Long> long__adapter = this.long__adapter;
						if (long__adapter == null) {
							long__adapter = gson.getAdapter(Long.class);
							this.long__adapter = long__adapter;
						}
						builder.affectedMessageCount(long__adapter.read(jsonReader));
						continue;
					}
					case "messageSelectionResponse": {
						TypeAdapter<MessageSelectionResponse> messageSelectionResponse_adapter = this.messageSelectionResponse_adapter;
						if (messageSelectionResponse_adapter == null) {
							messageSelectionResponse_adapter = gson.getAdapter(MessageSelectionResponse.class);
							this.messageSelectionResponse_adapter = messageSelectionResponse_adapter;
						}
						builder.messageSelectionResponse(messageSelectionResponse_adapter.read(jsonReader));
						continue;
					}
					// Unknown names have their whole value skipped, nested objects included. For
					// example, {"x":{"y":1},"affectedUnreadCount":3} sets only the unread count.
					default: {
						jsonReader.skipValue();
					}
				}
			}
			// Closing the object before build() leaves the reader just past it, so an enclosing
			// array or object can be read next.
			jsonReader.endObject();
			return builder.build();
		}

		@Override
		public void write(JsonWriter jsonWriter, MessageStatistics object) throws IOException {
			// A null value becomes JSON null, which read turns back into null.
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			jsonWriter.beginObject();
			// Each name is written even when its value is null. A JsonWriter that does not
			// serialize nulls drops both the name and the null.
			jsonWriter.name("folderPath");
			if (object.getFolderPath() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<String> string_adapter = this.string_adapter;
				if (string_adapter == null) {
					string_adapter = gson.getAdapter(String.class);
					this.string_adapter = string_adapter;
				}
				string_adapter.write(jsonWriter, object.getFolderPath());
			}
			jsonWriter.name("affectedUnreadCount");
			if (object.getAffectedUnreadCount() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<Long> long__adapter = this.long__adapter;
				if (long__adapter == null) {
					long__adapter = gson.getAdapter(Long.class);
					this.long__adapter = long__adapter;
				}
				long__adapter.write(jsonWriter, object.getAffectedUnreadCount());
			}
			jsonWriter.name("affectedMessageCount");
			if (object.getAffectedMessageCount() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<Long> long__adapter = this.long__adapter;
				if (long__adapter == null) {
					long__adapter = gson.getAdapter(Long.class);
					this.long__adapter = long__adapter;
				}
				long__adapter.write(jsonWriter, object.getAffectedMessageCount());
			}
			jsonWriter.name("messageSelectionResponse");
			if (object.getMessageSelectionResponse() == null) {
				jsonWriter.nullValue();
			}
			else {
				TypeAdapter<MessageSelectionResponse> messageSelectionResponse_adapter = this.messageSelectionResponse_adapter;
				if (messageSelectionResponse_adapter == null) {
					messageSelectionResponse_adapter = gson.getAdapter(MessageSelectionResponse.class);
					this.messageSelectionResponse_adapter = messageSelectionResponse_adapter;
				}
				messageSelectionResponse_adapter.write(jsonWriter, object.getMessageSelectionResponse());
			}
			jsonWriter.endObject();
		}

		@Override
		public String toString() {
			// Yields "TypeAdapter(MessageStatistics)" for logs and debugging.
			return (new StringBuilder()).append("TypeAdapter(").append("MessageStatistics").append(")").toString();
		}
	}

}
