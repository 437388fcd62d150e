package app.ads;

import adbase.AdListenerHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sync.StateHolder;

import java.util.Objects;

import sponsored.TemplateType;

/**
 * Custom template sponsored ad, specified by a background color, text color, an identifier and the type of the ad.
 */
public final class CustomTemplateSponsoredAd extends AdListenerHolder {
	/**
	 * Colors are kept as raw strings and may be null; nothing here parses them.
	 */
	@Nullable
	public final String backgroundColor;
	@Nullable
	public final String textColor;
	@NonNull
	public final String identifier;
	@NonNull
	public final TemplateType type;
	/**
	 * Label and description are optional; equality treats two nulls as equal.
	 */
	@Nullable
	public final String labelText;
	@Nullable
	public final String customDescriptionText;

	/**
	 * @param backgroundColor         - The color that is to be used as background color for this ad.
	 * @param textColor               - The color that is to be used as text color for this ad.
	 * @param identifier              - The identifier of this ad
	 * @param type                    - The type of this ad
	 * @param labelText               - The label text of this ad
	 * @param customDescriptionText   - The description text of this ad
	 * @param listener                - The listener that will receive updates regarding this ad.
	 */
    public CustomTemplateSponsoredAd(@Nullable String backgroundColor,
                              @Nullable String textColor,
                              @NonNull String identifier,
                              @NonNull TemplateType type,
                              @Nullable String labelText,
                              @Nullable String customDescriptionText,
                              @NonNull StateHolder listener) {
		// The promo ad passes the same 13; here the StateHolder serves as the listener.
		super(listener, 13);

		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
		this.identifier = identifier;
		this.type = type;
		this.labelText = labelText;
		this.customDescriptionText = customDescriptionText;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CustomTemplateSponsoredAd that = (CustomTemplateSponsoredAd) o;
		// Type is compared with ==, the other fields with null-tolerant Objects.equals. The
		// listener is not compared.
		return Objects.equals(backgroundColor, that.backgroundColor)
				&& Objects.equals(textColor, that.textColor)
				&& Objects.equals(identifier, that.identifier)
				&& type == that.type
				&& Objects.equals(labelText, that.labelText)
				&& Objects.equals(customDescriptionText, that.customDescriptionText);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields as equals; keep the two in step when adding fields.
		return Objects.hash(backgroundColor, textColor, identifier, type, labelText, customDescriptionText);
	}

	@Override
	public String toString() {
		// The printed labels carry an m prefix that the field names do not have.
		return "CustomTemplateSponsoredAd{" +
				"mBackgroundColor='" + backgroundColor + '\'' +
				", mTextColor='" + textColor + '\'' +
				", mIdentifier='" + identifier + '\'' +
				", mType=" + type +
				", mLabelText='" + labelText + '\'' +
				", mCustomDescriptionText='" + customDescriptionText + '\'' +
				'}';
	}
}
