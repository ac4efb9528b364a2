/*
 * Immutable value implementation of MessageSummaryUIItem, together with the builder that creates
 * it. Callers fill a MessageSummaryUIItemBuilder through chained setters that store boxed values,
 * so an unset property stays null. build then checks the 23 required properties and passes all 32
 * values to the private constructor, which only code inside this class can call. Getters expose
 * the final fields under MessageSummaryUIItem's accessor names, which often differ from the field
 * names; for example, getTagName returns receivedDate. equals, hashCode and toString cover every
 * field, so two values built from the same inputs are equal and hash alike.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem;

/**
 * Final and package-private, so code outside this package cannot name this class directly and
 * works with it only as a MessageSummaryUIItem.
 */
final class MessageSummaryUIItemValue extends MessageSummaryUIItem {
    /**
     * Stores each argument as given and runs no checks of its own. Non-null required fields depend
     * on build, which rejects missing required values before it calls here. The primitive
     * parameters receive the builder's boxed values by unboxing.
     */
    private MessageSummaryUIItemValue(long messageId, boolean seen, boolean flagged, String receivedDate, String sentDate,
                         String userInitial, int userColor, FolderDirection folderDirection,
                         String emailAddress, String from, String firstToAddress, String to, String subject, String preview,
                         Integer threadCount, Priority priority, Folder.Type folderType, ImmutableSet<displayOptions> displayOptions,
                         boolean attachments, boolean draft, boolean outgoing, boolean useReadStateDefault, boolean showAvatar,
                         MessageState messageState, Integer messageTypeIcon, String backendMessage, boolean pinned, long rowNum,
                         ImmutableList<String> bimiLocations, ImmutableList<AttachmentUIItem> attachmentThumbnailList,
                         ImmutableList<String> tagList, TagItem tagDisplayItem) {
        this.messageId = messageId;
        this.seen = seen;
        this.flagged = flagged;
        this.receivedDate = receivedDate;
        this.sentDate = sentDate;
        this.userInitial = userInitial;
        this.userColor = userColor;
        this.folderDirection = folderDirection;
        this.emailAddress = emailAddress;
        this.from = from;
        this.firstToAddress = firstToAddress;
        this.to = to;
        this.subject = subject;
        this.preview = preview;
        this.threadCount = threadCount;
        this.priority = priority;
        this.folderType = folderType;
        this.displayOptions = displayOptions;
        this.attachments = attachments;
        this.draft = draft;
        this.outgoing = outgoing;
        this.useReadStateDefault = useReadStateDefault;
        this.showAvatar = showAvatar;
        this.messageState = messageState;
        this.messageTypeIcon = messageTypeIcon;
        this.backendMessage = backendMessage;
        this.pinned = pinned;
        this.rowNum = rowNum;
        this.bimiLocations = bimiLocations;
        this.attachmentThumbnailList = attachmentThumbnailList;
        this.tagList = tagList;
        this.tagDisplayItem = tagDisplayItem;
    }

    /**
     * All fields are final and the class has no setters, so an instance never changes after
     * construction. The Guava ImmutableList and ImmutableSet fields cannot be modified through
     * their references either.
     */
    private final long messageId;
    private final boolean seen;
    private final boolean flagged;
    private final String receivedDate;
    private final String sentDate;
    private final String userInitial;
    private final int userColor;
    private final FolderDirection folderDirection;
    private final String emailAddress;
    private final String from;
    private final String firstToAddress;
    private final String to;
    private final String subject;
    /**
     * From preview through priority, and again for messageTypeIcon, backendMessage and the last
     * four fields, values may be null because build does not require them. equals and hashCode
     * treat exactly these nine fields as nullable.
     */
    private final String preview;
    private final Integer threadCount;
    private final Priority priority;
    private final Folder.Type folderType;
    private final ImmutableSet<displayOptions> displayOptions;
    private final boolean attachments;
    private final boolean draft;
    private final boolean outgoing;
    private final boolean useReadStateDefault;
    private final boolean showAvatar;
    private final MessageState messageState;
    private final Integer messageTypeIcon;
    private final String backendMessage;
    private final boolean pinned;
    /**
     * Set through the builder's folderId method and read back through getPosition; build requires
     * it.
     */
    private final long rowNum;
    private final ImmutableList<String> bimiLocations;
    private final ImmutableList<AttachmentUIItem> attachmentThumbnailList;
    private final ImmutableList<String> tagList;
    private final TagItem tagDisplayItem;

    @Override
    public long getReceivedTime() {
        // Backed by messageId, which the builder's id sets. toString prints it as id.
        return messageId;
    }

    /**
     * Reads the same messageId that getReceivedTime returns, so the two accessors always agree.
     */
    @Override
    public long getId() {
        return messageId;
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public boolean isOutgoing() {
        return outgoing;
    }

    @Override
    public boolean isPinned() {
        return pinned;
    }

    @Override
    public boolean isSeen() {
        return seen;
    }

    /**
     * Backed by useReadStateDefault, which only the builder's pending method sets.
     */
    @Override
    public boolean isThreadMode() {
        return useReadStateDefault;
    }

    @Override
    public boolean isDraft() {
        return draft;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean hasAttachments() {
        return attachments;
    }

    /**
     * Backed by showAvatar, which the builder's previewEnabled method sets; it has no link to the
     * preview text.
     */
    @Override
    public boolean isReadIconVisible() {
        return showAvatar;
    }

    /**
     * Returns receivedDate, set through the builder's date method. equals compares this field with
     * the other item's getTagName.
     */
    @Override
    public String getTagName() {
        return receivedDate;
    }

    @Override
    public String getSentDate() {
        return sentDate;
    }

    /**
     * Returns emailAddress, set through the builder's senderAddress method; never null in a built
     * instance.
     */
    @Override
    public String getSenderKey() {
        return emailAddress;
    }

    /**
     * Returns firstToAddress, set through the builder's recipientAddress method.
     */
    @Override
    public String getFolderName() {
        return firstToAddress;
    }

    /**
     * Returns the field to, set through the builder's recipients method.
     */
    @Override
    public String getConversation() {
        return to;
    }

    @Override
    public String getPreview() {
        return preview;
    }

    /**
     * Returns userInitial, set through the builder's displayName method.
     */
    @Override
    public String getInitials() {
        return userInitial;
    }

    @Override
    public ImmutableList<AttachmentUIItem> getAttachments() {
        return attachmentThumbnailList;
    }

    @Override
    public FolderDirection getFolderDirection() {
        return folderDirection;
    }

    @Override
    public Integer getThreadCount() {
        return threadCount;
    }

    @Override
    public Folder.Type getFolderType() {
        return folderType;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public TagItem getTag() {
        return tagDisplayItem;
    }

    /**
     * Returns userColor, set through the builder's avatarColor method.
     */
    @Override
    public int getAvatarColor() {
        return userColor;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public ImmutableSet<displayOptions> getDisplayOptions() {
        return displayOptions;
    }

    @Override
    public MessageState getMessageState() {
        return messageState;
    }

    /**
     * Returns rowNum, set through the builder's folderId method.
     */
    @Override
    public long getPosition() {
        return rowNum;
    }

    /**
     * Returns messageTypeIcon, set through the builder's statusIcon method; it may be null because
     * build does not require it.
     */
    @Override
    public Integer getUnreadIcon() {
        return messageTypeIcon;
    }

    /**
     * Returns backendMessage, set through the builder's messageKey method; it may be null.
     */
    @Override
    public String getMessageKey() {
        return backendMessage;
    }

    @Override
    public ImmutableList<String> getBimiLocations() {
        return bimiLocations;
    }

    @Override
    public ImmutableList<String> getTags() {
        return tagList;
    }

    /**
     * Labels each value with its field name, not its accessor name (receivedDate rather than
     * tagName), and prints the class as MessageSummaryUIItem. Null optional values appear as the
     * text null, as Java string concatenation prints them.
     */
    @Override
    public String toString() {
        return "MessageSummaryUIItem{"
                + "id=" + messageId + ", "
                + "seen=" + seen + ", "
                + "flagged=" + flagged + ", "
                + "receivedDate=" + receivedDate + ", "
                + "sentDate=" + sentDate + ", "
                + "userInitial=" + userInitial + ", "
                + "userColor=" + userColor + ", "
                + "folderDirection=" + folderDirection + ", "
                + "emailAddress=" + emailAddress + ", "
                + "from=" + from + ", "
                + "firstToAddress=" + firstToAddress + ", "
                + "to=" + to + ", "
                + "subject=" + subject + ", "
                + "preview=" + preview + ", "
                + "threadCount=" + threadCount + ", "
                + "priority=" + priority + ", "
                + "folderType=" + folderType + ", "
                + "displayOptions=" + displayOptions + ", "
                + "attachments=" + attachments + ", "
                + "draft=" + draft + ", "
                + "outgoing=" + outgoing + ", "
                + "useReadStateDefault=" + useReadStateDefault + ", "
                + "showAvatar=" + showAvatar + ", "
                + "messageState=" + messageState + ", "
                + "messageTypeIcon=" + messageTypeIcon + ", "
                + "backendMessage=" + backendMessage + ", "
                + "pinned=" + pinned + ", "
                + "rowNum=" + rowNum + ", "
                + "bimiLocations=" + bimiLocations + ", "
                + "attachmentThumbnailList=" + attachmentThumbnailList + ", "
                + "tagList=" + tagList + ", "
                + "tagDisplayItem=" + tagDisplayItem
                + "}";
    }

    /**
     * Accepts any MessageSummaryUIItem, not only this class, and compares each field with the
     * matching accessor on the other object. Equality therefore follows the accessor mapping; for
     * example, userInitial is matched against that.getInitials().
     */
    @Override
    public boolean equals(Object o) {
        // The identity check skips the field-by-field comparison when an item is compared with
        // itself.
        if (o == this) {
            return true;
        }
        if (o instanceof MessageSummaryUIItem) {
            MessageSummaryUIItem that = (MessageSummaryUIItem) o;
            // Required reference fields are compared with a direct equals call, which relies on
            // build having rejected null for them. The nine optional fields use a null-aware
            // ternary, so two nulls match and null never matches a value. Primitive fields use ==.
            return this.messageId == that.getReceivedTime()
                    && this.seen == that.isSeen()
                    && this.flagged == that.isFlagged()
                    && this.receivedDate.equals(that.getTagName())
                    && this.sentDate.equals(that.getSentDate())
                    && this.userInitial.equals(that.getInitials())
                    && this.userColor == that.getAvatarColor()
                    && this.folderDirection.equals(that.getFolderDirection())
                    && this.emailAddress.equals(that.getSenderKey())
                    && this.from.equals(that.getFrom())
                    && this.firstToAddress.equals(that.getFolderName())
                    && this.to.equals(that.getConversation())
                    && this.subject.equals(that.getSubject())
                    && (this.preview == null ? that.getPreview() == null : this.preview.equals(that.getPreview()))
                    && (this.threadCount == null ? that.getThreadCount() == null : this.threadCount.equals(that.getThreadCount()))
                    && (this.priority == null ? that.getPriority() == null : this.priority.equals(that.getPriority()))
                    && this.folderType.equals(that.getFolderType())
                    && this.displayOptions.equals(that.getDisplayOptions())
                    && this.attachments == that.hasAttachments()
                    && this.draft == that.isDraft()
                    && this.outgoing == that.isOutgoing()
                    && this.useReadStateDefault == that.isThreadMode()
                    && this.showAvatar == that.isReadIconVisible()
                    && this.messageState.equals(that.getMessageState())
                    && (this.messageTypeIcon == null ? that.getUnreadIcon() == null : this.messageTypeIcon.equals(that.getUnreadIcon()))
                    && (this.backendMessage == null ? that.getMessageKey() == null : this.backendMessage.equals(that.getMessageKey()))
                    && this.pinned == that.isPinned()
                    && this.rowNum == that.getPosition()
                    && (this.bimiLocations == null ? that.getBimiLocations() == null : this.bimiLocations.equals(that.getBimiLocations()))
                    && (this.attachmentThumbnailList == null ? that.getAttachments() == null : this.attachmentThumbnailList.equals(that.getAttachments()))
                    && (this.tagList == null ? that.getTags() == null : this.tagList.equals(that.getTags()))
                    && (this.tagDisplayItem == null ? that.getTag() == null : this.tagDisplayItem.equals(that.getTag()));
        }
        // Any object that is not a MessageSummaryUIItem, including null, is unequal, because
        // instanceof is false for null.
        return false;
    }

    /**
     * Folds every field in the same order as equals: multiply by 1000003, then XOR in the field's
     * hash. Two instances of this class that are equal under equals hash alike because both
     * methods cover the same 32 fields.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        // Because the value starts at 1 and is multiplied first, even the first field is mixed.
        // With messageId 5, the value after the next line is 1000003 ^ 5 = 1000006.
        h$ *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing the high half onto the low half before the
        // cast, so the upper bits still affect the hash. An id of 2^32 contributes 1.
        h$ ^= (int) ((messageId >>> 32) ^ messageId);
        h$ *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h$ ^= seen ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= flagged ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= receivedDate.hashCode();
        h$ *= 1000003;
        h$ ^= sentDate.hashCode();
        h$ *= 1000003;
        h$ ^= userInitial.hashCode();
        h$ *= 1000003;
        // The int colour is XORed in directly, with no extra hashing.
        h$ ^= userColor;
        h$ *= 1000003;
        h$ ^= folderDirection.hashCode();
        h$ *= 1000003;
        h$ ^= emailAddress.hashCode();
        h$ *= 1000003;
        h$ ^= from.hashCode();
        h$ *= 1000003;
        h$ ^= firstToAddress.hashCode();
        h$ *= 1000003;
        h$ ^= to.hashCode();
        h$ *= 1000003;
        h$ ^= subject.hashCode();
        h$ *= 1000003;
        // A null optional field contributes 0, matching the null-aware comparison in equals.
        h$ ^= (preview == null) ? 0 : preview.hashCode();
        h$ *= 1000003;
        h$ ^= (threadCount == null) ? 0 : threadCount.hashCode();
        h$ *= 1000003;
        h$ ^= (priority == null) ? 0 : priority.hashCode();
        h$ *= 1000003;
        h$ ^= folderType.hashCode();
        h$ *= 1000003;
        h$ ^= displayOptions.hashCode();
        h$ *= 1000003;
        h$ ^= attachments ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= draft ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= outgoing ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= useReadStateDefault ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= showAvatar ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= messageState.hashCode();
        h$ *= 1000003;
        h$ ^= (messageTypeIcon == null) ? 0 : messageTypeIcon.hashCode();
        h$ *= 1000003;
        h$ ^= (backendMessage == null) ? 0 : backendMessage.hashCode();
        h$ *= 1000003;
        h$ ^= pinned ? 1231 : 1237;
        h$ *= 1000003;
        // Uses the same high/low fold as messageId. The compound ^= narrows the long result to int
        // implicitly, so no explicit cast is needed here.
        h$ ^= (rowNum >>> 32) ^ rowNum;
        h$ *= 1000003;
        h$ ^= (bimiLocations == null) ? 0 : bimiLocations.hashCode();
        h$ *= 1000003;
        h$ ^= (attachmentThumbnailList == null) ? 0 : attachmentThumbnailList.hashCode();
        h$ *= 1000003;
        h$ ^= (tagList == null) ? 0 : tagList.hashCode();
        h$ *= 1000003;
        h$ ^= (tagDisplayItem == null) ? 0 : tagDisplayItem.hashCode();
        return h$;
    }

    /**
     * Mutable, chainable collector of property values. Each setter overwrites any earlier value
     * and returns this. build can be called more than once, and each call creates a new instance
     * from the current values.
     */
    static final class MessageSummaryUIItemBuilder implements MessageSummaryUIItem.Builder {
        /**
         * Every property is held as a boxed or reference type so that null can mean "not set yet",
         * which build uses to report missing required properties. Primitives such as pinned and
         * rowNum are boxed for this reason.
         */
        private Boolean pinned;
        private Long rowNum;
        private ImmutableList<String> bimiLocations;
        private ImmutableList<AttachmentUIItem> attachmentThumbnailList;
        private ImmutableList<String> tagList;
        private TagItem tagDisplayItem;
        private Long messageId;
        private Boolean seen;
        private Boolean flagged;
        private String receivedDate;
        private String sentDate;
        private String userInitial;
        private Integer userColor;
        private FolderDirection folderDirection;
        private String emailAddress;
        private String from;
        private String firstToAddress;
        private String to;
        private String subject;
        private String preview;
        private Integer threadCount;
        private Priority priority;
        private Folder.Type folderType;
        private ImmutableSet<displayOptions> displayOptions;
        private Boolean attachments;
        private Boolean draft;
        private Boolean outgoing;
        private Boolean useReadStateDefault;
        private Boolean showAvatar;
        private MessageState messageState;
        private Integer messageTypeIcon;
        private String backendMessage;

        /**
         * Stores the argument as messageId, the value behind both getId and getReceivedTime.
         */
        @Override
        public Builder id(long receivedTime) {
            this.messageId = receivedTime;
            return this;
        }

        /**
         * Sets flagged, read back by isFlagged; build requires it.
         */
        @Override
        public Builder flagged(boolean read) {
            this.flagged = read;
            return this;
        }

        /**
         * Sets outgoing, read back by isOutgoing; build requires it.
         */
        @Override
        public Builder outgoing(boolean spam) {
            this.outgoing = spam;
            return this;
        }

        @Override
        public Builder draft(boolean draft) {
            this.draft = draft;
            return this;
        }

        /**
         * Sets seen, read back by isSeen; build requires it.
         */
        @Override
        public Builder seen(boolean encrypted) {
            this.seen = encrypted;
            return this;
        }

        /**
         * Sets useReadStateDefault, exposed as isThreadMode; no builder method is named after that
         * field, and build requires it.
         */
        @Override
        public Builder pending(boolean selectable) {
            this.useReadStateDefault = selectable;
            return this;
        }

        @Override
        public Builder pinned(boolean pinned) {
            this.pinned = pinned;
            return this;
        }

        @Override
        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Sets showAvatar, exposed as isReadIconVisible; it does not change the preview field.
         */
        @Override
        public Builder previewEnabled(boolean flagged) {
            this.showAvatar = flagged;
            return this;
        }

        /**
         * Sets only the attachments boolean. attachments(list) fills attachmentThumbnailList
         * independently, and nothing compares the two, so true with an empty list is accepted.
         */
        @Override
        public Builder hasAttachments(boolean attachmentsPresent) {
            this.attachments = attachmentsPresent;
            return this;
        }

        /**
         * Rejects null at once rather than at build, with a NullPointerException whose message
         * names the field, here "Null from".
         */
        @Override
        public Builder from(String from) {
            if (from == null) {
                throw new NullPointerException("Null from");
            }
            this.from = from;
            return this;
        }

        @Override
        public Builder subject(String subject) {
            if (subject == null) {
                throw new NullPointerException("Null subject");
            }
            this.subject = subject;
            return this;
        }

        /**
         * Stores into the field to, read by getConversation. A null argument throws
         * NullPointerException with the message "Null to", which names the field rather than this
         * method.
         */
        @Override
        public Builder recipients(String folderId) {
            if (folderId == null) {
                throw new NullPointerException("Null to");
            }
            this.to = folderId;
            return this;
        }

        /**
         * Stores into receivedDate, read by getTagName; null throws NullPointerException with the
         * message "Null receivedDate".
         */
        @Override
        public Builder date(String folderName) {
            if (folderName == null) {
                throw new NullPointerException("Null receivedDate");
            }
            this.receivedDate = folderName;
            return this;
        }

        /**
         * Stores into sentDate; null throws NullPointerException with the message "Null sentDate".
         */
        @Override
        public Builder sentDate(String conversationId) {
            if (conversationId == null) {
                throw new NullPointerException("Null sentDate");
            }
            this.sentDate = conversationId;
            return this;
        }

        /**
         * Stores into userInitial, read by getInitials; null throws NullPointerException with the
         * message "Null userInitial".
         */
        @Override
        public Builder displayName(String avatarUrl) {
            if (avatarUrl == null) {
                throw new NullPointerException("Null userInitial");
            }
            this.userInitial = avatarUrl;
            return this;
        }

        /**
         * Optional: null is stored as given, and equals and hashCode treat it as a valid value.
         */
        @Override
        public Builder preview(String recipient) {
            this.preview = recipient;
            return this;
        }

        /**
         * Stores into tagList, read by getTags; it may be null and build does not require it.
         */
        @Override
        public Builder tags(ImmutableList<String> recipient) {
            this.tagList = recipient;
            return this;
        }

        /**
         * Stores into firstToAddress, read by getFolderName; null throws NullPointerException with
         * the message "Null firstToAddress".
         */
        @Override
        public Builder recipientAddress(String tagName) {
            if (tagName == null) {
                throw new NullPointerException("Null firstToAddress");
            }
            this.firstToAddress = tagName;
            return this;
        }

        /**
         * Stores into tagDisplayItem, read by getTag; it may be null.
         */
        @Override
        public Builder tag(TagItem tag) {
            this.tagDisplayItem = tag;
            return this;
        }

        /**
         * Stores into userColor. The int parameter cannot be null, but build still reports
         * userColor as missing if this method is never called.
         */
        @Override
        public Builder avatarColor(int unreadCount) {
            this.userColor = unreadCount;
            return this;
        }

        /**
         * Stores into backendMessage, read by getMessageKey; null is accepted.
         */
        @Override
        public Builder messageKey(String messageKey) {
            this.backendMessage = messageKey;
            return this;
        }

        /**
         * Accepts null, unlike avatarColor(int).
         */
        @Override
        public Builder threadCount(Integer unreadCount) {
            this.threadCount = unreadCount;
            return this;
        }

        /**
         * Stores into emailAddress, read by getSenderKey; null throws NullPointerException with
         * the message "Null emailAddress".
         */
        @Override
        public Builder senderAddress(String preview) {
            if (preview == null) {
                throw new NullPointerException("Null emailAddress");
            }
            this.emailAddress = preview;
            return this;
        }

        /**
         * Null throws NullPointerException at once, so a built item always has a message state.
         */
        @Override
        public Builder messageState(MessageState state) {
            if (state == null) {
                throw new NullPointerException("Null messageState");
            }
            this.messageState = state;
            return this;
        }

        /**
         * Stores its argument as rowNum, returned by getPosition; build requires it.
         */
        @Override
        public Builder folderId(long size) {
            this.rowNum = size;
            return this;
        }

        /**
         * Stores into attachmentThumbnailList, read by getAttachments; it may be null and is
         * independent of hasAttachments.
         */
        @Override
        public Builder attachments(ImmutableList<AttachmentUIItem> attachments) {
            this.attachmentThumbnailList = attachments;
            return this;
        }

        /**
         * Optional list; null is stored and compared null-aware in equals.
         */
        @Override
        public Builder bimiLocations(ImmutableList<String> bimiLocations) {
            this.bimiLocations = bimiLocations;
            return this;
        }

        /**
         * Null throws NullPointerException immediately; build also lists folderType as missing if
         * this method is never called.
         */
        @Override
        public Builder folderType(Folder.Type folderType) {
            if (folderType == null) {
                throw new NullPointerException("Null folderType");
            }
            this.folderType = folderType;
            return this;
        }

        /**
         * Null throws NullPointerException immediately; build requires a set, although it may be
         * empty.
         */
        @Override
        public Builder displayOptions(ImmutableSet<displayOptions> displayOptions) {
            if (displayOptions == null) {
                throw new NullPointerException("Null displayOptions");
            }
            this.displayOptions = displayOptions;
            return this;
        }

        /**
         * Null throws NullPointerException immediately; build requires it.
         */
        @Override
        public Builder folderDirection(FolderDirection folderDirection) {
            if (folderDirection == null) {
                throw new NullPointerException("Null folderDirection");
            }
            this.folderDirection = folderDirection;
            return this;
        }

        /**
         * Stores into messageTypeIcon, read by getUnreadIcon; null is accepted.
         */
        @Override
        public Builder statusIcon(Integer attachmentCount) {
            this.messageTypeIcon = attachmentCount;
            return this;
        }

        /**
         * Checks each required property in a fixed order and collects the names of all missing
         * ones before failing, so one exception reports them all. For example, a builder whose
         * seen and rowNum were never set throws IllegalStateException with the message "Missing
         * required properties: seen rowNum". Optional properties are not checked and pass through
         * as null.
         */
        @Override
        public MessageSummaryUIItem build() {
            String missing = "";
            if (this.messageId == null) {
                missing += " id";
            }
            if (this.seen == null) {
                missing += " seen";
            }
            if (this.flagged == null) {
                missing += " flagged";
            }
            if (this.receivedDate == null) {
                missing += " receivedDate";
            }
            if (this.sentDate == null) {
                missing += " sentDate";
            }
            if (this.userInitial == null) {
                missing += " userInitial";
            }
            if (this.userColor == null) {
                missing += " userColor";
            }
            if (this.folderDirection == null) {
                missing += " folderDirection";
            }
            if (this.emailAddress == null) {
                missing += " emailAddress";
            }
            if (this.from == null) {
                missing += " from";
            }
            if (this.firstToAddress == null) {
                missing += " firstToAddress";
            }
            if (this.to == null) {
                missing += " to";
            }
            if (this.subject == null) {
                missing += " subject";
            }
            if (this.folderType == null) {
                missing += " folderType";
            }
            if (this.displayOptions == null) {
                missing += " displayOptions";
            }
            if (this.attachments == null) {
                missing += " attachments";
            }
            if (this.draft == null) {
                missing += " draft";
            }
            if (this.outgoing == null) {
                missing += " outgoing";
            }
            if (this.useReadStateDefault == null) {
                missing += " useReadStateDefault";
            }
            if (this.showAvatar == null) {
                missing += " showAvatar";
            }
            if (this.messageState == null) {
                missing += " messageState";
            }
            if (this.pinned == null) {
                missing += " pinned";
            }
            if (this.rowNum == null) {
                missing += " rowNum";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxes the boxed required values into the constructor's primitive parameters. The
            // checks above ensure none of them is null, so unboxing cannot throw here.
            return new MessageSummaryUIItemValue(
                    this.messageId,
                    this.seen,
                    this.flagged,
                    this.receivedDate,
                    this.sentDate,
                    this.userInitial,
                    this.userColor,
                    this.folderDirection,
                    this.emailAddress,
                    this.from,
                    this.firstToAddress,
                    this.to,
                    this.subject,
                    this.preview,
                    this.threadCount,
                    this.priority,
                    this.folderType,
                    this.displayOptions,
                    this.attachments,
                    this.draft,
                    this.outgoing,
                    this.useReadStateDefault,
                    this.showAvatar,
                    this.messageState,
                    this.messageTypeIcon,
                    this.backendMessage,
                    this.pinned,
                    this.rowNum,
                    this.bimiLocations,
                    this.attachmentThumbnailList,
                    this.tagList,
                    this.tagDisplayItem);
        }
    }
}
