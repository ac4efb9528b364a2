/*
 * Concrete immutable implementation of MessageDetailsItem, together with the mutable Builder that
 * creates it. Callers fill the Builder through its setters. build() then checks that messageId,
 * folderId, showAvatar, junk and pinned were set, and passes every Builder field in declaration
 * order to the private constructor. The resulting object exposes its values only through the
 * accessors declared by MessageDetailsItem. equals, hashCode and toString each walk the same
 * twenty-six properties, so a new property has to be added to the fields, the constructor,
 * build(), equals, hashCode and toString together, or they drift apart.
 */
package app.message.detail;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.MessageFlags;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem;

import contacts.RecipientInfo;

/**
 * Package-private and final, so code outside app.message.detail sees it only as
 * MessageDetailsItem, normally reached through MessageDetailsItem.builder(). Every field is final
 * and assigned once in the constructor, and the list fields are Guava ImmutableLists, so neither
 * the references nor the lists themselves can change after build().
 */
final class AutoValueMessageDetailsItem extends MessageDetailsItem {

    private final String displayDate;
    private final String collapsedDisplayName;
    /**
     * Primitive, so it can never be null here; the Builder holds it as a boxed Long only to tell
     * whether it was set.
     */
    private final long messageId;
    private final Address fromAddress;
    private final Address replyToAddress;
    /**
     * Any of the three address lists is null when its setter was never called; equals and hashCode
     * treat null as different from an empty list.
     */
    private final ImmutableList<Address> toAddresses;
    private final ImmutableList<Address> ccAddresses;
    private final ImmutableList<Address> bccAddresses;
    /**
     * Stored as subject but exposed through subject2(), which is also the accessor equals reads on
     * the other object.
     */
    private final String subject;
    private final String receivedDate;
    private final String bodyString;
    private final RecipientInfo avatar;
    private final ImmutableList<Attachment> attachments;
    private final MessageFlags flags;
    private final Priority priority;
    private final Integer messageTypeIconId;
    private final String snippet;
    /**
     * The only reference property that is never null: setFolderId rejects null and build() rejects
     * an unset value, which is why equals and hashCode dereference it without a null check.
     */
    private final FolderId folderId;
    private final String category;
    /**
     * showAvatar, junk and pinned are primitives and always hold a value, because build() refuses
     * to run while any of them is unset in the Builder.
     */
    private final boolean showAvatar;
    private final Integer priorityIconId;
    private final boolean junk;
    private final boolean pinned;
    private final Folder folder;
    private final ImmutableList<String> bimiLocations;
    private final ImmutableList<TagItem> tagList;

    /**
     * Private, so only this class and its nested Builder can call it, and build() has already
     * checked the required properties; the constructor itself copies references without
     * validation. Arguments are positional, and several neighbours share a type (the three address
     * lists, the String properties, the two Integer icon ids), so swapped arguments here would
     * compile without error.
     */
    private AutoValueMessageDetailsItem(
            String displayDate,
            String collapsedDisplayName,
            long messageId,
            Address fromAddress,
            Address replyToAddress,
            ImmutableList<Address> toAddresses,
            ImmutableList<Address> ccAddresses,
            ImmutableList<Address> bccAddresses,
            String subject,
            String receivedDate,
            String bodyString,
            RecipientInfo avatar,
            ImmutableList<Attachment> attachments,
            MessageFlags flags,
            Priority priority,
            Integer messageTypeIconId,
            String snippet,
            FolderId folderId,
            String category,
            boolean showAvatar,
            Integer priorityIconId,
            boolean junk,
            boolean pinned,
            Folder folder,
            ImmutableList<String> bimiLocations,
            ImmutableList<TagItem> tagList) {
        this.displayDate = displayDate;
        this.collapsedDisplayName = collapsedDisplayName;
        this.messageId = messageId;
        this.fromAddress = fromAddress;
        this.replyToAddress = replyToAddress;
        this.toAddresses = toAddresses;
        this.ccAddresses = ccAddresses;
        this.bccAddresses = bccAddresses;
        this.subject = subject;
        this.receivedDate = receivedDate;
        this.bodyString = bodyString;
        this.avatar = avatar;
        this.attachments = attachments;
        this.flags = flags;
        this.priority = priority;
        this.messageTypeIconId = messageTypeIconId;
        this.snippet = snippet;
        this.folderId = folderId;
        this.category = category;
        this.showAvatar = showAvatar;
        this.priorityIconId = priorityIconId;
        this.junk = junk;
        this.pinned = pinned;
        this.folder = folder;
        this.bimiLocations = bimiLocations;
        this.tagList = tagList;
    }

    @Override
    public boolean isPinned() {
        return pinned;
    }

    @Override
    public ImmutableList<Attachment> attachments2() {
        return attachments;
    }

    @Override
    public RecipientInfo avatar() {
        return avatar;
    }

    @Override
    public ImmutableList<Address> bccAddresses() {
        return bccAddresses;
    }

    @Override
    public ImmutableList<String> bimiLocations2() {
        return bimiLocations;
    }

    @Override
    public String bodyString() {
        return bodyString;
    }

    @Override
    public String category() {
        return category;
    }

    @Override
    public ImmutableList<Address> ccAddresses() {
        return ccAddresses;
    }

    /**
     * Accepts any MessageDetailsItem, not only this class, and reads the other side through its
     * accessors, so another implementation holding the same values compares equal. Reference
     * properties are null-safe: two nulls match, and null against a value does not. Primitives use
     * ==, and && stops at the first mismatching property.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips the twenty-six comparisons when an item is compared with
        // itself.
        if (o == this) {
            return true;
        }
        if (o instanceof MessageDetailsItem) {
            MessageDetailsItem that = (MessageDetailsItem) o;
            // Only this side of folderId is dereferenced, so if the other item's folderId()
            // returns null the comparison is simply false rather than an exception.
            return ((this.displayDate == null) ? (that.displayDate() == null) : this.displayDate.equals(that.displayDate()))
                    && ((this.collapsedDisplayName == null) ? (that.collapsedDisplayName() == null) : this.collapsedDisplayName.equals(that.collapsedDisplayName()))
                    && (this.messageId == that.messageId())
                    && ((this.fromAddress == null) ? (that.fromAddress() == null) : this.fromAddress.equals(that.fromAddress()))
                    && ((this.replyToAddress == null) ? (that.replyToAddress() == null) : this.replyToAddress.equals(that.replyToAddress()))
                    && ((this.toAddresses == null) ? (that.toAddresses() == null) : this.toAddresses.equals(that.toAddresses()))
                    && ((this.ccAddresses == null) ? (that.ccAddresses() == null) : this.ccAddresses.equals(that.ccAddresses()))
                    && ((this.bccAddresses == null) ? (that.bccAddresses() == null) : this.bccAddresses.equals(that.bccAddresses()))
                    && ((this.subject == null) ? (that.subject2() == null) : this.subject.equals(that.subject2()))
                    && ((this.receivedDate == null) ? (that.receivedDate() == null) : this.receivedDate.equals(that.receivedDate()))
                    && ((this.bodyString == null) ? (that.bodyString() == null) : this.bodyString.equals(that.bodyString()))
                    && ((this.avatar == null) ? (that.avatar() == null) : this.avatar.equals(that.avatar()))
                    && ((this.attachments == null) ? (that.attachments2() == null) : this.attachments.equals(that.attachments2()))
                    && ((this.flags == null) ? (that.flags() == null) : this.flags.equals(that.flags()))
                    && ((this.priority == null) ? (that.priority() == null) : this.priority.equals(that.priority()))
                    && ((this.messageTypeIconId == null) ? (that.messageTypeIconId() == null) : this.messageTypeIconId.equals(that.messageTypeIconId()))
                    && ((this.snippet == null) ? (that.snippet() == null) : this.snippet.equals(that.snippet()))
                    && (this.folderId.equals(that.folderId()))
                    && ((this.category == null) ? (that.category() == null) : this.category.equals(that.category()))
                    && (this.showAvatar == that.isShowAvatar())
                    && ((this.priorityIconId == null) ? (that.priorityIconId() == null) : this.priorityIconId.equals(that.priorityIconId()))
                    && (this.junk == that.isJunk())
                    && (this.pinned == that.isPinned())
                    && ((this.folder == null) ? (that.folder() == null) : this.folder.equals(that.folder()))
                    && ((this.bimiLocations == null) ? (that.bimiLocations2() == null) : this.bimiLocations.equals(that.bimiLocations2()))
                    && ((this.tagList == null) ? (that.tagList() == null) : this.tagList.equals(that.tagList()));
        }
        // Null and objects of any other type end up here, because instanceof is false for null and
        // no explicit null check is needed.
        return false;
    }

    @Override
    public String displayDate() {
        return displayDate;
    }

    @Override
    public String collapsedDisplayName() {
        return collapsedDisplayName;
    }

    @Override
    public long messageId() {
        return messageId;
    }

    @Override
    public Address fromAddress() {
        return fromAddress;
    }

    @Override
    public Address replyToAddress() {
        return replyToAddress;
    }

    @Override
    public ImmutableList<Address> toAddresses() {
        return toAddresses;
    }

    @Override
    public String subject2() {
        return subject;
    }

    @Override
    public String receivedDate() {
        return receivedDate;
    }

    @Override
    public MessageFlags flags() {
        return flags;
    }

    @Override
    public Priority priority() {
        return priority;
    }

    @Override
    public Integer messageTypeIconId() {
        return messageTypeIconId;
    }

    @Override
    public String snippet() {
        return snippet;
    }

    @Override
    public FolderId folderId() {
        return folderId;
    }

    @Override
    public boolean isShowAvatar() {
        return showAvatar;
    }

    @Override
    public Integer priorityIconId() {
        return priorityIconId;
    }

    @Override
    public boolean isJunk() {
        return junk;
    }

    @Override
    public Folder folder() {
        return folder;
    }

    @Override
    public ImmutableList<TagItem> tagList() {
        return tagList;
    }

    /**
     * Folds each property into h$ in the same order equals compares them: multiply the running
     * value by 1000003, then XOR in the property's hash, with null contributing 0. Because equals
     * accepts other implementations, any other MessageDetailsItem that can equal this one must
     * hash the same way to keep the equals/hashCode contract.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        // Multiplication overflow wraps around under Java int arithmetic and raises no error; the
        // wrapped bits stay in the hash.
        h$ *= 1000003;
        h$ ^= (displayDate == null) ? 0 : displayDate.hashCode();
        h$ *= 1000003;
        h$ ^= (collapsedDisplayName == null) ? 0 : collapsedDisplayName.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit id into 32 bits as Long.hashCode does, by XOR of the high and low
        // halves. Example: messageId 0x100000002 has high half 1 and low half 2, which gives 3.
        h$ ^= (int) ((messageId >>> 32) ^ messageId);
        h$ *= 1000003;
        h$ ^= (fromAddress == null) ? 0 : fromAddress.hashCode();
        h$ *= 1000003;
        h$ ^= (replyToAddress == null) ? 0 : replyToAddress.hashCode();
        h$ *= 1000003;
        h$ ^= (toAddresses == null) ? 0 : toAddresses.hashCode();
        h$ *= 1000003;
        h$ ^= (ccAddresses == null) ? 0 : ccAddresses.hashCode();
        h$ *= 1000003;
        h$ ^= (bccAddresses == null) ? 0 : bccAddresses.hashCode();
        h$ *= 1000003;
        h$ ^= (subject == null) ? 0 : subject.hashCode();
        h$ *= 1000003;
        h$ ^= (receivedDate == null) ? 0 : receivedDate.hashCode();
        h$ *= 1000003;
        h$ ^= (bodyString == null) ? 0 : bodyString.hashCode();
        h$ *= 1000003;
        h$ ^= (avatar == null) ? 0 : avatar.hashCode();
        h$ *= 1000003;
        h$ ^= (attachments == null) ? 0 : attachments.hashCode();
        h$ *= 1000003;
        h$ ^= (flags == null) ? 0 : flags.hashCode();
        h$ *= 1000003;
        h$ ^= (priority == null) ? 0 : priority.hashCode();
        h$ *= 1000003;
        h$ ^= (messageTypeIconId == null) ? 0 : messageTypeIconId.hashCode();
        h$ *= 1000003;
        h$ ^= (snippet == null) ? 0 : snippet.hashCode();
        h$ *= 1000003;
        // No null guard, since the Builder guarantees folderId is set.
        h$ ^= folderId.hashCode();
        h$ *= 1000003;
        h$ ^= (category == null) ? 0 : category.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the three
        // boolean properties hash like boxed Booleans.
        h$ ^= showAvatar ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (priorityIconId == null) ? 0 : priorityIconId.hashCode();
        h$ *= 1000003;
        h$ ^= junk ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= pinned ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (folder == null) ? 0 : folder.hashCode();
        h$ *= 1000003;
        h$ ^= (bimiLocations == null) ? 0 : bimiLocations.hashCode();
        h$ *= 1000003;
        h$ ^= (tagList == null) ? 0 : tagList.hashCode();
        return h$;
    }

    /**
     * Prints every property by name in declaration order, under the header MessageDetailsUIItem
     * and with messageId labelled id. The full body string and all addresses appear in the output,
     * so anything that logs an item logs them too.
     */
    @Override
    public String toString() {
        return "MessageDetailsUIItem{"
                + "displayDate=" + displayDate + ", "
                + "collapsedDisplayName=" + collapsedDisplayName + ", "
                + "id=" + messageId + ", "
                + "fromAddress=" + fromAddress + ", "
                + "replyToAddress=" + replyToAddress + ", "
                + "toAddresses=" + toAddresses + ", "
                + "ccAddresses=" + ccAddresses + ", "
                + "bccAddresses=" + bccAddresses + ", "
                + "subject=" + subject + ", "
                + "receivedDate=" + receivedDate + ", "
                + "bodyString=" + bodyString + ", "
                + "avatar=" + avatar + ", "
                + "attachments=" + attachments + ", "
                + "flags=" + flags + ", "
                + "priority=" + priority + ", "
                + "messageTypeIconId=" + messageTypeIconId + ", "
                + "snippet=" + snippet + ", "
                + "folderId=" + folderId + ", "
                + "category=" + category + ", "
                + "showAvatar=" + showAvatar + ", "
                + "priorityIconId=" + priorityIconId + ", "
                + "junk=" + junk + ", "
                + "pinned=" + pinned + ", "
                + "folder=" + folder + ", "
                + "bimiLocations=" + bimiLocations + ", "
                + "tagList=" + tagList
                + "}";
    }

    /**
     * Mutable accumulator for one item. It uses boxed Long and Boolean where the item has
     * primitives, so null can mean never set, which build() reports. Each setter returns this for
     * chaining and only overwrites its field, so a later call for a property replaces an earlier
     * one, and one Builder can build several items that share the same list references.
     */
    static final class Builder implements MessageDetailsItem.Builder {
        private String displayDate;
        private String collapsedDisplayName;
        private Long messageId;
        private Address fromAddress;
        private Address replyToAddress;
        private ImmutableList<Address> toAddresses;
        private ImmutableList<Address> ccAddresses;
        private ImmutableList<Address> bccAddresses;
        private String subject;
        private String receivedDate;
        private String bodyString;
        private RecipientInfo avatar;
        private ImmutableList<Attachment> attachments;
        private MessageFlags flags;
        private Priority priority;
        private Integer messageTypeIconId;
        private String snippet;
        private FolderId folderId;
        private String category;
        private Boolean showAvatar;
        private Integer priorityIconId;
        private Boolean junk;
        private Boolean pinned;
        private Folder folder;
        private ImmutableList<String> bimiLocations;
        private ImmutableList<TagItem> tagList;

        /**
         * Fills the cc list. No other setter writes ccAddresses, so an item's ccAddresses() is
         * whatever was last passed here, or null.
         */
        @Override
        public MessageDetailsItem.Builder setGroupedAddresses(ImmutableList<Address> groupedAddresses) {
            this.ccAddresses = groupedAddresses;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setMessageTypeIconId(Integer messageTypeIconId) {
            this.messageTypeIconId = messageTypeIconId;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setJunk(boolean junk) {
            this.junk = junk;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
            return this;
        }

        /**
         * Autoboxing turns the field from null (unset) into a value that build() accepts; any
         * long, including 0 or a negative number, counts as set.
         */
        @Override
        public MessageDetailsItem.Builder setMessageId(long messageId) {
            this.messageId = messageId;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder attachments(ImmutableList<Attachment> attachments) {
            this.attachments = attachments;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder bimiLocations(ImmutableList<String> bimiLocations) {
            this.bimiLocations = bimiLocations;
            return this;
        }

        /**
         * Collects the names of every unset required property before throwing, so one exception
         * reports all gaps at once; every other property may stay null. Example:
         * MessageDetailsItem.builder().setMessageId(5).build() has the three booleans preset,
         * leaving only folderId, and fails with Missing required properties: folderId.
         */
        @Override
        public MessageDetailsItem build() {
            String missing = "";
            if (this.messageId == null) {
                // Reported as id rather than messageId, the same label toString uses.
                missing += " id";
            }
            if (this.folderId == null) {
                missing += " folderId";
            }
            if (this.showAvatar == null) {
                missing += " showAvatar";
            }
            if (this.junk == null) {
                missing += " junk";
            }
            if (this.pinned == null) {
                missing += " pinned";
            }
            // Each name was appended with a leading space, which separates it from the colon and
            // from the previous name in the message.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing messageId, showAvatar, junk and pinned cannot throw here, because the
            // checks above have already rejected a null in any of them.
            return new AutoValueMessageDetailsItem(
                    this.displayDate,
                    this.collapsedDisplayName,
                    this.messageId,
                    this.fromAddress,
                    this.replyToAddress,
                    this.toAddresses,
                    this.ccAddresses,
                    this.bccAddresses,
                    this.subject,
                    this.receivedDate,
                    this.bodyString,
                    this.avatar,
                    this.attachments,
                    this.flags,
                    this.priority,
                    this.messageTypeIconId,
                    this.snippet,
                    this.folderId,
                    this.category,
                    this.showAvatar,
                    this.priorityIconId,
                    this.junk,
                    this.pinned,
                    this.folder,
                    this.bimiLocations,
                    this.tagList);
        }

        @Override
        public MessageDetailsItem.Builder setPinned(boolean pinned) {
            this.pinned = pinned;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setFlags(MessageFlags flags) {
            this.flags = flags;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setReceivedDate(String receivedDate) {
            this.receivedDate = receivedDate;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setShowAvatar(boolean showAavtar) {
            this.showAvatar = showAavtar;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setTagList(ImmutableList<TagItem> tagList) {
            this.tagList = tagList;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setToAddresses(ImmutableList<Address> addresses) {
            this.toAddresses = addresses;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setAvatar(RecipientInfo avatar) {
            this.avatar = avatar;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setSnippet(String snippet) {
            this.snippet = snippet;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setFolder(Folder folder) {
            this.folder = folder;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setFromAddress(Address address) {
            this.fromAddress = address;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setCollapsedDisplayName(String collapsedDisplayName) {
            this.collapsedDisplayName = collapsedDisplayName;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setReplyToAddress(Address replyToAddress) {
            this.replyToAddress = replyToAddress;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setBodyString(String bodyString) {
            this.bodyString = bodyString;
            return this;
        }

        /**
         * Unlike every other setter, this one rejects null at once with NullPointerException. A
         * fresh Builder still starts with a null folderId, and build() catches that case
         * separately.
         */
        @Override
        public MessageDetailsItem.Builder setFolderId(FolderId folderId) {
            if (folderId == null) {
                throw new NullPointerException("Null folderId");
            }
            this.folderId = folderId;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setPriorityIconId(Integer priorityIconId) {
            this.priorityIconId = priorityIconId;
            return this;
        }

        @Override
        public MessageDetailsItem.Builder setBccAddresses(ImmutableList<Address> bccAddresses) {
            this.bccAddresses = bccAddresses;
            return this;
        }

        /**
         * Named without the set prefix, like attachments and bimiLocations; the value comes back
         * through subject2().
         */
        @Override
        public MessageDetailsItem.Builder subject(String subject) {
            this.subject = subject;
            return this;
        }
    }
}
