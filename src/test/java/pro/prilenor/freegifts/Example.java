/*
 * Calls each API method once, in order. It prints the category status before sign-in, then stores
 * the returned token so the later calls run signed in. Each result is printed either as a status
 * code or as Gson JSON.
 */
package pro.prilenor.freegifts;

import com.google.gson.Gson;

import java.util.HashMap;

import pro.prilenor.freegifts.data.auth.AuthManager;
import pro.prilenor.freegifts.data.base.RestApi;

public class Example {
    public static void main(String[] args) throws Exception {
        Gson gson = new Gson();
        RestApi.Api api = RestApi.rest();
        System.out.println("before sign-in: " + api.categories().execute().code());
        // One map is reused and only grows, so each later body also carries the keys added before
        // it; for example, apply sends categories, apps and offer_id together.
        HashMap<String, Object> map = new HashMap<>();
        AuthManager.setToken(api.auth(map).execute().body().data.token);
        System.out.println("device " + api.device(map).execute().body().data.id);
        System.out.println(gson.toJson(api.categories().execute().body().data));
        map.put("categories", new long[] {1, 2});
        System.out.println("saved: " + api.setCategories(map).execute().code());
        map.put("apps", new String[] {"com.example.a", "com.example.b"});
        System.out.println("reported: " + api.myapps(map).execute().code());
        System.out.println(gson.toJson(api.offer(2, 1).execute().body().data));
        System.out.println(gson.toJson(api.offerById(3L).execute().body().data));
        map.put("offer_id", 3);
        System.out.println("applied: " + api.apply(map).execute().code());
        System.out.println(gson.toJson(api.history(10, 0).execute().body().data));
    }
}
