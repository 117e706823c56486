/* Part of the push vendors' stand-ins: the registration id a vendor gives this install (kept). */
package stub.push;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class RegistrationIds {
    private RegistrationIds() {
    }

    public static String of(Context context, String vendor) {
        SharedPreferences prefs = context.getSharedPreferences("push.stand-in", Context.MODE_PRIVATE);
        String id = prefs.getString(vendor, null);
        if (id == null) {
            id = vendor + "-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(vendor, id).apply();
        }
        return id;
    }
}
