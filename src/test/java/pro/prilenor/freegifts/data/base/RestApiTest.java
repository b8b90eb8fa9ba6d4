/*
 * Checks each API method against a MockWebServer. Every test queues a canned body, runs the call,
 * and asserts the recorded request line, body and Accept header before using the parsed data. The
 * server, the request map and the last recorded request are static and shared by all tests. The
 * token stored by the sign-in test stays in AuthManager afterwards.
 */
package pro.prilenor.freegifts.data.base;

import static org.junit.Assert.*;

import java.util.HashMap;

import okhttp3.mockwebserver.*;
import org.junit.Test;
import pro.prilenor.freegifts.data.auth.AuthManager;
import retrofit2.Call;

public class RestApiTest {
    private static final MockWebServer sServer = new MockWebServer();
    private static final HashMap<String, Object> sMap = new HashMap<>();
    private static final RestApi.Api sApi = RestApi.rest();
    private static RecordedRequest sRequest;

    static {
        // Points the JVM's plain-HTTP proxy at the mock server so requests for the API host land
        // there, which is why recorded request lines hold absolute URLs.
        System.setProperty("http.proxyHost", sServer.getHostName());
        System.setProperty("http.proxyPort", "" + sServer.getPort());
        sMap.put("k", 1);
    }

    private static <T> T called(String line, String data, Call<Res<T>> call) throws Exception {
        sServer.enqueue(new MockResponse().setBody("{\"data\":" + data + "}"));
        T parsed = call.execute().body().data;
        sRequest = sServer.takeRequest();
        assertEquals(line.replace(" ", " http://api.farm.gifts.example/") + " HTTP/1.1", sRequest.getRequestLine());
        assertEquals(line.startsWith("GET") ? "" : "{\"k\":1}", sRequest.getBody().readUtf8());
        assertEquals("application/vnd.appcent.api+json", sRequest.getHeader("Accept"));
        return parsed;
    }

    @Test
    public void signInHandsTokenToLaterCalls() throws Exception {
        // The token parsed from the sign-in reply is stored globally, and the next call must carry
        // it as "Bearer t1".
        AuthManager.setToken(called("POST token", "{\"token\":\"t1\"}", sApi.auth(sMap)).token);
        assertNull(sRequest.getHeader("Authorization"));
        called("GET category", "[]", sApi.categories());
        assertEquals("Bearer t1", sRequest.getHeader("Authorization"));
    }

    @Test
    public void registersDevice() throws Exception {
        assertEquals(Long.valueOf(7), called("PUT device", "{\"id\":7}", sApi.device(sMap)).id);
    }

    @Test
    public void listsAndChoosesCategories() throws Exception {
        assertEquals("Farm", called("GET category", "[{\"name\":\"Farm\"}]", sApi.categories()).get(0).name);
        assertEquals("ok", called("PUT device_category", "\"ok\"", sApi.setCategories(sMap)));
    }

    @Test
    public void reportsInstalledApps() throws Exception {
        assertEquals("ok", called("POST notice_install", "\"ok\"", sApi.myapps(sMap)));
    }

    @Test
    public void pagesAndOpensOffers() throws Exception {
        assertEquals("Seeds", called("GET offer?limit=2&offset=1", "[{\"name\":\"Seeds\"}]", sApi.offer(2, 1)).get(0).name);
        assertEquals(Long.valueOf(5), called("GET offer?id=5", "[{\"id\":5}]", sApi.offerById(5L)).get(0).id);
    }

    @Test
    public void appliesAndPagesHistory() throws Exception {
        assertEquals("ok", called("PUT device_offer", "\"ok\"", sApi.apply(sMap)));
        assertEquals(Long.valueOf(5), called("GET offer_history?limit=3&offset=0", "[{\"id\":5}]", sApi.history(3, 0)).get(0).id);
    }
}
