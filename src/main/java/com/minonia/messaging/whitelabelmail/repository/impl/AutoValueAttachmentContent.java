/*
 * Holds an attachment's type, name, size and stream as an immutable value. Instances come only
 * from the nested builder, which requires a size and a stream before it creates one. Equality and
 * hashing cover all four fields. Equality accepts any AttachmentContent and compares it through
 * its getters.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.minonia.messaging.whitelabelmail.repository.impl.AttachmentRepositoryImpl.AttachmentContent;
import java.io.InputStream;

final class AutoValueAttachmentContent extends AttachmentContent {

	@Override
	public InputStream getInputStream() {
		return inputStream;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public long getSize() {
		return size;
	}

	@Override
	public String getType() {
		return type;
	}

	/**
	 * Private, so instances come only from AttachmentDataBuilder.build, which has already rejected
	 * a missing size or stream; type and name may still be null.
	 */
	private AutoValueAttachmentContent(
		String type,
		String name,
		long size,
		InputStream inputStream) {
		this.type = type;
		this.name = name;
		this.size = size;
		this.inputStream = inputStream;
	}

	private final String type;
	private final String name;
	private final long size;
	private final InputStream inputStream;

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof AttachmentContent) {
			AttachmentContent that = (AttachmentContent) o;
			// Type and name are compared null-safely, size by value and the stream by its own
			// equals; the stream is never null here because the builder refuses null and requires
			// it.
			return (this.type == null
				? that.getType() == null
				: this.type.equals(that.getType())) && ((this.name == null
				? that.getName() == null
				: this.name.equals(that.getName())) && (this.size == that.getSize()) && (this.inputStream
				.equals(that.getInputStream())));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 1000003 and XORs in one field, in the same order equals checks
		// them; a null type or name contributes 0.
		int h$ = 1;
		h$ *= 1000003;
		h$ ^= (type == null) ? 0 : type.hashCode();
		h$ *= 1000003;
		h$ ^= (name == null) ? 0 : name.hashCode();
		h$ *= 1000003;
		// Folds the 64-bit size into 32 bits by XORing its high and low halves, as Long.hashCode
		// does; for size 5 the high half is 0, so the result is 5.
		h$ ^= (int) ((size >>> 32) ^ size);
		h$ *= 1000003;
		h$ ^= inputStream.hashCode();
		return h$;
	}

	@Override
	public String toString() {
		return "AttachmentData{"
			+ "type=" + type + ", "
			+ "name=" + name + ", "
			+ "size=" + size + ", "
			+ "inputStream=" + inputStream
			+ "}";
	}

	static final class AttachmentDataBuilder implements Builder {
		private String type;
		private String name;
		/**
		 * Boxed so build can tell a size that was never set (null) from a size of zero.
		 */
		private Long size;
		private InputStream inputStream;

		@Override
		public Builder type(String type) {
			this.type = type;
			return this;
		}

		@Override
		public Builder name(String name) {
			this.name = name;
			return this;
		}

		@Override
		public Builder setSize(long size) {
			this.size = size;
			return this;
		}

		@Override
		public Builder inputStream(InputStream inputStream) {
			if (inputStream == null) {
				throw new NullPointerException("Null inputStream");
			}
			this.inputStream = inputStream;
			return this;
		}

		@Override
		public AttachmentContent build() {
			// Collects the name of every missing required property so one exception reports them
			// all, for example " size inputStream" when neither was set.
			String missing = "";
			if (this.size == null) {
				missing += " size";
			}
			if (this.inputStream == null) {
				missing += " inputStream";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new AutoValueAttachmentContent(
				this.type,
				this.name,
				this.size,
				this.inputStream);
		}
	}

}
