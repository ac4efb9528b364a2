/*
 * Names six AI query kinds, from summarising and two translation modes to assistant and reply
 * generation; getEntries returns a list built once from values().
 */
package com.minonia.messaging.whitelabelmail.ui.ai;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AiQueryType {
    SUMMARISE,
    TRANSLATE,
    GOOGLE_TRANSLATE,
    AI_ASSISTANT,
    SMART_REPLY,
    COMPOSE_QUICK_REPLY;

    private static final EnumEntries<AiQueryType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AiQueryType> getEntries() {
        return $ENTRIES;
    }
}
