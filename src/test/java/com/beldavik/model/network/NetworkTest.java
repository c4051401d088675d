/*
 * Runs the app's login and repository code against a local Backend that is started before each
 * test and stopped after it. Login goes through DataManagerImpl with a DefaultCallback.SingleCache
 * that appends each answer, data or error, to one list in arrival order. Repository loads return
 * LiveData, which observeUntilDone follows until the status leaves LOADING. The last test builds a
 * ResourceError straight from a Retrofit error response, with no network involved. AppRun.waitFor
 * polls each condition, since the answers arrive asynchronously.
 */
package com.beldavik.model.network;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.beldavik.AppRun;
import com.beldavik.backend.Backend;
import com.beldavik.model.data.Resource;
import com.beldavik.model.data.ResourceError;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.data.repo.LeaderboardRepository;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.manager.Status;
import com.beldavik.model.network.response.ErrorResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The network layer as the app joins it (DataManagerImpl, Server, the repositories) against the
 * stand-in backend on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * A fresh Backend instance is created for each test by startBackend.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void logInWithTheRightPasswordOnlyStoresTheSession() throws Exception {
        DataManager dataManager = DataManagerImpl.getInstance();
        // Holds both successes and errors, so the index of an entry shows which login call
        // produced it.
        final List<Object> results = new ArrayList<>();
        DefaultCallback.SingleCache<AccessToken> callback = new DefaultCallback.SingleCache<AccessToken>() {
            @Override
            public void onData(AccessToken data) {
                results.add(data);
            }

            @Override
            public void onError(ErrorResponse errorBody) {
                results.add(errorBody);
            }
        };

        dataManager.doLoginByPassword("laura@example.com", "not-her-password", callback);
        // The callback fires asynchronously, so the test waits for the first entry before reading
        // it.
        AppRun.waitFor(() -> results.size() == 1);
        // A wrong password arrives through onError, so the first entry is an ErrorResponse.
        ErrorResponse refused = (ErrorResponse) results.get(0);
        assertEquals(401, (int) refused.getCode());
        assertTrue(refused.isExpected());
        assertEquals("Wrong e-mail or password\n", refused.getMessage());
        // A refused login must leave no session behind.
        assertFalse(dataManager.isUserAuthenticated());

        // The same callback is reused, so this answer lands at index 1.
        dataManager.doLoginByPassword("laura@example.com", "secret123", callback);
        AppRun.waitFor(() -> results.size() == 2);
        AccessToken token = (AccessToken) results.get(1);
        assertEquals("1", token.getResourceId());
        assertTrue(dataManager.isUserAuthenticated());
        // Comparing serials shows that the stored session holds the same token that was handed to
        // the callback.
        assertEquals(token.getSerial(), dataManager.getCurrentAccessToken().getSerial());
    }

    @Test
    public void repositoryReachesSuccessWithTheBackendAndErrorWithoutIt() throws Exception {
        Resource<Leaderboard> loaded = observeUntilDone(LeaderboardRepository.getInstance().getLeaderboard("1"));
        assertEquals(Status.SUCCESS, loaded.status);
        assertEquals("Plank challenge", loaded.data.getName());

        // Stopping the backend makes the second load fail, so the LiveData must end in ERROR
        // instead of staying in LOADING.
        backend.stop();
        Resource<Leaderboard> failed = observeUntilDone(LeaderboardRepository.getInstance().getLeaderboard("1"));
        assertEquals(Status.ERROR, failed.status);
        assertNotNull(failed.resourceError);
        // Restarted so that stopBackend in teardown meets a running backend, as it does in the
        // other tests.
        backend.start();
    }

    @Test
    public void aRefusalWithoutThePaymentMethodFlagKeepsTheBackendsMessage() {
        // A 400 response with a JSON errors array holding one string, parsed without any network
        // call.
        ResourceError refused = new ResourceError(Response.error(400,
                ResponseBody.create(MediaType.parse("application/json"), "{\"errors\":[\"This item is out of stock\"]}")));
        assertEquals(ResourceError.Type.UNKNONW, refused.getErrorType());
        // The single string in the errors array becomes the message unchanged.
        assertEquals("This item is out of stock", refused.getErrorMessage());
    }

    /**
     * Registers with observeForever, which needs no lifecycle owner, collects every Resource
     * emitted, and returns the first one whose status is not LOADING.
     */
    private static <T> Resource<T> observeUntilDone(LiveData<Resource<T>> liveData) throws Exception {
        final List<Resource<T>> values = new ArrayList<>();
        liveData.observeForever(new Observer<Resource<T>>() {
            @Override
            public void onChanged(@Nullable Resource<T> resource) {
                values.add(resource);
            }
        });
        // Only the latest value is checked, so earlier LOADING emissions are passed over.
        AppRun.waitFor(() -> !values.isEmpty() && values.get(values.size() - 1).status != Status.LOADING);
        return values.get(values.size() - 1);
    }
}
