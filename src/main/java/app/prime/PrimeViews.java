/*
 * Holds the views of the prime purchase screen as one immutable value, so the billing,
 * checked-change and click code reach them through the fragment's single primeViews field. Each
 * field is assigned once from the constructor, and the buttons and image views are stored under
 * the wider View, TextView and ImageView types. equals, hashCode and toString each cover all
 * fifteen fields in declaration order. primeDescriptionItems is the only field marked nullable and
 * the only one hashCode checks for null.
 */
package app.prime;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.Preconditions;

public final class PrimeViews {

    /**
     * Stored as a plain View although the constructor takes a button, so callers get only View
     * methods through this field.
     */
    @NonNull
    public final View primeClose;

    /**
     * Enabled and relabelled by the billing callback and the checked-change listener.
     */
    @NonNull
    public final TextView primeConfirm;

    /**
     * Filled with one radio button per offer by the billing callback; the checked child marks the
     * chosen offer.
     */
    @NonNull
    public final RadioGroup primePurchaseItems;

    @NonNull
    public final ImageView primeStoreBadge;

    @NonNull
    public final TextView primeDescriptionHeadline;

    /**
     * The only field that may be null; hashCode adds 0 for it in that case.
     */
    @Nullable
    public final TextView primeDescriptionItems;

    @NonNull
    public final TextView primeDescriptionConsent;

    @NonNull
    public final TextView primeClaim1;

    @NonNull
    public final TextView primeClaim2;

    @NonNull
    public final TextView primeClaim3;

    @NonNull
    public final TextView primeClaim4;

    @NonNull
    public final ImageView primeClaim1Checkmark;

    @NonNull
    public final ImageView primeClaim2Checkmark;

    @NonNull
    public final ImageView primeClaim3Checkmark;

    @NonNull
    public final ImageView primeClaim4Checkmark;

    /**
     * The views are stored exactly as given; apart from the annotations, nothing here checks them
     * for null.
     */
    public PrimeViews(
            @NonNull AppCompatButton primeClose,
            @NonNull AppCompatButton primeConfirm,
            @NonNull RadioGroup primePurchaseItems,
            @NonNull AppCompatImageView primeStoreBadge,
            @NonNull AppCompatTextView primeDescriptionHeadline,
            @Nullable AppCompatTextView primeDescriptionItems,
            @NonNull AppCompatTextView primeDescriptionConsent,
            @NonNull AppCompatTextView primeClaim1,
            @NonNull AppCompatTextView primeClaim2,
            @NonNull AppCompatTextView primeClaim3,
            @NonNull AppCompatTextView primeClaim4,
            @NonNull AppCompatImageView primeClaim1Checkmark,
            @NonNull AppCompatImageView primeClaim2Checkmark,
            @NonNull AppCompatImageView primeClaim3Checkmark,
            @NonNull AppCompatImageView primeClaim4Checkmark
    ) {
        this.primeClose = primeClose;
        this.primeConfirm = primeConfirm;
        this.primePurchaseItems = primePurchaseItems;
        this.primeStoreBadge = primeStoreBadge;
        this.primeDescriptionHeadline = primeDescriptionHeadline;
        this.primeDescriptionItems = primeDescriptionItems;
        this.primeDescriptionConsent = primeDescriptionConsent;
        this.primeClaim1 = primeClaim1;
        this.primeClaim2 = primeClaim2;
        this.primeClaim3 = primeClaim3;
        this.primeClaim4 = primeClaim4;
        this.primeClaim1Checkmark = primeClaim1Checkmark;
        this.primeClaim2Checkmark = primeClaim2Checkmark;
        this.primeClaim3Checkmark = primeClaim3Checkmark;
        this.primeClaim4Checkmark = primeClaim4Checkmark;
    }

    /**
     * Compares field by field through Preconditions.areEqual and stops at the first mismatch; the
     * instanceof test also rejects null.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof PrimeViews)) {
            return false;
        }

        PrimeViews o = (PrimeViews) that;
        if (!Preconditions.areEqual(this.primeClose, o.primeClose)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeConfirm, o.primeConfirm)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primePurchaseItems, o.primePurchaseItems)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeStoreBadge, o.primeStoreBadge)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeDescriptionHeadline, o.primeDescriptionHeadline)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeDescriptionItems, o.primeDescriptionItems)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeDescriptionConsent, o.primeDescriptionConsent)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeClaim1, o.primeClaim1)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeClaim2, o.primeClaim2)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeClaim3, o.primeClaim3)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeClaim4, o.primeClaim4)) {
            return false;
        }

        if (!Preconditions.areEqual(this.primeClaim1Checkmark, o.primeClaim1Checkmark)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeClaim2Checkmark, o.primeClaim2Checkmark)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeClaim3Checkmark, o.primeClaim3Checkmark)) {
            return false;
        }
        if (!Preconditions.areEqual(this.primeClaim4Checkmark, o.primeClaim4Checkmark)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fifteen field hashes with the multiplier 31; e.g. for two fields a and b the
        // result would be 31*a.hashCode()+b.hashCode(). A field added to equals must be added here
        // too, so that equal objects keep equal hashes.
        int result = primeClose.hashCode();
        result = 31 * result + primeConfirm.hashCode();
        result = 31 * result + primePurchaseItems.hashCode();
        result = 31 * result + primeStoreBadge.hashCode();

        result = 31 * result + primeDescriptionHeadline.hashCode();
        result = 31 * result + (primeDescriptionItems == null ? 0 : primeDescriptionItems.hashCode());
        result = 31 * result + primeDescriptionConsent.hashCode();

        result = 31 * result + primeClaim1.hashCode();
        result = 31 * result + primeClaim2.hashCode();
        result = 31 * result + primeClaim3.hashCode();
        result = 31 * result + primeClaim4.hashCode();

        result = 31 * result + primeClaim1Checkmark.hashCode();
        result = 31 * result + primeClaim2Checkmark.hashCode();
        result = 31 * result + primeClaim3Checkmark.hashCode();
        result = 31 * result + primeClaim4Checkmark.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints each field as name=value in declaration order, using each view's own toString.
        return "PrimeViews(" +

               "primeClose=" + primeClose + ", " +
               "primeConfirm=" + primeConfirm + ", " +
               "primePurchaseItems=" + primePurchaseItems + ", " +
               "primeStoreBadge=" + primeStoreBadge + ", " +

               "primeDescriptionHeadline=" + primeDescriptionHeadline + ", " +
               "primeDescriptionItems=" + primeDescriptionItems + ", " +
               "primeDescriptionConsent=" + primeDescriptionConsent + ", " +

               "primeClaim1=" + primeClaim1 + ", " +
               "primeClaim2=" + primeClaim2 + ", " +
               "primeClaim3=" + primeClaim3 + ", " +
               "primeClaim4=" + primeClaim4 + ", " +

               "primeClaim1Checkmark=" + primeClaim1Checkmark + ", " +
               "primeClaim2Checkmark=" + primeClaim2Checkmark + ", " +
               "primeClaim3Checkmark=" + primeClaim3Checkmark + ", " +
               "primeClaim4Checkmark=" + primeClaim4Checkmark +
               ")";
    }
}
