/*
 * Represents a draft as an immutable value of sender, optional body and attachment list, created
 * through the nested builder, which insists on a sender and an attachment list. toBuilder copies
 * all three fields into a new builder, so a changed draft is made by editing that copy and calling
 * build again.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Email;

final class MessageBodyAttachments extends DraftMessage {
	private MessageBodyAttachments(Email message, String body, ImmutableList<Attachment> attachments) {
		this.message = message;
		this.body = body;
		this.attachments = attachments;
	}

	private final Email message;
	private final String body;
	private final ImmutableList<Attachment> attachments;

	@Override
	public Email getSender() {
		return message;
	}

	@Override
	public String getBody() {
		return body;
	}

	@Override
	public ImmutableList<Attachment> getAttachments() {
		return attachments;
	}

	@Override
	public Builder toBuilder() {
		return new MessageBodyAttachmentsBuilder(this);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof DraftMessage) {
			DraftMessage that = (DraftMessage) o;
			// Sender and attachments are compared directly because build never lets them be null;
			// body is compared null-safely since it is optional.
			return this.message.equals(that.getSender())
				&& (this.body == null ? that.getBody() == null : this.body.equals(that.getBody()))
				&& this.attachments.equals(that.getAttachments());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts from a fixed seed XORed with the sender's hash, then multiplies by 1000003 and
		// XORs in body (0 when null) and then attachments, in the same order equals compares them.
		return ((((message.hashCode() ^ 0xF4243) * 1000003) ^ ((body == null) ? 0 : body.hashCode())) * 1000003) ^ attachments.hashCode();
	}

	@Override
	public String toString() {
		return "MessageBodyAttachments{"
			+ "message=" + message + ", "
			+ "body=" + body + ", "
			+ "attachments=" + attachments
			+ "}";
	}

	static final class MessageBodyAttachmentsBuilder implements Builder {
		private Email message;
		private String body;
		private ImmutableList<Attachment> attachments;

		MessageBodyAttachmentsBuilder() {}

		/**
		 * Copies the source's getters, so a builder from toBuilder already has its required fields
		 * and builds again without any setter call.
		 */
		private MessageBodyAttachmentsBuilder(DraftMessage source) {
			this.message = source.getSender();
			this.body = source.getBody();
			this.attachments = source.getAttachments();
		}

		@Override
		public Builder sender(Email message) {
			if (message == null) {
				throw new NullPointerException("Null message");
			}
			this.message = message;
			return this;
		}

		@Override
		public Builder body(String body) {
			this.body = body;
			return this;
		}

		@Override
		public Builder attachments(ImmutableList<Attachment> attachments) {
			if (attachments == null) {
				throw new NullPointerException("Null attachments");
			}
			this.attachments = attachments;
			return this;
		}

		@Override
		public DraftMessage build() {
			// Collects every missing required name, so a builder with neither set fails with
			// "Missing required properties: message attachments".
			String missing = "";
			if (this.message == null) {
				missing += " message";
			}
			if (this.attachments == null) {
				missing += " attachments";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			return new MessageBodyAttachments(
				this.message,
				this.body,
				this.attachments);
		}
	}

}
