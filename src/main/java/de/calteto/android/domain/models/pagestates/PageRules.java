/*
 * Describes how modules are placed on a page: a rule places something after or before a module at
 * a given distance. The Builder stores an after module, a before module, a fixed position, a last
 * flag and a fallback value. Building ends either with build() or with fixed(int), which stores
 * the position and then builds at once.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PageRules<T extends Module> {

	public interface PageRule {}

	/**
	 * Declared as an inner (non-static) class, so each instance needs an enclosing PageRules
	 * object to be created.
	 */
	public class AfterRule implements PageRule {
		private final Module module;
		private final int distance;

		public AfterRule(Module module, int distance) {
			this.module = module;
			this.distance = distance;
		}
	}

	public class BeforeRule implements PageRule {

		private final Module module;
		private final int distance;

		public BeforeRule(Module module, int distance) {
			this.module = module;
			this.distance = distance;
		}
	}

	public static class Builder<T extends Module> {

		public List<PageRule> mRules = new ArrayList<>();
		private final int mFallback;

		private T mAfter;
		private T mBefore;
		private int mFixed;
		private int mAfterDistance;
		private int mBeforeDistance;
		private boolean mLast;

		public Builder(final int fallback) {
			this.mFallback = fallback;
		}

		/**
		 * The one-argument form resets the distance to 0. A later call to after replaces the
		 * module set before; before(T) behaves the same way.
		 */
		public Builder<T> after(T module) {
			this.mAfter = module;
			this.mAfterDistance = 0;
			return this;
		}

		public Builder<T> before(T module) {
			this.mBefore = module;
			this.mBeforeDistance = 0;
			return this;
		}

		public PageRules<T> build() {
			return new PageRules<>();
		}

		public PageRules<T> fixed(int fixed) {
			this.mFixed = fixed;
			return build();
		}

		public Builder<T> last() {
			this.mLast = true;
			return this;
		}

		public Builder<T> after(T module, int distance) {
			this.mAfter = module;
			this.mAfterDistance = distance;
			return this;
		}

		public Builder<T> before(T module, int distance) {
			this.mBefore = module;
			this.mBeforeDistance = distance;
			return this;
		}

	}
}
