package com.lanlatix.frame.locale.language;

import android.content.Context;
import android.content.res.Configuration;

import com.lanlatix.frame.locale.language.data.Language;

import java.util.List;
import java.util.Locale;

/**
 * The app's language: the one the user chose (or the system's when none), applied to the app's
 * resources and to each activity's context. A Java interface, so callers may read
 * {@code languageCode} or call {@code getLanguageCode()} alike.
 */
public interface LanguageManager {
    /** Applies the chosen language to the app (start-up). */
    void init();

    /** A configuration change resets the locale to the system's: the chosen one is applied again. */
    void onConfigurationChanged(Configuration newConfig);

    /** [base] with the app's language, for Activity.attachBaseContext. */
    Context wrapContext(Context base);

    Locale getLocale();

    List<Language> supportedLanguages();

    Language currentLanguage();

    /** Makes [language] the app's language and applies it. */
    void changeLanguage(Language language);

    default Language getCurrentLanguage() {
        return currentLanguage();
    }

    default Language getLanguage() {
        return currentLanguage();
    }

    default String getLanguageCode() {
        return currentLanguage().getCode();
    }
}
