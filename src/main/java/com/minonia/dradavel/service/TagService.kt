/*
 * Declares the tag operations: create, delete, list and update. Each takes a string plus an
 * immutable parameter object. Each parameter object is an AutoValue value type, filled through a
 * nested builder and converted to and from JSON by a Gson TypeAdapter that its companion provides.
 * Callers get a builder with newBuilder, set the fields, call build, and pass the result to the
 * matching method. The JSON key of each field comes from its SerializedName annotation.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.MailTag
import com.minonia.dradavel.model.MailTags
import result.OperationResult
import com.google.gson.annotations.SerializedName

interface TagService {
  @AutoValue
  abstract class CreateParams {

    /**
     * Serialised under the JSON key "tag". The tag is nullable, so built params may carry no tag.
     */
    @SerializedName("tag")
    abstract fun getTag(): MailTag?

    @AutoValue.Builder
    interface CreateParamsBuilder {

      fun setTag(tag: MailTag?): CreateParamsBuilder

      fun build(): CreateParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): CreateParamsBuilder {
        // The builder comes from TagCreateParams in this package, while JSON reading and writing
        // goes through the generated adapter below.
        return com.minonia.dradavel.service.TagCreateParams.TagCreateParamsBuilder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<CreateParams> {
        // The gson instance is passed in so the adapter can serialise the nested MailTag field.
        return AutoValue_TagService_CreateParams.GsonTypeAdapter(gson)
      }
    }
  }

  @AutoValue
  abstract class DeleteParams {

    /**
     * Tag ids are stored under the JSON key "ids". The list may be null, and ImmutableList keeps
     * the ids fixed once the params are built.
     */
    @SerializedName("ids")
    abstract fun getIds(): ImmutableList<String>?

    @AutoValue.Builder
    interface DeleteParamsBuilder {

      fun setIds(ids: ImmutableList<String>?): DeleteParamsBuilder

      fun build(): DeleteParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): DeleteParamsBuilder {
        return com.minonia.dradavel.service.TagDeleteParams.TagDeleteParamsBuilder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<DeleteParams> {
        return AutoValue_TagService_DeleteParams.GsonTypeAdapter(gson)
      }
    }
  }

  @AutoValue
  abstract class GetParams {

    /**
     * Declared non-null, unlike the other parameter fields in this file.
     */
    @SerializedName("id")
    abstract fun getId(): String

    @AutoValue.Builder
    interface GetParamsBuilder {

      fun id(id: String): GetParamsBuilder

      fun build(): GetParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): GetParamsBuilder {
        return com.minonia.dradavel.service.TagGetParams.GetParamsBuilder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<GetParams> {
        return AutoValue_TagService_GetParams.GsonTypeAdapter(gson)
      }
    }
  }

  @AutoValue
  abstract class ListParams {

    /**
     * ListParams declares no properties, so build takes no input and the params carry no data.
     */
    @AutoValue.Builder
    interface ListParamsBuilder {

      fun build(): ListParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): ListParamsBuilder {
        return com.minonia.dradavel.service.TagListParams.Builder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<ListParams> {
        return AutoValue_TagService_ListParams.GsonTypeAdapter(gson)
      }
    }
  }

  @AutoValue
  abstract class UpdateParams {

    @SerializedName("tag")
    abstract fun getTag(): MailTag?

    @AutoValue.Builder
    interface UpdateParamsBuilder {

      fun setTag(tag: MailTag?): UpdateParamsBuilder

      fun build(): UpdateParams

    }

    companion object {

      @JvmStatic
      fun newBuilder(): UpdateParamsBuilder {
        return com.minonia.dradavel.service.TagUpdateParams.Builder()
      }

      @JvmStatic
      fun typeAdapter(gson: Gson): TypeAdapter<UpdateParams> {
        return AutoValue_TagService_UpdateParams.GsonTypeAdapter(gson)
      }
    }
  }

  fun createTag(s: String, createParams: CreateParams): MailTag

  fun deleteTag(s: String, deleteParams: DeleteParams): OperationResult

  /**
   * Only the list result is nullable. createTag and updateTag must return a MailTag.
   */
  fun listTags(s: String, listParams: ListParams): MailTags?

  fun updateTag(s: String, updateParams: UpdateParams): MailTag
}
