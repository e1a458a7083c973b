/*
 * Free settings screen: after the base ad setup it shows an ad in adContainer when an ad manager
 * exists.
 */
package com.dorlavia.flash.free;

public class Preferences extends com.dorlavia.flash.Preferences {
    
    @Override
    public final void setUpAds() {
        super.setUpAds();
        initAds();
        if (adManager != null) {
            adManager.show(adContainer);
        }
    }
    
}
