/*
 * Forwards every click on a view to owner.handleClick(). kind is stored, but both switch branches
 * behave the same way: each checks that owner is not null and then calls handleClick.
 */
package banner;

import android.view.View;

import app.di.Preconditions;

public final class RetryClickListener implements View.OnClickListener {

    public final BannerBaseFragment owner;
    public final int kind;

    public RetryClickListener(BannerBaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = BannerBaseFragment.DEFAULT_TYPE;
                Preconditions.checkNotNull(owner, "this$0");
                owner.handleClick();
                break;
            default:
                int i2 = BannerBaseFragment.DEFAULT_TYPE;
                Preconditions.checkNotNull(owner, "this$0");
                owner.handleClick();
                break;
        }
    }
}
