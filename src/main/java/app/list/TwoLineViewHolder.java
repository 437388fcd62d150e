/*
 * Caches the title, subtitle and indicator views of a two-line list row so binding code can reach
 * them without lookups. All of them are read from the holderBinding passed in, with the indicator
 * taken from the secondary slot of a nested TypedHolder.
 */
package app.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.s_2;

import iol.session.TypedHolder;

public final class TwoLineViewHolder extends RecyclerView.ViewHolder {
    public final View indicatorView;
    public final TextView subtitleView;
    public final TextView titleView;

    public TwoLineViewHolder(s_2 holderBinding) {
        super((LinearLayout) holderBinding.b);
        this.titleView = (TextView) holderBinding.d;
        this.subtitleView = (TextView) holderBinding.t;
        this.indicatorView = (View) ((TypedHolder) holderBinding.c).secondary;
    }
}
