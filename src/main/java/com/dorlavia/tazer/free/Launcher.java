/*
 * Launcher activity for the free edition. It reuses the base launcher and adds an ad banner at the
 * bottom of the layout, its own preferences screen, a more-apps dialog and a menu item that opens
 * a store page. The package key comes from the free.package setting. The ad state is refreshed
 * through AdBanner on each resume.
 */
package com.dorlavia.tazer.free;

import app.ads.AdBanner;
import app.settings.PropertyConfig;
import com.dorlavia.android.util.Labels;
import app.share.ShareHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlavia.android.util.moreapps.AppsDialog;
import com.dorlavia.android.util.widget.BorderLayout;

public class Launcher extends com.dorlavia.tazer.Launcher
{
    private AppsDialog moreApps ;

    @Override
    protected final void openPreferences()
    {
        final Intent preferences = new Intent(this, Preferences.class) ;

        this.startActivity(preferences) ;
    }

    @Override
    protected final void setupLayout(final BorderLayout layout)
    {
        super.setupLayout(layout) ;

        // The ad view fills the bottom slot after the base layout has been set up.
        layout.setBottom(AdBanner.createAdView(this)) ;
    }

    @Override
    protected final String getPackageKey()
    {
        return PropertyConfig.getInstance().get("free.package") ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // onCreateOptionsMenu dereferences this dialog, so it has to exist before the menu is
        // first built.
        this.moreApps = new AppsDialog(this, "com.dorlavia.tazer.free") ;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // The dialog's app list is refreshed each time the menu is built, before the base items
        // are added.
        this.moreApps.refresh() ;

        boolean supRetVal = super.onCreateOptionsMenu(menu);

        AppsDialog.addMenuItem(menu) ;

        // "Buy pro" item
        final MenuItem itemBuy = menu.add(Menu.NONE, 2, Menu.NONE, Labels.get("paid.version"));
        itemBuy.setIcon(android.R.drawable.ic_menu_add) ;

        return supRetVal;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {

        // Id 2 matches the item added in onCreateOptionsMenu, and ids not handled here go to the
        // base launcher.
        switch (item.getItemId()) {

            // Buy it
            case 2 :
                // super.getPackageKey skips this class's override that reads free.package, so the
                // key comes from the base launcher.
                ShareHelper.openMarketPage(this, super.getPackageKey()) ;
                return true ;

            // More apps
            case 11111 :
                this.moreApps.show() ;
                return true ;

            default:
                return super.onOptionsItemSelected(item) ;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume() ;

        AdBanner.updateEnabled() ;
    }
}
