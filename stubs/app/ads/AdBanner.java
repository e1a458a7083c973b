package app.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banner, which can't be had here: a plain grey band marked "Ad".
 */
public final class AdBanner
{
    public static View createAdView(final Activity activity)
    {
        final TextView banner = new TextView(activity) ;
        final float density = activity.getResources().getDisplayMetrics().density ;

        banner.setText("Ad") ;
        banner.setGravity(Gravity.CENTER) ;
        banner.setTextColor(Color.WHITE) ;
        banner.setBackgroundColor(Color.DKGRAY) ;
        banner.setMinHeight((int) (50 * density)) ;

        return banner ;
    }

    /**
     * No ad setting exists to follow.
     */
    public static void updateEnabled()
    {
    }
}
