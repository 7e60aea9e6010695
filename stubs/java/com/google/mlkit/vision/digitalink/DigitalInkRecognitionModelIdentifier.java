// A stand-in for ML Kit digital ink recognition's DigitalInkRecognitionModelIdentifier, which no registry
// serves: names the model of a language (a BCP 47 tag). The stand-in has a model for every well-formed tag.
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.MlKitException;

import java.util.Locale;

public final class DigitalInkRecognitionModelIdentifier {
    private final String languageTag;

    private DigitalInkRecognitionModelIdentifier(String languageTag) {
        this.languageTag = languageTag;
    }

    /** The model for the tag; throws for a tag that names no language. */
    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) throws MlKitException {
        String language = languageTag == null ? "" : Locale.forLanguageTag(languageTag).getLanguage();
        if (language.isEmpty()) {
            throw new MlKitException("Invalid language tag: " + languageTag, MlKitException.INVALID_ARGUMENT);
        }
        // ML Kit returns null for a tag it has no model for; here no tag does.
        return new DigitalInkRecognitionModelIdentifier(Locale.forLanguageTag(languageTag).toLanguageTag());
    }

    public String getLanguageTag() {
        return languageTag;
    }
}
