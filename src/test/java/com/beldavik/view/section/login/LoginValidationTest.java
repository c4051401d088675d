package com.beldavik.view.section.login;

import com.beldavik.AppRun;
import com.beldavik.R;
import com.beldavik.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: the login form refuses a malformed e-mail or a short password before anything is sent,
 * and sends a valid one (LoginPresenter.doLogin and its ValidatorUtil rules).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginValidationTest {

    private final List<String> calls = new ArrayList<>();
    private LoginPresenter presenter;
    // Held here because the presenter keeps its view only weakly.
    private LoginFragmentView view;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.start();
        presenter = new LoginPresenter(RuntimeEnvironment.getApplication(), null, null, null, null);
        // Records the view calls the presenter makes, with their first argument.
        view = (LoginFragmentView) Proxy.newProxyInstance(
                LoginFragmentView.class.getClassLoader(), new Class<?>[]{LoginFragmentView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                });
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void malformedEmailIsRefused() {
        presenter.doLogin("laura@example", "secret123");
        assertEquals("setEmailError:" + string(R.string.validator_email_invalid), single());
    }

    @Test
    public void passwordShorterThanSixIsRefused() {
        presenter.doLogin("laura@example.com", "12345");
        assertEquals("setPasswordError:" + string(R.string.validator_password_invalid_length), single());
    }

    @Test
    public void validFormIsSentAndTheAcceptedLoginStored() throws Exception {
        presenter.doLogin("laura@example.com", "secret123");
        // The login ends when the member's branch building has loaded and the loading view goes.
        AppRun.waitFor(() -> calls.contains("hideLoading"));
        assertEquals("showLoading", calls.get(0));
        assertTrue(calls.toString(), calls.contains("storeCredentials:laura@example.com"));
        assertTrue(calls.toString(), calls.contains("hideLoading"));
    }

    private String single() {
        assertEquals(calls.toString(), 1, calls.size());
        return calls.get(0);
    }

    private static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
