// Stands in for the Flutter embedding (io.flutter.embedding.engine.systemchannels.LocalizationChannel), which no
// registry serves.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Channel "flutter/localization": sends the app's locales, answers Dart's string resource look-ups. */
public class LocalizationChannel {
    public final MethodChannel channel;
    private LocalizationMessageHandler localizationMessageHandler;

    public LocalizationChannel(DartExecutor dartExecutor) {
        // Built on the standard method codec, so arguments arrive as a Map; Flutter's
        // LocalizationChannel uses the JSON method codec here, whose arguments arrive as a
        // JSONObject.
        channel = new MethodChannel(dartExecutor.getBinaryMessenger(), "flutter/localization");
        channel.setMethodCallHandler((call, result) -> {
            if (localizationMessageHandler == null || !"Localization.getStringResource".equals(call.method)) {
                result.notImplemented();
                return;
            }
            Map<?, ?> args = (Map<?, ?>) call.arguments;
            result.success(localizationMessageHandler.getStringResource((String) args.get("key"), (String) args.get("locale")));
        });
    }

    public void setLocalizationMessageHandler(LocalizationMessageHandler localizationMessageHandler) {
        this.localizationMessageHandler = localizationMessageHandler;
    }

    /** Sends "setLocale" with language, country, script and variant of each locale, in order. */
    public void sendLocales(List<Locale> locales) {
        List<String> data = new ArrayList<>();
        for (Locale locale : locales) {
            data.add(locale.getLanguage());
            data.add(locale.getCountry());
            data.add(locale.getScript());
            data.add(locale.getVariant());
        }
        channel.invokeMethod("setLocale", data);
    }

    public interface LocalizationMessageHandler {
        String getStringResource(String key, String locale);
    }
}
