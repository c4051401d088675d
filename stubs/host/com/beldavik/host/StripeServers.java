package com.beldavik.host;

import com.stripe.android.CardUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, under Robolectric, for Stripe's servers, which this host cannot reach. The served
 * stripe-android 9.1.1 sends each call through its RequestExecutor over HTTPS; a shadow of it
 * answers instead. Creating a card payment method (POST /v1/payment_methods) answers with one made
 * from the typed card: its brand from the number (the SDK's CardUtils), its last four digits and
 * expiry, in test mode unless the key is a live one; a number failing the card checks gets
 * Stripe's card error. The SDK's analytics and telemetry posts are answered empty; any other API
 * call is not found. It is the host's part, so robolectric.properties applies it to every run.
 */
@Implements(className = "com.stripe.android.RequestExecutor")
public class StripeServers {

    @Implementation
    protected Object execute(@ClassName("com.stripe.android.StripeRequest") Object request) throws Exception {
        String url = (String) field(request, "mUrl");
        if (!url.startsWith("https://api.stripe.com/")) {
            return response(request, 200, "{}");
        }
        if (!url.equals("https://api.stripe.com/v1/payment_methods")) {
            return response(request, 404, "{\"error\":{\"type\":\"invalid_request_error\",\"message\":\"Unrecognized request URL\"}}");
        }
        Map<?, ?> typed = (Map<?, ?>) ((Map<?, ?>) field(request, "params")).get("card");
        String number = String.valueOf(typed.get("number"));
        if (!CardUtils.isValidCardNumber(number)) {
            return response(request, 402, "{\"error\":{\"type\":\"card_error\",\"code\":\"incorrect_number\",\"message\":\"Your card number is incorrect.\"}}");
        }
        JSONObject card = new JSONObject()
                .put("brand", CardUtils.getPossibleCardType(number).toLowerCase(Locale.ROOT)
                        .replace("american express", "amex").replace("diners club", "diners"))
                .put("last4", number.substring(number.length() - 4))
                .put("exp_month", typed.get("exp_month"))
                .put("exp_year", typed.get("exp_year"));
        JSONObject method = new JSONObject()
                .put("id", "pm_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24))
                .put("object", "payment_method")
                .put("created", System.currentTimeMillis() / 1000)
                .put("livemode", String.valueOf(field(field(request, "options"), "mPublishableApiKey")).startsWith("pk_live_"))
                .put("type", "card")
                .put("card", card);
        return response(request, 200, method.toString());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A StripeResponse (package-private in the SDK) with the status and body. */
    private static Object response(Object request, int status, String body) throws Exception {
        Constructor<?> constructor = Class.forName("com.stripe.android.StripeResponse", true, request.getClass().getClassLoader())
                .getDeclaredConstructor(int.class, String.class, Map.class);
        constructor.setAccessible(true);
        return constructor.newInstance(status, body, Collections.<String, List<String>>emptyMap());
    }
}
