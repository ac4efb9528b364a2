/*
 * Defines a parameter value with no fields, so every AcceptParams equals every other one and all
 * share one hash; its builder only creates new instances.
 */
package com.minonia.dradavel.service;

abstract class AcceptParams extends AiChatTcsService.AcceptParams {

    AcceptParams() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof AiChatTcsService.AcceptParams;
    }

    @Override
    public int hashCode() {
        // A constant keeps hashing consistent with equals, under which all instances match.
        return 1;
    }

    @Override
    public String toString() {
        return "AcceptParams{}";
    }

    static class Builder implements AiChatTcsService.AcceptParams.Builder {

        Builder() {
        }

        @Override
        public AiChatTcsService.AcceptParams build() {
            return new AutoValue_AiChatTcsService_AcceptParams();
        }
    }
}
