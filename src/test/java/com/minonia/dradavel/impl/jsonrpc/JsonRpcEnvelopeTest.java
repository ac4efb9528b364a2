package com.minonia.dradavel.impl.jsonrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dampcake.gson.immutable.ImmutableAdapterFactory;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.minonia.dradavel.DradavelError;
import com.minonia.dradavel.DradavelErrorData;
import com.minonia.dradavel.DradavelErrorMessage;
import java.lang.reflect.ParameterizedType;
import org.junit.Test;

/** The JSON-RPC envelope the client writes and reads (survey S2 §2a wire protocol). */
public class JsonRpcEnvelopeTest {

  /** The envelope and error branches of the client's Gson factory, on the client's Guava support. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private final Gson gson = new GsonBuilder()
      .registerTypeAdapterFactory(ImmutableAdapterFactory.forGuava())
      .registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson g, TypeToken<T> type) {
          Class<?> raw = type.getRawType();
          if (raw == JsonRpcRequest.class) {
            return (TypeAdapter) JsonRpcRequest.typeAdapter(g, ((ParameterizedType) type.getType()).getActualTypeArguments());
          }
          if (raw == JsonRpcResponse.class) {
            return (TypeAdapter) JsonRpcResponse.typeAdapter(g, ((ParameterizedType) type.getType()).getActualTypeArguments());
          }
          if (raw == DradavelError.class) {
            return (TypeAdapter) DradavelError.typeAdapter(g);
          }
          if (raw == DradavelErrorData.class) {
            return (TypeAdapter) DradavelErrorData.typeAdapter(g);
          }
          return raw == DradavelErrorMessage.class ? (TypeAdapter) DradavelErrorMessage.typeAdapter(g) : null;
        }
      })
      .create();

  @Test
  public void requestEnvelopeCarriesIdVersionMethodAndParams() {
    JsonRpcRequest<ImmutableMap<String, String>> request = JsonRpcRequest.<ImmutableMap<String, String>>builder()
        .method("auth.nc.cookieless.login").params(ImmutableMap.of("username", "ann")).build();
    String json = gson.toJson(request, new TypeToken<JsonRpcRequest<ImmutableMap<String, String>>>() {}.getType());
    JsonObject object = JsonParser.parseString(json).getAsJsonObject();
    assertEquals("1", object.get("id").getAsString());
    assertEquals("2.0", object.get("jsonRpc").getAsString());
    assertEquals("auth.nc.cookieless.login", object.get("method").getAsString());
    assertEquals("ann", object.getAsJsonObject("params").get("username").getAsString());
  }

  @Test
  public void responseGivesResultOrAuthError() throws Exception {
    TypeToken<JsonRpcResponse<ImmutableMap<String, String>>> token = new TypeToken<JsonRpcResponse<ImmutableMap<String, String>>>() {};
    JsonRpcResponse<ImmutableMap<String, String>> ok = gson.getAdapter(token)
        .fromJson("{\"id\":\"1\",\"jsonRpc\":\"2.0\",\"result\":{\"sessionId\":\"s1\"},\"extra\":1}");
    assertEquals("s1", ok.getResult().get("sessionId"));
    assertNull(ok.getError());

    JsonRpcResponse<ImmutableMap<String, String>> failed = gson.getAdapter(token).fromJson(
        "{\"id\":\"1\",\"jsonRpc\":\"2.0\",\"error\":{\"code\":2600200,\"message\":\"no session\","
            + "\"data\":{\"type\":\"AUTHENTICATION_REQUIRED\",\"code\":\"c\",\"message\":{\"key\":\"auth.required\"}}}}");
    DradavelError error = failed.getError();
    assertNull(failed.getResult());
    assertEquals(Integer.valueOf(2600200), error.getCode());
    assertEquals("AUTHENTICATION_REQUIRED", error.getData().getType());
    assertEquals("auth.required", error.getData().getMessage().getCode());
  }
}
