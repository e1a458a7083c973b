/*
 * Free variant of the launcher that adds ads, analytics and extra menu entries, and opens the free
 * settings screen.
 */
package com.dorlavia.flash.free;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlavia.android.util.Labels;
import com.dorlavia.android.util.R;
import com.dorlavia.android.util.graphics.GraphicsUtil;

import app.share.ShareHelper;

import unnamed.Analytics;
import unnamed.AdManager;
import unnamed.RemoteConfig;

public class Launcher extends com.dorlavia.flash.Launcher {
    
    @Override
    public final void attachAdSupport() {
        // The ad manager is prepared before the base class builds its views. Attaching it needs
        // brightnessSlider, which exists only after super.attachAdSupport.
        AdManager.getInstance().prepare(this);
        
        super.attachAdSupport();
        
        Analytics.INSTANCE.start(this);
        initAds();
        
        // adManager can stay null after initAds, in which case no ad is attached.
        if (adManager != null) {
            adManager.attach(brightnessSlider);
        }
    }
    
    @Override
    protected final void openPreferences() {
        Intent intent = new Intent(this, Preferences.class);
        startActivity(intent);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, 106, 0, Labels.get("follow.us"));
        // At a density of exactly 2.0 the icon is used as is. Any other density gets a copy scaled
        // to 48 dp by 48 dp.
        if (this.getResources().getDisplayMetrics().density == 2.0F) {
            item.setIcon(R.drawable.facebook);
        }
        else {
            Bitmap resized = GraphicsUtil.loadScaledBitmap(this.getResources(), R.drawable.facebook,
                    GraphicsUtil.dpToPx(this, 48), GraphicsUtil.dpToPx(this, 48));
            BitmapDrawable drawable = new BitmapDrawable(this.getResources(), resized);
            item.setIcon(drawable);
        }
        // The paid-version item is added only when ads are active and the package named by remote
        // config can be opened.
        if (adManager != null && ShareHelper.canOpen(this, RemoteConfig.getInstance().getString("package.paid"))) {
            menu.add(0, 104, 0, Labels.get("paid.version")).setIcon(android.R.drawable.star_on);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
}
