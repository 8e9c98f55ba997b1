package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson set-up shared by the API client and the session store.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * snake_case keys; dates are UTC wall time read without a zone shift.
     */
    public static Gson createGson() {
        // Each call builds a new Gson. For example, a field createdAt maps to the key created_at.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .create();
    }
}
