/*
 * Models the error object of a JSON-RPC reply as a value with a code, a message and structured
 * data. data() and Builder.data are aliases for getData and setData. builder() and typeAdapter()
 * provide building and Gson conversion.
 */
package com.minonia.dradavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The "error" member of a JSON-RPC reply: {"code":int,"message":"...","data":{...}}.
 */
public abstract class DradavelError {

  public abstract Integer getCode();

  public abstract String getMessage();

  public abstract DradavelErrorData getData();

  public DradavelErrorData data() {
    return getData();
  }

  public static Builder builder() {
    return new $AutoValue_DradavelError.DradavelErrorBuilder();
  }

  public static TypeAdapter<DradavelError> typeAdapter(Gson gson) {
    return new AutoValue_DradavelError.GsonTypeAdapter(gson);
  }

  public interface Builder {
    Builder code(Integer code);

    Builder message(String message);

    Builder setData(DradavelErrorData data);

    default Builder data(DradavelErrorData data) {
      return setData(data);
    }

    DradavelError build();
  }
}
