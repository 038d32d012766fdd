// Stand-in for Remote Config's ConfigContainer, its Builder, and the cache holding one container.
package b.f.d.x.l;

import b.f.b.c.l.g_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public final class k {
    public final JSONObject configs;

    public k(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization) {
        this.configs = configs;
    }

    public static b_2 b() {
        return new b_2();
    }

    public static final class b_2 {
        public JSONObject a = new JSONObject();
        public Date b_4 = new Date(0L);
        public JSONArray c = new JSONArray();
        public JSONObject d = new JSONObject();
    }

    public static final class Cache {
        private volatile k current;

        public g_2<k> f(k container) {
            current = container;
            return new g_2<>(container);
        }

        public g_2<k> b() {
            return new g_2<>(current);
        }

        public k current() {
            return current;
        }
    }
}
