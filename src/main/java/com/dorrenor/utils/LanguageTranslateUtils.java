/*
 * Reads the stored language code, maps it to a Locale and puts that locale into the process
 * default and into a context's resources. The application and each activity are updated through
 * separate calls, because each call changes only the Resources of the context it is given.
 */
package com.dorrenor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.dorrenor.base.BaseApplication;
import com.dorrenor.provider.UserInfoProvider;

import java.util.Locale;

/**
 * @description 多语言: applies the language stored in SP LANGUAGE_TYPE (0 简体, 1 繁体, 2 English)
 */
public class LanguageTranslateUtils {

    private static Locale getAppLocale() {
        // Any value other than 1 or 2, including 0, falls back to simplified Chinese.
        switch (UserInfoProvider.getInstance().getLanguage()) {
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.US;
            default:
                return Locale.SIMPLIFIED_CHINESE;
        }
    }

    /** Applies the stored language to the application's resources. */
    public static void applyApplication() {
        updateLanguage(BaseApplication.instance, getAppLocale());
    }

    /** Applies the stored language to an activity's resources. */
    public static void applyAppLanguage(Activity activity) {
        updateLanguage(activity, getAppLocale());
    }

    /** Makes locale the default and the locale of the context's resources. */
    public static void updateLanguage(Context context, Locale locale) {
        if (context == null || locale == null) return;
        // This also changes process-wide formatting, such as numbers and dates, not only resource
        // strings.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is modified, so the live configuration is replaced only through
        // updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
