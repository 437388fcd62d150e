package app.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.CarouselAdapter;

import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import de.calteto.getpodcast.R;

import observer.InfiniteAdapterObserver;

/**
 * The purpose of this adapter wrapper is to give the capability to create an effectively infinite
 * adapter with the Integer.MAX_VALUE limitation.
 */
public final class InfiniteAdapter extends RecyclerView.Adapter
{
	public DiscreteScrollLayoutManager layoutManager;
	public final RecyclerView.Adapter wrapped;

	public InfiniteAdapter(CarouselAdapter adapter)
	{
		this.wrapped = adapter;
		// Data changes in the wrapped adapter are reported through this observer so the wrapper
		// can follow them.
		adapter.registerAdapterDataObserver(new InfiniteAdapterObserver(this));
	}

	/**
	 * Maps a virtual position to a wrapped index, with 1073741823 (Integer.MAX_VALUE / 2) as index
	 * 0. With 3 items, 1073741822 gives 2 and 1073741824 gives 1. Divides by the wrapped count, so
	 * it must not be zero.
	 */
	public int getRealPosition(int k)
	{
		if (k < 1073741823)
		  return (1073741823 - k) % wrapped.getItemCount() == 0 ? 0 : wrapped.getItemCount() - ((1073741823 - k) % wrapped.getItemCount());
		else
		  return (k - 1073741823) % wrapped.getItemCount();
	}

	@Override
	public int getItemCount()
	{
		// Only more than one item loops. Zero or one item reports the real count, so a single item
		// never scrolls endlessly.
		int multiplier = (wrapped.getItemCount() > 1) ? 1 : 0;
		return multiplier != 0 ? Integer.MAX_VALUE : wrapped.getItemCount();
	}

	@Override
	public int getItemViewType(int k)
	{
		return wrapped.getItemViewType(getRealPosition(k));
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView)
	{
		wrapped.onAttachedToRecyclerView(recyclerView);
		// The wrapped adapter has already been attached when this throws.
		if (!(recyclerView instanceof DiscreteScrollView)) {
			throw new RuntimeException(recyclerView.getContext().getString(
					R.string.dsv_ex_msg_adapter_wrong_recycler));
		}
		layoutManager = (DiscreteScrollLayoutManager) recyclerView.getLayoutManager();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int k)
	{
		// Close to either end of the range, jump back to the matching position in the middle.
		 int multiplier = (wrapped.getItemCount() > 1) ? 1 : 0;
		 // 2147483547 is Integer.MAX_VALUE - 100, so each end has a 100-position margin. In that
		 // margin the jump is asked for, and the tile is bound all the same, as it shows until then.
		 if ((multiplier != 0) && (k <= 100 || k >= 2147483547)) {
			int currentPosition = layoutManager.getCurrentPosition();
			int i = getRealPosition(currentPosition);
			// This keeps the real index: for i below the count, getRealPosition(i + 1073741823) is
			// i.
			layoutManager.scrollToPosition(i + 1073741823);
		 }
		wrapped.onBindViewHolder(viewHolder, getRealPosition(k));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
	{
		return wrapped.onCreateViewHolder(viewGroup, position);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView)
	{
		wrapped.onDetachedFromRecyclerView(recyclerView);
		// Binding near the ends reads this field, so binds after detach must not reach that
		// branch.
		layoutManager = null;
	}
}
