/*
 * Static helpers that launch Android intents to share or promote an app. They open a social sharer
 * page with the app's web page, a share chooser carrying that page's address, the vendor's social
 * page and the app's store page. Most launchers catch ActivityNotFoundException and only log it at
 * INFO, so a device with no matching app does nothing; shareApp does not catch it. canOpen lets a
 * caller check beforehand whether any installed app handles the store link.
 */
package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorlavia.android.util.Labels;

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
            // The sharer page receives the app's web page address as its u parameter.
            final String url = "http://www.facebook.com/sharer.php?u=" + appPage(packageKey) ;
            final Intent intent = new Intent(Intent.ACTION_VIEW) ;

            intent.setData(Uri.parse(url)) ;

            context.startActivity(intent) ;
        }
        catch (ActivityNotFoundException e)
        {
            log.log(Level.INFO, e.getMessage(), e) ;
        }
    }

    /**
     * The app's page on the vendor's site.
     */
    private static String appPage(final String packageKey)
    {
        final String language = Locale.getDefault().getLanguage() ;
        // Only French gets its own page; any other language, for example "de", falls back to "en".
        final String pageLanguage = language.equals("fr") ? language : "en" ;
        return "http://android.vendor.example/" + pageLanguage + "/app/" + packageKey ;
    }

    /**
     * Offers the app's page to whatever app the user picks to share it with.
     */
    public static void shareApp(final Context context)
    {
        final Intent intent = new Intent(Intent.ACTION_SEND) ;

        intent.setType("text/plain") ;
        // Uses the running app's own package name, not a key passed in by the caller as the other
        // methods do.
        intent.putExtra(Intent.EXTRA_TEXT, appPage(context.getPackageName())) ;
        context.startActivity(Intent.createChooser(intent, Labels.get("share"))) ;
    }

    public static void openFacebookPage(final Context context)
    {
        open(context, new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/android.vendor.example"))) ;
    }

    /**
     * Whether an installed app can open the package's store page.
     */
    public static boolean canOpen(final Context context, final String packageKey)
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageKey)) ;

        // resolveActivity gives null when no installed activity handles the market: link, in which
        // case openMarketPage would only log.
        return intent.resolveActivity(context.getPackageManager()) != null ;
    }

    private static void open(final Context context, final Intent intent)
    {
        try
        {
            // Shares the log-and-ignore handling used by the other launchers.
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

            intent.setData(Uri.parse("market://details?id="+ packageKey)) ;
            context.startActivity(intent) ;
        }
        catch (ActivityNotFoundException e)
        {
            log.log(Level.INFO, e.getMessage(), e) ;
        }
    }
}
