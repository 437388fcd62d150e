package app.ads;

import adbase.AdListenerHolder;

import ads.AdViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Promotional ad built from a custom template.
 */
public final class CustomTemplatePromoAd extends AdListenerHolder {

    @Nullable
    public final String imageUrl;

    @Nullable
    public final String webviewLink;

    /**
     * Only this field is marked non-null, but equals and hashCode still tolerate null through
     * Objects.
     */
    @NonNull
    public final String description;

    public final boolean primeNative;

    public final boolean openIn;

    /**
     * Create a new promotional ad.
     *
     * @param imageUrl    The image url of the promo ad.
     * @param webviewLink The target url of the promo.
     * @param description The description text of the promo.
     * @param primeNative Whether to open the target in prime or not
     * @param openIn      Whether to open the target in webview or not
     * @param listener    The custom listener object.
     */
    public CustomTemplatePromoAd(@Nullable String imageUrl,
                                 @Nullable String webviewLink,
                                 @NonNull String description,
                                 boolean primeNative,
                                 boolean openIn,
                                 @NonNull AdViewHolder listener) {
        // The promo ad and the sponsored ad both pass 13 to the base class.
        super(listener, 13);

        this.imageUrl = imageUrl;
        this.webviewLink = webviewLink;
        this.description = description;
        this.primeNative = primeNative;
        this.openIn = openIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomTemplatePromoAd that = (CustomTemplatePromoAd) o;
        // Equality covers the five content fields only, so two ads with equal content but
        // different listeners are equal.
        return primeNative == that.primeNative
                && openIn == that.openIn
                && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(webviewLink, that.webviewLink)
                && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals; change the two together to keep them consistent.
        return Objects.hash(imageUrl, webviewLink, description, primeNative, openIn);
    }

    @Override
    public String toString() {
        // openIn is printed in quotes, although it is a boolean.
        return "CustomTemplatePromoAd{" +
                "imageUrl='" + imageUrl + '\'' +
                ", webviewLink='" + webviewLink + '\'' +
                ", description='" + description + '\'' +
                ", primeNative=" + primeNative +
                ", openIn='" + openIn + '\'' +
                '}';
    }
}
