package com.beldavik.model.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.SuscriptionLayer;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.manager.SharedPreferencesManager;
import com.beldavik.model.network.Server;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Backend JSON of a branch building and of a subscription goes through the app's own Retrofit and
 * Gson (Server, with its image and avatar converters) into the models, is saved through their
 * table adapters and read back as the app reads it. Centre choice, the home feed header and the
 * terms check (jobs 6, 8, 9) stand on these two models.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {

    private static final String FILES = "http://localhost:18080/files/";

    private static final String BRANCH_BUILDING = "{\"id\":5,\"name\":\"Studio Two\",\"center_id\":3,"
            + "\"latitude\":39.4699,\"longitude\":-0.3763,\"main\":true,\"removed\":false,\"show_at_app\":true,"
            + "\"payment_method_service\":\"paylands\",\"order_index\":2,\"time_zone\":\"Europe/Madrid\","
            + "\"custom_color\":\"#3F51B5\",\"module_custom\":false,"
            + "\"avatar\":{\"url\":\"" + FILES + "logo.png\",\"thumb\":{\"url\":\"" + FILES + "logo_thumb.png\"},"
            + "\"icon\":{\"url\":\"" + FILES + "logo_icon.png\"}},"
            + "\"image\":{\"id\":3,\"image_file\":{\"url\":\"" + FILES + "hall.png\","
            + "\"full_screen\":{\"url\":\"" + FILES + "hall_full.png\"},\"thumb\":{\"url\":\"" + FILES + "hall_thumb.png\"}}},"
            + "\"gallery\":{\"images\":[{\"id\":4,\"caption\":\"Hall one\",\"resource_type\":\"Gallery\",\"resource_id\":9,"
            + "\"image_file\":{\"url\":\"" + FILES + "one.png\",\"thumb\":{\"url\":\"" + FILES + "one_thumb.png\"}}}]}}";

    private static final String SUSCRIPTIONS = "[{\"id\":7,\"center_id\":3,\"user_id\":42,\"branch_building_id\":5,"
            + "\"name\":\"Laura\",\"surname\":\"Vidal\",\"email\":\"laura@example.com\",\"customer_number\":101,"
            + "\"active\":true,\"branch_building_tos_signed\":true,"
            + "\"app_branch_building_tos_signed_at\":\"2024-03-05T12:30:00.000+01:00\","
            + "\"avatar\":{\"url\":\"" + FILES + "laura.png\",\"thumb\":{\"url\":\"" + FILES + "laura_thumb.png\"},"
            + "\"icon\":{\"url\":\"" + FILES + "laura_icon.png\"}},"
            + "\"user\":{\"id\":42,\"name\":\"Laura\",\"surname\":\"Vidal\"}}]";

    private MockWebServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new MockWebServer();
        backend.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void branchBuildingFromTheBackendIsStoredAndReadBack() throws Exception {
        backend.enqueue(new MockResponse().setBody(BRANCH_BUILDING));

        BranchBuilding fetched = Server.getInstance().getApi().getDeprecatedBranchBuildingById("5").execute().body();
        fetched.save();
        DataManagerImpl.getInstance().setCurrentBranchBuilding(fetched);
        BranchBuilding stored = (BranchBuilding) DataManagerImpl.getInstance().getCurrentBranchBuilding();

        assertNotSame(fetched, stored);
        assertEquals("Studio Two", stored.getName());
        assertEquals("3", stored.getCenterId());
        assertEquals(Boolean.TRUE, stored.isMain());
        assertEquals(Boolean.FALSE, stored.isModuleCustom());
        assertEquals(39.4699, stored.getLatitude(), 0);
        assertEquals(Integer.valueOf(2), stored.getOrderIndex());
        assertEquals("Europe/Madrid", stored.getTimeZone());
        assertEquals(BranchBuildingLayer.PaymentMethodService.PAYLANDS, stored.getPaymentMethodServiceType());
        assertEquals(FILES + "logo.png", stored.getIconUrl());
        assertEquals(FILES + "logo_thumb.png", stored.getAvatar().getThumb());
        assertEquals(FILES + "hall.png", stored.getImageUrl());
        assertEquals(FILES + "hall_thumb.png", stored.getImage().getThumb());
        assertEquals("Hall one", stored.getGallery().getImages().get(0).getCaption());
        assertEquals(FILES + "one.png", stored.getGallery().getImages().get(0).getUrl());
    }

    @Test
    public void subscriptionsOfTheLoggedUserAreStoredAndReadBackForTheCurrentCentre() throws Exception {
        backend.enqueue(new MockResponse().setBody(SUSCRIPTIONS));
        AccessToken accessToken = new AccessToken();
        accessToken.setId("1");
        accessToken.setResourceId("42");
        accessToken.setResourceType("User");
        accessToken.setSerial("serial-42");
        accessToken.save();

        ArrayList<Suscription> loaded = DataManagerImpl.getInstance().loadSuscriptions();
        RecordedRequest request = backend.takeRequest();
        SharedPreferencesManager.getInstance().setCurrentCenter("3");
        SuscriptionLayer current = DataManagerImpl.getInstance().getCurrentSuscription();

        assertEquals("/api/users/42/suscriptions", request.getPath());
        assertEquals("serial-42", request.getHeader("ACCESS_TOKEN_SERIAL"));
        assertEquals(1, loaded.size());
        assertEquals("7", current.getId());
        assertEquals("5", current.getBranchBuildingId());
        assertEquals("Laura Vidal", current.getFullName());
        assertEquals(FILES + "laura_thumb.png", current.getAvatarThumb());
        assertFalse(current.shouldSignTos());
        // 12:30 at +01:00 is 11:30 UTC; the instant survives the Date column.
        assertEquals(1709638200000L, ((Suscription) current).getAppBranchBuildingTosSignedAt().getTime());
        assertEquals(Boolean.TRUE, ((Suscription) current).isActive());
    }
}
