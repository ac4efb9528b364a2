/*
 * Saves and restores the compose screen's state through a Parcel. writeToParcel writes six values
 * in a fixed order, and CREATOR reads them back in that same order, building a new instance
 * through the builder. The account id and the message type travel as Serializable objects. The two
 * draft ids, the attachment count and the dirty flag go through writeValue, which also records a
 * null, so any of those four may be absent after a restore.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.messaging.whitelabelmail.ui.common.AccountId;

/**
 * What the compose screen keeps across a recreation: the account, the draft, the message it
 * answers, the message type, the huge-mail status and whether there are unsaved changes.
 */
public abstract class ComposeSaveState implements Parcelable {
    public abstract AccountId accountId();

    public abstract Long draftId();

    public abstract Long originalDraftId();

    public abstract ComposeMessageType composeMessageType();

    public abstract Integer attachmentCount();

    public abstract Boolean isDirty();

    public static Builder builder() {
        return new AutoValue_ComposeSaveState.Builder();
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * This order is the parcel layout that createFromParcel reads back. A field added, dropped or
     * moved here must change there in the same way, or later values land in the wrong fields and
     * their casts fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(accountId());
        dest.writeValue(draftId());
        dest.writeValue(originalDraftId());
        dest.writeSerializable(composeMessageType());
        dest.writeValue(attachmentCount());
        dest.writeValue(isDirty());
    }

    public static final Parcelable.Creator<ComposeSaveState> CREATOR = new Parcelable.Creator<ComposeSaveState>() {
        @Override
        public ComposeSaveState createFromParcel(Parcel source) {
            // readValue takes a class loader, and the loader of this class is passed.
            ClassLoader loader = ComposeSaveState.class.getClassLoader();
            return builder()
                    .accountId((AccountId) source.readSerializable())
                    .draftId((Long) source.readValue(loader))
                    .originalDraftId((Long) source.readValue(loader))
                    .composeMessageType((ComposeMessageType) source.readSerializable())
                    .attachmentCount((Integer) source.readValue(loader))
                    .isDirty((Boolean) source.readValue(loader))
                    .build();
        }

        @Override
        public ComposeSaveState[] newArray(int size) {
            return new ComposeSaveState[size];
        }
    };

    public interface Builder {
        Builder accountId(AccountId accountId);

        Builder draftId(Long draftId);

        Builder originalDraftId(Long originalDraftId);

        Builder composeMessageType(ComposeMessageType composeMessageType);

        Builder attachmentCount(Integer attachmentCount);

        Builder isDirty(Boolean isDirty);

        ComposeSaveState build();
    }
}
