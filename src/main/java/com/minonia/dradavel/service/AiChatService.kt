/*
 * Declares the AI chat calls and the immutable parameter objects they take. Each params class is
 * an AutoValue type whose abstract getters name its JSON keys through @SerializedName. It is built
 * through a companion builder(), and Gson reads or writes it through the adapter that
 * typeAdapter(gson) returns. A caller fills a Builder, calls build(), and passes the result with a
 * session id to smartReply or summarize, each of which returns a String.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.AiSmartComposeActions
import com.minonia.dradavel.model.AiSmartReplyActions
import com.google.gson.annotations.SerializedName

interface AiChatService {
    /**
     * Pairs the text with AiSmartComposeActions. SmartReplyParams has the same two JSON keys but
     * takes AiSmartReplyActions, so the two share a wire shape while keeping their option types
     * apart.
     */
    @AutoValue
    abstract class SmartComposeParams {
        @SerializedName("options") abstract fun getOptions(): AiSmartComposeActions
        @SerializedName("text") abstract fun getText(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.SmartComposeParams.Builder()
            /**
             * Gson's default reflection cannot instantiate an abstract class, so this adapter must
             * be registered for Gson to map the options and text keys onto this type.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SmartComposeParams> =
                AutoValue_AiChatService_SmartComposeParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun options(options: AiSmartComposeActions): Builder
            fun text(text: String): Builder
            fun build(): SmartComposeParams
        }
    }
    @AutoValue
    abstract class SmartReplyParams {
        @SerializedName("options") abstract fun getOptions(): AiSmartReplyActions
        @SerializedName("text") abstract fun getText(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.SmartReplyParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SmartReplyParams> =
                AutoValue_AiChatService_SmartReplyParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun options(options: AiSmartReplyActions): Builder
            fun text(text: String): Builder
            fun build(): SmartReplyParams
        }
    }
    /**
     * Carries only the text, and summarize takes it alongside the session id.
     */
    @AutoValue
    abstract class SummarizeParams {
        @SerializedName("text") abstract fun getText(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.SummarizeParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SummarizeParams> =
                AutoValue_AiChatService_SummarizeParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun text(text: String): Builder
            fun build(): SummarizeParams
        }
    }
    fun smartReply(sessionId: String, params: SmartReplyParams): String

    fun summarize(sessionId: String, params: SummarizeParams): String
}
