package mailserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class StandInMailServerTest {
    private final StandInMailServer server = new StandInMailServer();
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws IOException {
        server.addUser("alice", "secret");
        server.addUser("bob", "pw");
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Posts a JSON-RPC call the way the client does: body of unknown length (chunked). */
    private JsonObject call(String method, String params, JsonObject session) throws IOException {
        String json = "{\"id\":\"1\",\"jsonRpc\":\"2.0\",\"method\":\"" + method + "\",\"params\":" + params + "}";
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get("application/json; charset=utf-8");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.writeUtf8(json);
            }
        };
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "json").post(body);
        if (session != null) {
            request.header(session.get("sessionIdHeader").getAsString(), session.get("sessionId").getAsString())
                    .header("X-Dradavel-CSRF-Token", session.get("csrfToken").getAsString());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private JsonObject login(String user, String password) throws IOException {
        return call("auth.nc.cookieless.login", "{\"username\":\"" + user + "\",\"password\":\"" + password
                + "\",\"csrfProtection\":true}", null);
    }

    @Test
    public void loginThenSendDeliversToLocalInboxAndSent() throws IOException {
        JsonObject session = login("alice", "secret").getAsJsonObject("result");
        JsonObject reply = call("mail.message.send", "{\"from\":{\"address\":\"alice@stand-in.test\"},"
                + "\"recipients\":{\"to\":[{\"address\":\"bob@stand-in.test\"}]},\"subject\":\"Lunch\","
                + "\"body\":\"Noon?\",\"bodyType\":\"text/plain\",\"attachments\":[]}", session);

        assertNull(reply.get("error"));
        List<JsonObject> inbox = server.messages("bob", "INBOX");
        assertEquals(1, inbox.size());
        assertEquals("Lunch", inbox.get(0).get("subject").getAsString());
        assertFalse(inbox.get(0).getAsJsonObject("flags").get("seen").getAsBoolean());
        assertEquals(1, server.messages("alice", "Sent").size());
    }

    @Test
    public void wrongPasswordIsAuthenticationFailure() throws IOException {
        JsonObject error = login("alice", "wrong").getAsJsonObject("error");

        assertEquals(2600200, error.get("code").getAsInt());
        assertEquals("AUTHENTICATION_FAILURE", error.getAsJsonObject("data").get("type").getAsString());
        assertEquals(0, server.sessionCount());
    }

    @Test
    public void callWithoutSessionOrAfterLogoutIsAuthenticationRequired() throws IOException {
        JsonObject session = login("alice", "secret").getAsJsonObject("result");
        call("auth.nc.cookieless.logout", "{\"token\":\"" + session.get("token").getAsString() + "\"}", session);

        for (JsonObject s : new JsonObject[] {null, session}) {
            JsonObject error = call("mail.folder.list", "{\"folderPath\":\"\",\"depth\":-1}", s).getAsJsonObject("error");
            assertEquals(2600200, error.get("code").getAsInt());
            assertEquals("AUTHENTICATION_REQUIRED", error.getAsJsonObject("data").get("type").getAsString());
        }
    }
}
