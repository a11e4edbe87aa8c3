/*
 * Runs the app's own deal request class under Robolectric and checks what it leaves in
 * Hotel_FileConfix_GetHotelsAvailable's static arrays. Each test builds a fresh collector, starts
 * one request and blocks on a latch until a hotel or mix callback fires. It then reads both the
 * returned map and the shared arrays.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import APIConnect.APIDealsAvalible;
import APIConnect.DelegateDealsAvailable;

/**
 * The home screen's deal rows: the app's own request class APIConnect.APIDealsAvalible asks the
 * stand-in and fills Hotel_FileConfix_GetHotelsAvailable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APIDealsAvalibleTest {

    /**
     * The backend is started once, before any test, since every request in this class goes to it.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Collects the hotel and mix answers; the request class calls back on OkHttp's threads. */
    static class Rows implements DelegateDealsAvailable {
        /**
         * Only the first callback releases the latch; a later one would overwrite result without
         * anyone waiting for it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile HashMap<String, Object> result;

        private void finish(HashMap<String, Object> r) {
            result = r;
            done.countDown();
        }

        @Override public void hotelSearchDealFinish(HashMap<String, Object> r) { finish(r); }
        @Override public void mixSearchDealFinish(HashMap<String, Object> r) { finish(r); }
        /**
         * These four are left empty, so a request answering through one of them would leave the
         * latch at 1, and the test would fail on the timeout.
         */
        @Override public void flightSearchDealFinish(HashMap<String, Object> r) { }
        @Override public void carSearchDealFinish(HashMap<String, Object> r) { }
        @Override public void tourSearchDealFinish(HashMap<String, Object> r) { }
        @Override public void ticketSearchDealFinish(HashMap<String, Object> r) { }
    }

    /**
     * Lets each test pass its request call as a lambda; the throws clause lets that call raise
     * whatever the request method throws.
     */
    interface Ask {
        void ask(APIDealsAvalible deals, Context context) throws Exception;
    }

    /**
     * Returns the result map once a callback arrives. If none arrives within 20 seconds, the
     * assertion fails instead of the test hanging.
     */
    private static HashMap<String, Object> ask(Ask request) throws Exception {
        Rows rows = new Rows();
        request.ask(new APIDealsAvalible(rows), RuntimeEnvironment.getApplication());
        assertTrue("no answer from the stand-in", rows.done.await(20, TimeUnit.SECONDS));
        return rows.result;
    }

    @Test
    public void hotelDealsFillTheHomeScreenRow() throws Exception {
        HashMap<String, Object> result = ask((deals, context) -> deals.getHotelDeals(context, BackendStandInTest.token()));

        assertEquals(true, result.get("status"));
        // The first row of the static arrays must hold the backend's first hotel deal, so
        // reordering that data breaks these checks.
        assertEquals("Riverside Grand Bangkok", Hotel_FileConfix_GetHotelsAvailable.HotelDealsName[0]);
        assertEquals(1001, Hotel_FileConfix_GetHotelsAvailable.HotelDealsId[0]);
        assertEquals("THB", Hotel_FileConfix_GetHotelsAvailable.HotelDealsCurrency[0]);
    }

    @Test
    public void mixDealsCarryTheirProductType() throws Exception {
        HashMap<String, Object> result = ask((deals, context) -> deals.getMixDeals(context, BackendStandInTest.token()));

        assertEquals(true, result.get("status"));
        // MixDealsType is filled in answer order, so the indexes depend on the order of the
        // backend's mix data.
        assertEquals("flight", Hotel_FileConfix_GetHotelsAvailable.MixDealsType[0]);
        assertEquals("hotel", Hotel_FileConfix_GetHotelsAvailable.MixDealsType[1]);
    }

    @Test
    public void aRefusedTokenLeavesNoStatus() throws Exception {
        // A refused token still fires the hotel callback, but with a map that has no status key
        // rather than status false.
        HashMap<String, Object> result = ask((deals, context) -> deals.getHotelDeals(context, "not-a-token"));

        assertFalse(result.containsKey("status"));
    }
}
