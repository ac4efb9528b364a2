/*
 * Declares a single log-writing call. The caller builds LogParams with a level and a message
 * through newBuilder, then sends it with a token to writeLog and gets back an OperationResult. The
 * Gson adapter from typeAdapter maps the two getters to the keys "level" and "message".
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.LogLevel
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface LogService {

    fun writeLog(token: String, params: LogParams): OperationResult

    /** Write log params. */
    @AutoValue
    abstract class LogParams {

        /** Log level. */
        @SerializedName("level")
        abstract fun getLevel(): LogLevel

        /** Log message. */
        @SerializedName("message")
        abstract fun getMessage(): String

        @AutoValue.Builder
        interface LogParamsBuilder {

            /**
             * Both properties are declared non-null, so each setter has to receive a real value
             * rather than null.
             */
            fun setLevel(logLevel: LogLevel): LogParamsBuilder

            fun message(message: String): LogParamsBuilder

            fun build(): LogParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): LogParamsBuilder = com.minonia.dradavel.service.LogParamsValue.LogParamsBuilder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<LogParams> = AutoValue_LogService_LogParams.GsonTypeAdapter(gson)
        }
    }
}
