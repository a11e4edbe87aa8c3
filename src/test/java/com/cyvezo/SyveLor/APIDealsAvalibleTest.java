package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;

import android.content.Context;

import com.cyvezo.SyveLor.testsupport.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import APIConnect.DelegateDealsAvailable;

/**
 * The home screen's deal rows: the app's own request class APIConnect.APIDealsAvalible asks the
 * stand-in and fills Hotel_FileConfix_GetHotelsAvailable. Skipped while APIDealsAvalible (with
 * Hotel_FileConfix_GetHotelsAvailable) is out of the build; until then it is reached by reflection.
 * Once both are in, the reflection below can become plain calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APIDealsAvalibleTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Collects the hotel and mix answers; the request class calls back on OkHttp's threads. */
    static class Rows implements DelegateDealsAvailable {
        final CountDownLatch done = new CountDownLatch(1);
        volatile HashMap<String, Object> result;

        private void finish(HashMap<String, Object> r) {
            result = r;
            done.countDown();
        }

        @Override public void hotelSearchDealFinish(HashMap<String, Object> r) { finish(r); }
        @Override public void mixSearchDealFinish(HashMap<String, Object> r) { finish(r); }
        @Override public void flightSearchDealFinish(HashMap<String, Object> r) { }
        @Override public void carSearchDealFinish(HashMap<String, Object> r) { }
        @Override public void tourSearchDealFinish(HashMap<String, Object> r) { }
        @Override public void ticketSearchDealFinish(HashMap<String, Object> r) { }
    }

    private static HashMap<String, Object> ask(String method, String token) throws Exception {
        Class<?> api;
        try {
            api = Class.forName("APIConnect.APIDealsAvalible");
        } catch (ClassNotFoundException notInTheBuildYet) {
            assumeNoException(notInTheBuildYet);
            return null;
        }
        Rows rows = new Rows();
        Object deals = api.getConstructor(DelegateDealsAvailable.class).newInstance(rows);
        Context context = RuntimeEnvironment.getApplication();
        api.getMethod(method, Context.class, String.class).invoke(deals, context, token);
        assertTrue("no answer from the stand-in", rows.done.await(20, TimeUnit.SECONDS));
        return rows.result;
    }

    private static Object store(String field) throws Exception {
        return Class.forName("com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable").getField(field).get(null);
    }

    @Test
    public void hotelDealsFillTheHomeScreenRow() throws Exception {
        HashMap<String, Object> result = ask("getHotelDeals", BackendStandInTest.token());

        assertEquals(true, result.get("status"));
        assertEquals("Riverside Grand Bangkok", ((String[]) store("HotelDealsName"))[0]);
        assertEquals(1001, ((int[]) store("HotelDealsId"))[0]);
        assertEquals("THB", ((String[]) store("HotelDealsCurrency"))[0]);
    }

    @Test
    public void mixDealsCarryTheirProductType() throws Exception {
        HashMap<String, Object> result = ask("getMixDeals", BackendStandInTest.token());

        assertEquals(true, result.get("status"));
        assertEquals("flight", ((String[]) store("MixDealsType"))[0]);
        assertEquals("hotel", ((String[]) store("MixDealsType"))[1]);
    }

    @Test
    public void aRefusedTokenLeavesNoStatus() throws Exception {
        HashMap<String, Object> result = ask("getHotelDeals", "not-a-token");

        assertFalse(result.containsKey("status"));
    }
}
