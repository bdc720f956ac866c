package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public abstract class UrlHandler {
    public static String TAG = "UrlHandler";

    /*
     * Domains that are kept in the app instead of being opened in the external browser
     * */
    public static final Set<String> exclusiveUrls = new HashSet<String>() {{
        //financial
        add("bkash.com");
        // Entries match only by exact equality with getRootDomain's result.
        add("shop.bkash.com");
        add("mynagad.com");
        add("auth.mynagad.com");
        add("nagad.com");

        add("appsite.example");
        add("translate.goog");
    }};

    /*Returns host or empty string*/
    public static String getHost(String url) {

        // Any string java.net.URL cannot parse, including unknown schemes, yields an empty host.
        if (url == null) return "";
        try {
            URL myURL = new URL(
                    url
            );

            return myURL.getHost();
        } catch (MalformedURLException e) {
            return "";
        }


    }

    /*Returns host or empty string*/
    public static String getRootDomain(String url) {

        if (url == null) return "";
        okhttp3.HttpUrl uri = okhttp3.HttpUrl.parse(url);

        if (uri == null) {
            return "";
        }
        return uri.topPrivateDomain();


    }

    public static boolean isTranslateUrl(String url) {
        // url must be non-null here.
        if (url.isEmpty()) return false;

        return url.contains("translate.goog");
    }

    public static void startExternalApp(WebView view, String appName, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startExternalApp: No app for " + appName, e);
        }
    }

    /*
     * Returns true if loading was Handled else false
     * */
    public static boolean openInExternalBrowser(Context context, String url) {

        // Returning false lets the WebView load the page itself. Translate links and listed
        // domains stay in the app; everything else goes to a browser picked through the system
        // selector.
        if (isTranslateUrl(url)) return false;

        String rootDomain = getRootDomain(url);
        Log.d(TAG, "openExternalBrowser: acceptableUrls -> " + rootDomain);

        if (exclusiveUrls.contains(rootDomain)) {
            return false;
        }

        Intent selectorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        selectorIntent.setSelector(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_BROWSER).getSelector());

        context.startActivity(selectorIntent);

        return true;

    }

    /**
     * Checks run in order and the first match wins. True means the WebView must not load the URL,
     * and a null URL counts as handled.
     */
    public static boolean shouldOverrideUrl(WebView view, String url) {

        Log.d(TAG, "shouldOverrideUrl: Called : " + url);

        if (url == null) return true;

        // if url contains mailto, open a mail client
        if (url.startsWith("mailto:")) {
            try {
                MailTo mt = MailTo.parse(url);
                String to = mt.getTo();
                String subject = mt.getSubject();
                String messageBody = mt.getBody();
                String cc = mt.getCc();

                Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse(url));
                emailIntent.setType("application/octet-stream");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
                if (cc != null) emailIntent.putExtra(Intent.EXTRA_CC, new String[]{cc});
                view.getContext().startActivity(emailIntent);
            } catch (Exception e) {
                Log.e(TAG, "shouldOverrideUrl: Mail To Failed : ", e);
            }
            return true;

        }

        // Open Telegram
        if (url.startsWith("tg:")) {
            Log.d(TAG, "shouldOverrideUrl: " + url);
            startExternalApp(view, "Telegram", url);

            // tell the WebView you've handled the Intent
            return true;
        }

        // Open Whats app
        if (url.startsWith("whatsapp://")) {

            startExternalApp(view, "WhatsApp", url);

            // tell the WebView you've handled the Intent
            return true;
        }

        /*Open Telephone*/
        if (url.startsWith("tel")) {
            // Intent to open the url which begins from tel for calling
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            view.getContext().startActivity(intent);

            // tell the WebView you've handled the Intent
            return true;
        }


        /*Open App store - Google Play*/
        if (url.startsWith("https://play.google.com/store/apps")) {

            Log.d(TAG, "shouldOverrideUrl: Opening play store");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);

            // tell the WebView you've handled the Intent
            return true;
        }

        /*Open play protocol*/
        if (Uri.parse(url).getScheme().equals("market")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
                // tell the WebView you've handled the Intent
                return true;
            } catch (Exception e) {

                // No app for market links: the same page on the Play store's web site.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url.replaceFirst("^market://", "https://play.google.com/store/apps/")));
                view.getContext().startActivity(intent);
                Log.e(TAG, "shouldOverrideUrl: Failed to open market", e);
                return false;
            }

        }


        // Leave FB links to the WebView
        if (url.startsWith(" fb://")) {
            return false;
        }

        /* Open google maps*/
        if (url.startsWith("https://maps.google")) {

            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
            );
            view.getContext().startActivity(intent);

            return true;

        }

        /*open youtube*/
        if (url.contains("youtube.com/watch?v=")) {
            startExternalApp(view, "Youtube", url);
            return true;
        }


        // Hosts containing appsite.example anywhere, including longer host names, stay in the
        // WebView.
        if (!getHost(url).contains("appsite.example")) return openInExternalBrowser(view.getContext(), url);


        return false;
    }

}
