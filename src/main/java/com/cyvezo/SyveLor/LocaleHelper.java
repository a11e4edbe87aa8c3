/*
 * Resolves a language code and pushes it into a context. onAttach and setLocale both end in
 * applyLanguage, which changes the process default locale, rewrites the given resources'
 * configuration in place and returns a new context built from that configuration. Only setLocale
 * with a non-empty code writes the stored choice, so screens that merely attach never change it.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the language the user chose in the settings and applies it to each screen's resources.
 * The choice is stored in its own SharedPreferences file, so it survives a restart of the app.
 */
public final class LocaleHelper {

    private static final String PREFS_NAME = "LocaleHelper";
    private static final String KEY_LANGUAGE = "SelectedLanguage";

    private LocaleHelper() {
    }

    /**
     * Called from attachBaseContext. defaultLanguage is used only while no language has been
     * chosen yet; once setLocale has stored one, that one wins, otherwise every screen would undo
     * the choice made in the settings.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String language = getPersistedLanguage(context, defaultLanguage);
        return applyLanguage(context, language);
    }

    /**
     * Stores language and applies it. The resources of the given context are updated in place, so
     * a screen that calls this and then reads strings gets the new language at once; the returned
     * context carries the same configuration for attachBaseContext.
     *
     * Several screens pass Hotel_FileConfix_GetHotelsAvailable.SelectedLocale, which is "" until the
     * settings have been read; an empty language therefore keeps and re-applies the stored one
     * ("en" if none) instead of overwriting it.
     */
    public static Context setLocale(Context context, String language) {
        // "" and "  " both count as empty once trimmed.
        if (language == null || language.trim().equals("")) {
            return applyLanguage(context, getPersistedLanguage(context, "en"));
        }
        persist(context, language);
        return applyLanguage(context, language);
    }

    private static Context applyLanguage(Context context, String language) {
        // The Locale is built from the language code alone, e.g. "en" gives English with no
        // country.
        Locale locale = new Locale(language);
        // Also sets the JVM default, so code that formats with Locale.getDefault() follows the
        // chosen language.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // Copies the current configuration, so only the locale and layout direction change and the
        // rest, such as orientation, is kept.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // A right-to-left language, e.g. "ar", flips the layout direction as well.
        configuration.setLayoutDirection(locale);
        // Changes the resources the given context already holds; createConfigurationContext below
        // affects only the new context it returns.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        Hotel_Debug.out("LocaleHelper language :: " + language);
        return context.createConfigurationContext(configuration);
    }

    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        // Read on every attach, so a choice saved by setLocale applies to each screen created
        // after it.
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LANGUAGE, language);
        // apply, not commit: the screens call this on the main thread.
        editor.apply();
    }
}
