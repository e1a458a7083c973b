package com.dorlavia.tazer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.dorlavia.android.util.Labels;
import com.dorlavia.android.util.app.AppTheme;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.widget.BorderLayout;

import app.settings.PropertyConfig;

/**
 * The tazer app's main screen: a border layout with the top bar at its top.
 */
public class Launcher extends PActivity
{
    @Override
    public void attachAdSupport()
    {
        super.attachAdSupport() ;

        final BorderLayout layout = new BorderLayout(this) ;

        // Filled before setContentView, so the layout is complete when it is first shown.
        setupLayout(layout) ;
        setContentView(layout) ;
    }

    /**
     * Fills the layout's slots; this screen's own slot is the top bar.
     */
    protected void setupLayout(final BorderLayout layout)
    {
        layout.setTop(createActionBar()) ;
    }

    /**
     * The paid version's package.
     */
    protected String getPackageKey()
    {
        // Read from the app's properties; a missing key gives an empty string.
        return PropertyConfig.getInstance().get("paid.package") ;
    }

    @Override
    public void addMenuItems(Menu menu)
    {
        // Added before the base items, so it comes first in the menu.
        menu.add(0, 100, 0, Labels.get("preferences")).setIcon(android.R.drawable.ic_menu_preferences) ;
        super.addMenuItems(menu) ;
    }

    @Override
    protected void openPreferences()
    {
        this.startActivity(new Intent(this, Preferences.class)) ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The screen draws its own top bar, so the window has no title.
        AppTheme.applyTheme(this) ;
        // Window features must be requested before any content view is set, so this runs before
        // super.onCreate.
        AppTheme.applyWindowFeatures(this) ;
        super.onCreate(savedInstanceState) ;
    }
}
