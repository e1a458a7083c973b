package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ShareHelper
{
    private static final Logger log = Logger.getLogger(ShareHelper.class.getName()) ;

    public static void shareOnFacebook(final Context context, final String packageKey)
    {
        try
        {
            final String language = Locale.getDefault().getLanguage() ;
            // Only French keeps its own language; every other locale uses the English page.
            final String language2 = language.equals("fr") ? language : "en" ;
            final String url = "http://www.facebook.com/sharer.php?u=" + "http://android.vendor.example/" + language2 + "/app/" + packageKey ;
            final Intent intent = new Intent(Intent.ACTION_VIEW) ;

            intent.setData(Uri.parse(url)) ;

            // Without an app that handles the URL, the share is logged and dropped.
            context.startActivity(intent) ;
        }
        catch (ActivityNotFoundException e)
        {
            log.log(Level.INFO, e.getMessage(), e) ;
        }
    }

    public static void openMarketPage(final Context context, final String packageKey)
    {
        try
        {
            final Intent intent = new Intent(Intent.ACTION_VIEW) ;

            // The market scheme needs a store app installed; otherwise the request is only logged.
            intent.setData(Uri.parse("market://details?id="+ packageKey)) ;
            context.startActivity(intent) ;
        }
        catch (ActivityNotFoundException e)
        {
            log.log(Level.INFO, e.getMessage(), e) ;
        }
    }
}
