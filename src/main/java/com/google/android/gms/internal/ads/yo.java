package com.google.android.gms.internal.ads;

import android.view.View;

import de.calteto.getpodcast.R;

/**
 * A view binding shared by several layouts; the views are kept in the order the layout's binding
 * names them (b, c, d, t, A, B, I, L, M, N), b being the root. kind tells the layout:
 * 8 activity_main (b/c root, d bottom_container, t bottom_nav_view, A container_players,
 *   B fsp_view_pager, I nav_host_fragment, L sleeptimer_info, M sliding_layout, N sticky_player_fragment),
 * 9 the podcast detail header, 10 the playlist header, 11 the sticky player, 0 the prime claims block.
 */
public final class yo {

    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object t;
    public final Object A;
    public final Object B;
    public final Object I;
    public final Object L;
    public final Object M;
    public final Object N;

    /** Names the main activity's callers use for its views (kind 8). */
    public final Object root;
    public final Object bottomNavigation;
    public final Object viewPager;
    public final Object fragmentContainer;

    public yo(Object b, Object c, Object d, Object t, Object A, Object B, Object I, Object L, Object M, Object N, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.t = t;
        this.A = A;
        this.B = B;
        this.I = I;
        this.L = L;
        this.M = M;
        this.N = N;
        this.root = b;
        this.bottomNavigation = t;
        this.viewPager = B;
        this.fragmentContainer = N;
    }

    /**
     * The binding of the prime claims block (include_prime_claims): c, t, B, L the claim texts 1-4,
     * d, A, I, M their checkmarks, N the block itself.
     */
    public static yo b(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new yo(view,
                view.findViewById(R.id.prime_claim_1), view.findViewById(R.id.prime_claim_checkmark_1),
                view.findViewById(R.id.prime_claim_2), view.findViewById(R.id.prime_claim_checkmark_2),
                view.findViewById(R.id.prime_claim_3), view.findViewById(R.id.prime_claim_checkmark_3),
                view.findViewById(R.id.prime_claim_4), view.findViewById(R.id.prime_claim_checkmark_4),
                view, 0);
    }

    /** The root view. */
    public final View f() {
        return (View) b;
    }
}
