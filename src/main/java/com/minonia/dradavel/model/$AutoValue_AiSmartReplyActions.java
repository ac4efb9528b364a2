/*
 * Holds a single nullable action string as an immutable value with value equality, hashing and a
 * text form. toBuilder() copies the action into a new Builder, so a changed copy can be built
 * without touching the original.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AiSmartReplyActions extends AiSmartReplyActions {

    private final String action;

    $AutoValue_AiSmartReplyActions(
            String action) {
        this.action = action;
    }

    @Override
    @SerializedName("action")
    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "AiSmartReplyActions{"
                + "action=" + action
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AiSmartReplyActions) {
            AiSmartReplyActions that = (AiSmartReplyActions) o;
            return (this.action == null ? that.getAction() == null : this.action.equals(that.getAction()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // With action null the hash is just 1000003. Otherwise it is 1000003 XOR the string's
        // hash, so equal action strings always hash alike.
        h$ ^= (action == null) ? 0 : this.action.hashCode();
        return h$;
    }

    @Override
    public AiSmartReplyActions.Builder toBuilder() {
        return new Builder(this);
    }

    static class Builder implements AiSmartReplyActions.Builder {
        private String action;
        Builder() {
        }
        /**
         * Copies through getAction(), so any AiSmartReplyActions implementation can seed a
         * Builder.
         */
        private Builder(AiSmartReplyActions source) {
            this.action = source.getAction();
        }
        @Override
        public AiSmartReplyActions.Builder action(String action) {
            this.action = action;
            return this;
        }
        @Override
        public AiSmartReplyActions build() {
            return new AutoValue_AiSmartReplyActions(
                this.action);
        }
    }

}
