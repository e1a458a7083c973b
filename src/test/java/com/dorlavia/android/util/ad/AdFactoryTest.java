/*
 * Drives AdFactory through a subclass that enables only Ad.ADMOB and records each create, pause,
 * resume and destroy in a shared event list. One test checks that loading caches one instance per
 * network, that a disabled network yields null plus a listener callback, and that the bulk
 * lifecycle calls reach the cached instance. The other checks that isAmazonAdAvailable depends on
 * the default locale's country and on loaded properties.
 */
package com.dorlavia.android.util.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.settings.PropertyConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFactoryTest {

    /**
     * Filled in call order by the instances Factory creates, so the test can assert the exact
     * lifecycle sequence.
     */
    private final List<String> events = new ArrayList<>();

    /** A factory of an app's: AdMob is enabled, Facebook is not. */
    private class Factory extends AdFactory {
        /**
         * AdFactory is given a live activity, so each Factory sets one up through Robolectric.
         */
        Factory() {
            super(Robolectric.setupActivity(Activity.class));
        }

        @Override
        protected boolean isAdEnabled(Ad adNetwork) {
            return adNetwork == Ad.ADMOB;
        }

        @Override
        protected AdInstance createAd(final Ad adNetwork, AdListener listener) {
            // Logged on each createAd call; a second entry for the same network would show that
            // loadAd did not reuse its cached ad.
            events.add("create " + adNetwork);
            return new AdInstance() {
                @Override public void destroy() { events.add("destroy " + adNetwork); }
                @Override public void pause() { events.add("pause " + adNetwork); }
                @Override public void resume() { events.add("resume " + adNetwork); }
            };
        }
    }

    @Test
    public void loadsAnEnabledNetworkOnceAndRunsItWithTheScreen() {
        Factory factory = new Factory();
        final List<AdFactory.Ad> unavailable = new ArrayList<>();
        AdListener listener = new AdListener() {
            @Override
            public void onAdUnavailable(AdFactory.Ad adNetwork) {
                unavailable.add(adNetwork);
            }
        };

        AdInstance ad = factory.loadAd(AdFactory.Ad.ADMOB, listener);
        // The same object comes back on a second load, and the event list later shows a single
        // create, so the network is created only once.
        assertSame(ad, factory.loadAd(AdFactory.Ad.ADMOB, listener));
        // Ad.FACEBOOK is disabled by isAdEnabled, so loadAd returns null and reports it to the
        // listener instead of creating an ad.
        assertNull(factory.loadAd(AdFactory.Ad.FACEBOOK, listener));
        assertEquals(List.of(AdFactory.Ad.FACEBOOK), unavailable);

        factory.pauseAll();
        factory.resumeAll();
        factory.destroyAll();
        assertEquals(List.of("create ADMOB", "pause ADMOB", "resume ADMOB", "destroy ADMOB"), events);
        // After destroyAll the factory no longer hands out the destroyed instance.
        assertNull(factory.getAd(AdFactory.Ad.ADMOB));
    }

    @Test
    public void amazonAdsNeedAListedCountryAndAKey() {
        Factory factory = new Factory();
        // The default locale is JVM-wide, so it is saved here and restored in finally to keep
        // other tests unaffected.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.UK);
            // Before the test properties are loaded, the check fails even for the UK locale.
            assertFalse(factory.isAmazonAdAvailable());

            // Countries "US,gb" and a key; the SDK's activity class is on the test classpath.
            PropertyConfig.getInstance().load("/amazon-test.properties");
            // The listed countries spell the UK as lowercase gb, so a true result here shows that
            // the country comparison ignores case.
            assertTrue(factory.isAmazonAdAvailable());
            // France is not in the list, so the same key no longer suffices.
            Locale.setDefault(Locale.FRANCE);
            assertFalse(factory.isAmazonAdAvailable());
        } finally {
            Locale.setDefault(before);
        }
    }
}
