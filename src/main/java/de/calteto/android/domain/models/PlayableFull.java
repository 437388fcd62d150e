/*
 * Adds detail data to the base Playable: description, homepage, three logo sizes, region,
 * continent, languages, families, subtitle and updates. Instances come only through the nested
 * Builder. Its constructor takes the required identity and text values, chained setters gather the
 * optional ones, and build() passes the builder to the PlayableFull constructor. That constructor
 * hands the builder to the base class and then copies each of its own fields from it.
 */
package de.calteto.android.domain.models;

import de.calteto.android.domain.consts.PlayableType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess, unused")
public final class PlayableFull extends Playable implements DataModel {

	private final String description;
	private final String homepageUrl;
	private final String logo300x300;
	private final String logo175x175;
	private final String logo44x44;
	/**
	 * Boxed, so it stays null when setHideReferer was never called; isHideReferer returns that
	 * null, and callers must check for it before unboxing.
	 */
	private final Boolean hideReferer;
	private final String continent;
	private final List<String> languages;
	private final List<String> families;
	private final String region;
	private String subTitle;
	private String updates;

	public PlayableFull(final Builder builder) {
		super(builder);

		description = builder.description;
		homepageUrl = builder.homepageUrl;
		logo300x300 = builder.logo300x300;
		logo175x175 = builder.logo175x175;
		logo44x44 = builder.logo44x44;
		hideReferer = builder.hideReferer;
		continent = builder.continent;
		// These are the builder's own ArrayList objects, not copies, so they are never null here,
		// but anything later added through the same builder also shows up in this object.
		languages = builder.languages;
		families = builder.families;
		region = builder.region;
		subTitle = builder.subTitle;
		updates = builder.updates;
	}

	public String getContinent() {
		return continent;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public List<String> getFamilies() {
		return families;
	}

	public String getHomepageUrl() {
		return homepageUrl;
	}

	public List<String> getLanguages() {
		return languages;
	}

	public String getLogo175x175() {
		return logo175x175;
	}

	public String getLogo300x300() {
		return logo300x300;
	}

	public String getLogo44x44() {
		return logo44x44;
	}

	public String getRegion() {
		return region;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getUpdates() {
		return updates;
	}

	public Boolean isHideReferer() {
		return hideReferer;
	}

	@Override
	public String toString() {
		return "PlayableFull{" +
				"description='" + description + '\'' +
				", homepageUrl='" + homepageUrl + '\'' +
				", logo300x300='" + logo300x300 + '\'' +
				", logo175x175='" + logo175x175 + '\'' +
				", logo44x44='" + logo44x44 + '\'' +
				", hideReferer=" + hideReferer +
				", continent='" + continent + '\'' +
				", languages=" + languages +
				", families=" + families +
				", region='" + region + '\'' +
				super.toString() +
				'}';
	}

	public static class Builder extends Playable.Builder {

		private final String description;
		private final String homepageUrl;
		private String logo300x300;
		private String logo175x175;
		private String logo44x44;
		private Boolean hideReferer;
		private String continent;
		/**
		 * Created empty up front, so a built object gets a non-null list even when its setter is
		 * never called or is given null.
		 */
		private final List<String> languages = new ArrayList<>();
		private final List<String> families = new ArrayList<>();
		private String region;
		private String subTitle;
		private String updates;

		/**
		 * description and homepageUrl are final in the builder and can only be set here; the other
		 * six arguments go to Playable.Builder.
		 */
		public Builder(String id, String streamUrl, String title, boolean isFavourite, PlayableType playableType,
					   String description, String homepageUrl, PlayableUserState playableUserState) {
			super(id, streamUrl, title, isFavourite, playableType, playableUserState);

			this.description = description;
			this.homepageUrl = homepageUrl;
		}

		public Builder setContinent(final String continent) {
			this.continent = continent;
			return this;
		}

		/**
		 * Appends rather than replaces: setFamilies(["a"]) followed by setFamilies(["b","c"])
		 * leaves ["a","b","c"]. A null argument is ignored. setLanguages works the same way.
		 */
		public Builder setFamilies(final List<String> families) {
			if (families != null) {
				this.families.addAll(families);
			}
			return this;
		}

		public Builder setHideReferer(final Boolean hideReferer) {
			this.hideReferer = hideReferer;
			return this;
		}

		public Builder setLanguages(final List<String> languages) {
			if (languages != null) {
				this.languages.addAll(languages);
			}
			return this;
		}

		public Builder setLogo175x175(final String logo175x175) {
			this.logo175x175 = logo175x175;
			return this;
		}

		public Builder setLogo300x300(final String logo300x300) {
			this.logo300x300 = logo300x300;
			return this;
		}

		public Builder setLogo44x44(final String logo44x44) {
			this.logo44x44 = logo44x44;
			return this;
		}

		public Builder setRegion(final String region) {
			this.region = region;
			return this;
		}

		public Builder setSubTitle(String subTitle) {
			this.subTitle = subTitle;
			return this;
		}

		public Builder setUpdates(String updates) {
			this.updates = updates;
			return this;
		}

		@Override
		public PlayableFull build() {
			return new PlayableFull(this);
		}
	}
}
