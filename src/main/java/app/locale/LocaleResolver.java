package app.locale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

public class LocaleResolver {
  @NonNull public final Context context;
  @NonNull public final LocalizationChannel localeRegistry;

  /**
   * Provides string resources to the locale registry, optionally resolved for a given locale.
   *
   * @param context Application context used to access and create configuration.
   * @param localeRegistry Registry that receives the string lookup and the configured locales.
   */
  public LocaleResolver(@NonNull Context context, @NonNull LocalizationChannel localeRegistry) {
    this.context = context;
    this.localeRegistry = localeRegistry;
    // Field initializers run before the constructor body, so stringLookup is already set here even
    // though it is declared below.
    localeRegistry.setLocalizationMessageHandler(stringLookup);
  }

  /** Looks up a string resource by name, in the given locale when one is passed. */
  @VisibleForTesting
  @SuppressLint({"AppBundleLocaleChanges", "DiscouragedApi"})
  public final LocalizationChannel.LocalizationMessageHandler stringLookup =
      new LocalizationChannel.LocalizationMessageHandler() {
        @Override
        public String getStringResource(@NonNull String name, @Nullable String locale) {
          // Without a locale, the context's current configuration decides which translation is
          // returned.
          Context localContext = context;
          if (locale != null) {
            Locale androidLocale = parseLocale(locale);
            // Works on a copy so the shared Resources stay untouched. Only the derived context
            // sees the new locale.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(androidLocale);
            localContext = context.createConfigurationContext(config);
          }
          // The package name comes from the base context, which the derived context shares.
          String packageName = context.getPackageName();
          int resId = localContext.getResources().getIdentifier(name, "string", packageName);
          // getIdentifier returns 0 for an unknown name, which becomes null rather than an
          // exception.
          if (resId != 0) {
            return localContext.getResources().getString(resId);
          }
          return null;
        }
      };

  /** Converts a language tag such as "zh_Hant_TW" or "en-US" into a {@link java.util.Locale}. */
  @NonNull
  public static Locale parseLocale(@NonNull String tag) {
    Locale.Builder builder = new Locale.Builder();
    // Example: "zh_Hant_TW" becomes zh-Hant-TW, giving language zh, script Hant and region TW,
    // while "en-US" gives en with region US. A four-character second part is always read as a
    // script, and parts after the region are ignored. Locale.Builder throws
    // IllformedLocaleException on a malformed subtag.
    tag = tag.replace('_', '-');
    String[] parts = tag.split("-");
    builder.setLanguage(parts[0]);
    int idx = 1;
    if (parts.length > 1 && parts[1].length() == 4) {
      builder.setScript(parts[1]);
      idx = 2;
    }
    // A region is accepted only with 2 or 3 characters, as in "TW" or "419".
    if (parts.length > idx && parts[idx].length() >= 2 && parts[idx].length() <= 3) {
      builder.setRegion(parts[idx]);
    }
    return builder.build();
  }

  // Returns the supported locale that best matches the device locales, or the first supported
  // locale when none matches.
  public @Nullable Locale findBestLocale(@Nullable List<Locale> localeIds) {
    // Null or empty input yields null, not a fallback locale.
    if (localeIds == null || localeIds.isEmpty()) {
      return null;
    }
    // Every range keeps the default weight, so list order sets priority and earlier device locales
    // win.
    List<Locale.LanguageRange> LRs = new ArrayList<Locale.LanguageRange>();
    // For each device locale, try the full tag first,
    // then just the language, then language-* as the loosest
    LocaleList localeList = context.getResources().getConfiguration().getLocales();
    for (int i = 0, size = localeList.size(); i < size; i++) {
      Locale locale = localeList.get(i);
      String languageScriptCountry = locale.getLanguage();
      if (!locale.getScript().isEmpty()) {
        // Example: device locale zh-Hant-TW adds the ranges "zh-Hant-TW", "zh" and "zh-*".
        languageScriptCountry = languageScriptCountry + "-" + locale.getScript();
      }
      if (!locale.getCountry().isEmpty()) {
        languageScriptCountry = languageScriptCountry + "-" + locale.getCountry();
      }
      LRs.add(new Locale.LanguageRange(languageScriptCountry));
      LRs.add(new Locale.LanguageRange(locale.getLanguage()));
      LRs.add(new Locale.LanguageRange(locale.getLanguage() + "-*"));
    }
    Locale result = Locale.lookup(LRs, localeIds);
    // When nothing matches, the first supported locale is returned.
    return (result != null) ? result : localeIds.get(0);
  }

  /** Passes the locales of the given configuration to the locale registry. */
  public void updateLocales(@NonNull Configuration configuration) {
    // LocaleList is not a java.util.List, so entries are copied one by one in preference order.
    List<Locale> localeList = new ArrayList<>();
    LocaleList appLocales = configuration.getLocales();
    for (int i = 0, size = appLocales.size(); i < size; i++) {
      localeList.add(appLocales.get(i));
    }
    localeRegistry.sendLocales(localeList);
  }
}
