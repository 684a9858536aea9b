/*
 * Checks how SDKConfiguration.Builder fills a configuration: build() throws
 * IllegalArgumentException when no app key is set and the manifest has none, every other field
 * gets its default, createDefault takes the key from the CALROZA_APP_KEY manifest meta-data, and a
 * key set on the builder takes its place.
 */
package com.calroza.juhe_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDKConfigurationTest {

    @Test
    public void buildFillsEveryDefaultAndTakesTheKeyFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The manifest holds no meta-data yet, so there is no key anywhere.
            new SDKConfiguration.Builder(app).build();
            fail("no key anywhere");
        } catch (IllegalArgumentException expected) {
        }
        SDKConfiguration none = new SDKConfiguration.Builder(app).setAppKey("set_key").build();
        assertEquals("", none.channel);
        assertEquals(SDKConfiguration.AdSize.BANNER_AUTO_FILL, none.adSize);
        assertEquals(SDKConfiguration.AdGdtSize.SMART_BANNER, none.adGdtSize);
        assertEquals(SDKConfiguration.BannerSwitcher.CANOPEN, none.bannerSwitcher);
        assertEquals(SDKConfiguration.InstlSwitcher.CANCLOSED, none.instlSwitcher);
        assertEquals(SDKConfiguration.InstlControlMode.UNSPECIFIED, none.instlControlMode);

        // Edits the application info Robolectric keeps for the package, so the manifest now
        // carries a key.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("CALROZA_APP_KEY", "manifest_key");
        assertEquals("manifest_key", SDKConfiguration.createDefault(app).appKey);
        // With both present, the key given to the builder wins over the manifest's.
        assertEquals("set_key", new SDKConfiguration.Builder(app).setAppKey("set_key").build().appKey);
    }
}
